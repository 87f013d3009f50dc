/*
 * Stand-in for Google sign-in (com.google.android.gms.auth.api.signin), which no registry here
 * serves. The account is kept per device. The sign-in intent is answered by the host: its result
 * carries the player's name in the extra "playerName", and no name means cancelled. Silent
 * sign-in succeeds only with a kept account; sign-out forgets it.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The device this process runs on, where the account is kept. */
    private static Context device;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        device = activity.getApplicationContext();
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = accounts(context).getString("account", null);
        return name == null ? null : new GoogleSignInAccount(name);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra("playerName");
        if (name == null) return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        accounts(device).edit().putString("account", name).commit();
        return Tasks.forResult(new GoogleSignInAccount(name));
    }

    static SharedPreferences accounts(Context context) {
        return context.getSharedPreferences("google-sign-in-stand-in", Context.MODE_PRIVATE);
    }

    static Context device() {
        return device;
    }
}
