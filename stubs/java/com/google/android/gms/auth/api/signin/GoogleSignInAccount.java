/*
 * Stand-in for Google sign-in (com.google.android.gms.auth.api.signin), which no registry here
 * serves. The account is kept per device. The sign-in intent is answered by the host: its result
 * carries the player's name in the extra "playerName", and no name means cancelled. Silent
 * sign-in succeeds only with a kept account; sign-out forgets it.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String displayName;

    GoogleSignInAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
