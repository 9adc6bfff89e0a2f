/*
 * Exchanges an authorization code for a Dropbox token on a background thread. The given PKCE
 * manager makes the token request, so its code verifier must match the challenge sent earlier. A
 * failed request is logged and yields null.
 */
package dropbox.auth

import android.os.AsyncTask
import android.util.Log
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.DbxAuthFinish
import com.dropbox.core.DbxException
import com.dropbox.core.DbxPKCEManager

class TokenRequestAsyncTask(
        val code: String,
        val mPKCEManager: DbxPKCEManager,
        val requestConfig: DbxRequestConfig,
        val appKey: String,
        val host: DbxHost
) : AsyncTask<Void, Void, DbxAuthFinish?>() {

    override fun doInBackground(vararg params: Void?): DbxAuthFinish? {
        return try {
            // null is passed as the redirect URI argument.
            mPKCEManager.makeTokenRequest(requestConfig, code, appKey, null, host)
        } catch (e: DbxException) {
            Log.e(TAG, "Token Request Failed: ${e.message}")
            null
        }
    }

    companion object {
        val TAG: String = TokenRequestAsyncTask::class.java.simpleName
    }
}
