package dropbox.auth

import android.os.AsyncTask
import android.util.Log
import com.dropbox.core.DbxHost as Host
import com.dropbox.core.DbxRequestConfig as RequestConfig
import com.dropbox.core.DbxAuthFinish as TokenResult
import com.dropbox.core.DbxException
import com.dropbox.core.DbxPKCEManager

class TokenRequestAsyncTask(
        val code: String,
        val mPKCEManager: DbxPKCEManager,
        val requestConfig: RequestConfig,
        val appKey: String,
        val host: Host
) : AsyncTask<Void, Void, TokenResult?>() {

    /**
     * Runs off the main thread. A DbxException is logged and yields null, while other exceptions
     * still propagate.
     */
    override fun doInBackground(vararg params: Void?): TokenResult? {
        return try {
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
