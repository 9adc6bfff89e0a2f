package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Play services' Google sign-in (the service can't be reached from this build). An
 * account is signed in only once the stand-in sign-in screen (SignInHubActivity) has answered and
 * its answer went through getSignedInAccountFromIntent; it stays signed in, with the scopes
 * granted, until signOut.
 */
public final class GoogleSignIn {
    private static final String STORE = "google_sign_in";

    private GoogleSignIn() {
    }

    /** The application, known from the first call that hands a context. */
    private static Context appContext;

    static SharedPreferences store(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(context, options);
    }

    @Nullable
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences store = store(context);
        String email = store.getString("email", null);
        if (email == null) {
            return null;
        }
        Set<Scope> scopes = new HashSet<>();
        for (String uri : store.getStringSet("scopes", new HashSet<>())) {
            scopes.add(new Scope(uri));
        }
        return new GoogleSignInAccount(email, scopes);
    }

    /** Signs in the account the sign-in screen answered with, or fails when it answered none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT);
        if (email == null || appContext == null) {
            return Tasks.forException(new IllegalStateException("Sign-in was cancelled"));
        }
        ArrayList<String> scopes = data.getStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES);
        Context context = appContext;
        store(context).edit().putString("email", email)
                .putStringSet("scopes", new HashSet<>(scopes == null ? new ArrayList<>() : scopes)).apply();
        return Tasks.forResult(getLastSignedInAccount(context));
    }

    public static boolean hasPermissions(@Nullable GoogleSignInAccount account, Scope... scopes) {
        if (account == null) {
            return false;
        }
        for (Scope scope : scopes) {
            if (!account.getGrantedScopes().contains(scope)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the sign-in screen for the missing scopes; its answer comes back to fragment under requestCode. */
    public static void requestPermissions(Fragment fragment, int requestCode, @Nullable GoogleSignInAccount account, Scope... scopes) {
        ArrayList<String> uris = new ArrayList<>();
        if (account != null) {
            for (Scope scope : account.getGrantedScopes()) {
                uris.add(scope.getScopeUri());
            }
        }
        for (Scope scope : scopes) {
            uris.add(scope.getScopeUri());
        }
        fragment.startActivityForResult(new Intent(fragment.requireContext(), SignInHubActivity.class)
                .putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, uris), requestCode);
    }
}
