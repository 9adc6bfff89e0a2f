/*
 * Keeps process-wide Dropbox sign-in state in a singleton. The state field carries the host,
 * result intent, PKCE manager, nonce and auth settings, while authInProgress flags a running flow.
 * Both are plain mutable vars, so callers replace state with a new or copied State instead of
 * editing most fields.
 */
package dropbox.auth

import android.content.Intent
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import app.util.collections.includeGrantedScopesName
import app.util.collections.tokenAccessTypeName
import com.dropbox.core.DbxPKCEManager

object AuthStateHolder {
    /**
     * Defaults to null fields, an empty uid list, a fresh DbxPKCEManager and ordinal 0 for both
     * the access type and the scope mode.
     */
    var state: State = State()
    var authInProgress: Boolean = false
    /**
     * Only mAuthStateNonce is a var and can be changed in place. Because copy() is shallow, a
     * copied State shares the same DbxPKCEManager instance.
     */
    data class State(
        val mHost: DbxHost? = null,
        val result: Intent? = null,
        val mPKCEManager: DbxPKCEManager = DbxPKCEManager(),
        var mAuthStateNonce: String? = null,
        val mAppKey: String? = null,
        val mApiType: String? = null,
        val mDesiredUid: String? = null,
        val mAlreadyAuthedUids: List<String> = emptyList(),
        val mSessionId: String? = null,
        val mTokenAccessType: Int = 0,
        val mRequestConfig: DbxRequestConfig? = null,
        val mScope: String? = null,
        val mIncludeGrantedScopes: Int = 0
    ) {
        // Access type and scope mode are kept as ordinals; print their names instead
        override fun toString(): String =
            "State(mHost=$mHost, result=$result, mPKCEManager=$mPKCEManager, mAuthStateNonce=$mAuthStateNonce, " +
                "mAppKey=$mAppKey, mApiType=$mApiType, mDesiredUid=$mDesiredUid, " +
                "mAlreadyAuthedUids=$mAlreadyAuthedUids, mSessionId=$mSessionId, " +
                "mTokenAccessType=${tokenAccessTypeName(mTokenAccessType)}, mRequestConfig=$mRequestConfig, " +
                "mScope=$mScope, mIncludeGrantedScopes=${includeGrantedScopesName(mIncludeGrantedScopes)})"
    }
}
