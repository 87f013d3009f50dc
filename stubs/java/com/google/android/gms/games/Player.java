/*
 * Stand-in for Google Play Games (com.google.android.gms.games), which no registry here serves.
 * Scores are kept per leaderboard id on the device; the leaderboard intent names its leaderboard
 * in the extra "leaderboardId"; the current player is the signed-in account.
 */
package com.google.android.gms.games;

public class Player {
    private final String displayName;

    Player(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
