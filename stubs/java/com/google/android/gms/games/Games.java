/*
 * Stand-in for Google Play Games (com.google.android.gms.games), which no registry here serves.
 * Scores are kept per leaderboard id on the device; the leaderboard intent names its leaderboard
 * in the extra "leaderboardId"; the current player is the signed-in account.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(activity.getApplicationContext());
    }

    public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }
}
