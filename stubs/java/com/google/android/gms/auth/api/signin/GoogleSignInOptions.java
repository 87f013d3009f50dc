/*
 * Stand-in for Google sign-in (com.google.android.gms.auth.api.signin), which no registry here
 * serves. The account is kept per device. The sign-in intent is answered by the host: its result
 * carries the player's name in the extra "playerName", and no name means cancelled. Silent
 * sign-in succeeds only with a kept account; sign-out forgets it.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
