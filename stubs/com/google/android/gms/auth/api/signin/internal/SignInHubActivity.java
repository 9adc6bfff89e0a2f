package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Play services' sign-in screen: the device's Google account (the "google_account"
 * setting, else drive.user@localhost) accepts the scopes asked for, and the screen answers with it.
 */
public class SignInHubActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_SCOPES = "scopes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE)
                .getString("google_account", "drive.user@localhost");
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_ACCOUNT, account)
                .putStringArrayListExtra(EXTRA_SCOPES, getIntent().getStringArrayListExtra(EXTRA_SCOPES)));
        finish();
    }
}
