package app.util.collections

import com.dropbox.core.IncludeGrantedScopes
import com.dropbox.core.TokenAccessType

/** The name of the Dropbox token access type with this ordinal ("null" for none). */
fun tokenAccessTypeName(ordinal: Int): String = TokenAccessType.values().getOrNull(ordinal)?.name ?: "null"

/** The name of the Dropbox granted-scopes mode with this ordinal ("null" for none). */
fun includeGrantedScopesName(ordinal: Int): String = IncludeGrantedScopes.values().getOrNull(ordinal)?.name ?: "null"
