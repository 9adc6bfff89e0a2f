/*
 * Links a Dropbox account by running the SDK's AuthActivity against a local DropboxHost. The test
 * plays the browser: it takes the page AuthActivity asks to open, fetches it from the local server
 * without following redirects, and hands the redirect target back to AuthActivity as a new intent.
 * DropboxOAuthHelper.onResume then reads the result, and DropboxCredentialUtil's preferences
 * should hold the credential only when the redirect carried a successful result.
 */
package com.filemanager.managefile.fileexplorer.fileextractor

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.dropbox.core.android.AuthActivity
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2
import jalmetor.DropboxAppConfig
import jalmetor.DropboxCredentialUtil
import jalmetor.DropboxOAuthHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files

/**
 * Linking a Dropbox account through DropboxOAuthHelper and the SDK's AuthActivity (OAuth 2 with
 * PKCE) against the local Dropbox replacement, the test playing the browser.
 */
@RunWith(RobolectricTestRunner::class)
class DropboxLinkTest {

    /**
     * saveInApp stores the server URL in the app's preferences, so the app's Dropbox setup points
     * at this local server.
     */
    private val dropbox = DropboxHost(Files.createTempDirectory("dropbox").toFile()).saveInApp()

    @After
    fun stop() {
        dropbox.stop()
        dropbox.folder.deleteRecursively()
    }

    /** The browser: opens the sign-in page the app asked for and gives back where it redirects. */
    private fun signInPage(page: Uri): String {
        val local = URL(dropbox.server.baseUrl + "/" + page.toString().substringAfter("://").substringAfter('/'))
        val connection = local.openConnection() as HttpURLConnection
        // Redirects are not followed, because the wanted result is the Location header itself, the
        // redirect back into the app carrying the result.
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location")
    }

    @Test
    fun linkKeepsTheExchangedCredential() {
        Device.mountStorage()
        val activity = Device.launch().get()
        val helper = DropboxOAuthHelper(DropboxCredentialUtil(activity), DropboxAppConfig(activity))
        // startLink starts AuthActivity from the main activity. It is then built from that
        // recorded intent, because Robolectric does not launch activities by itself.
        helper.startLink(activity)

        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // AuthActivity starts the browser intent from posted main-thread work, so the looper is
        // idled before that intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(auth.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // Delivers the redirect as a new intent, as the browser would. AuthActivity finishes once
        // it has handled it.
        auth.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(signInPage(page.data!!))))
        Device.settle { auth.get().isFinishing }
        // onResume is where the helper picks up the finished sign-in and stores the credential.
        helper.onResume()

        val stored = DropboxCredentialUtil(activity).prefs.getString("credential", null)!!
        val credential = DbxCredential.Reader.readFully(stored)
        // A client built from the stored credential can ask the server for the account, which
        // shows the stored credential works.
        val client = DbxClientV2(DropboxAppConfig(activity).requestConfig, credential)
        assertEquals("dropbox.user@localhost", client.users().currentAccount.email)
    }

    /** A sign-in left before the redirect stores nothing. */
    @Test
    fun cancelledLinkKeepsNothing() {
        Device.mountStorage()
        val activity = Device.launch().get()
        val helper = DropboxOAuthHelper(DropboxCredentialUtil(activity), DropboxAppConfig(activity))
        helper.startLink(activity)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // A redirect carrying access_denied in place of a result. AuthActivity still finishes, but
        // there is no credential to keep.
        auth.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("db-fmlocalkey://1/connect?error=access_denied")))
        Device.settle { auth.get().isFinishing }
        helper.onResume()
        assertNull(DropboxCredentialUtil(activity).prefs.getString("credential", null))
    }
}
