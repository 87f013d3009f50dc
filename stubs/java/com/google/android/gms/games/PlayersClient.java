/*
 * Stand-in for Google Play Games (com.google.android.gms.games), which no registry here serves.
 * Scores are kept per leaderboard id on the device; the leaderboard intent names its leaderboard
 * in the extra "leaderboardId"; the current player is the signed-in account.
 */
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        return Tasks.forResult(new Player(account.getDisplayName()));
    }
}
