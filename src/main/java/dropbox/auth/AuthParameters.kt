/*
 * Bundles the Dropbox sign-in settings in one immutable value. The token access type and the
 * granted-scopes mode are stored as int ordinals, and toString prints them through name lookups.
 */
package dropbox.auth

import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import app.util.collections.includeGrantedScopesName
import app.util.collections.tokenAccessTypeName

data class AuthParameters(
    val sAppKey: String?,
    val sApiType: String?,
    val sDesiredUid: String?,
    val sAlreadyAuthedUids: List<String>,
    val sSessionId: String?,
    val sTokenAccessType: Int,
    val sRequestConfig: DbxRequestConfig?,
    val sHost: DbxHost?,
    val sScope: String?,
    val sIncludeGrantedScopes: Int
) {
    /**
     * This shorter form fixes sApiType to "1" and sTokenAccessType to 0. It leaves sDesiredUid,
     * sSessionId and sRequestConfig null.
     */
    constructor(
        sAppKey: String?,
        sAlreadyAuthedUids: List<String>,
        sHost: DbxHost?,
        sScope: String?,
        sIncludeGrantedScopes: Int
    ) : this(sAppKey, "1", null, sAlreadyAuthedUids, null, 0, null, sHost, sScope, sIncludeGrantedScopes)

    // Access type and scope mode are kept as ordinals; print their names instead
    override fun toString(): String =
        "AuthParameters(sAppKey=$sAppKey, sApiType=$sApiType, sDesiredUid=$sDesiredUid, " +
            "sAlreadyAuthedUids=$sAlreadyAuthedUids, sSessionId=$sSessionId, " +
            "sTokenAccessType=${tokenAccessTypeName(sTokenAccessType)}, sRequestConfig=$sRequestConfig, " +
            "sHost=$sHost, sScope=$sScope, sIncludeGrantedScopes=${includeGrantedScopesName(sIncludeGrantedScopes)})"
}
