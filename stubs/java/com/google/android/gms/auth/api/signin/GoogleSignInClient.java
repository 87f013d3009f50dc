/*
 * Stand-in for Google sign-in (com.google.android.gms.auth.api.signin), which no registry here
 * serves. The account is kept per device. The sign-in intent is answered by the host: its result
 * carries the player's name in the extra "playerName", and no name means cancelled. Silent
 * sign-in succeeds only with a kept account; sign-out forgets it.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(GoogleSignIn.device());
        if (account == null) return Tasks.forException(new ApiException(new Status(4, "Sign in required")));
        return Tasks.forResult(account);
    }

    public Task<Void> signOut() {
        GoogleSignIn.accounts(GoogleSignIn.device()).edit().remove("account").commit();
        return Tasks.forResult(null);
    }
}
