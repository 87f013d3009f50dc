/*
 * Stand-in for Google Play Games (com.google.android.gms.games), which no registry here serves.
 * Scores are kept per leaderboard id on the device; the leaderboard intent names its leaderboard
 * in the extra "leaderboardId"; the current player is the signed-in account.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    private final Context device;

    LeaderboardsClient(Context device) {
        this.device = device;
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId));
    }

    public void submitScore(String leaderboardId, long score) {
        device.getSharedPreferences("play-games-stand-in", Context.MODE_PRIVATE)
                .edit().putLong(leaderboardId, score).commit();
    }
}
