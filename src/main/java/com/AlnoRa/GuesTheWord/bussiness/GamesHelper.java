/*
 * Wraps Google Play Games sign-in and leaderboards for one activity. The activity must pass its
 * onActivityResult to this helper so that the result of signIn (request 9001) reaches onConnected
 * or onDisconnected; signInSilently takes the same two paths without any UI. onConnected creates
 * the leaderboards and players clients that the show and submit methods need, and onDisconnected
 * clears them. The listener hears every state change. Leaderboard screens are opened with request
 * code 5001, and scores go to two boards whose ids come from string resources.
 */
package com.AlnoRa.GuesTheWord.bussiness;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.AlnoRa.GuesTheWord.R;
import com.AlnoRa.GuesTheWord.util.PrefsStore;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class GamesHelper {
    private String logTag = "GameLeaderBoardHelper";
    private Activity activity;
    private GoogleSignInClient signInClient;
    private LeaderboardsClient leaderboardsClient;
    private PlayersClient playersClient;
    /**
     * May be null; every place that calls it checks first.
     */
    private SignInListener listener;

    public interface SignInListener{
        public void onStatusChanged(boolean isSignedIn, String playerName);
    }

    public GamesHelper(Activity activity, SignInListener listener)
    {
        this.activity = activity;
        this.listener = listener;
        // DEFAULT_GAMES_SIGN_IN asks for the Games sign-in scope that the leaderboards and players
        // clients rely on.
        signInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        // Resets the score-submitted flag on each construction, so each new helper allows one more
        // submission.
        PrefsStore.putString(activity,"UpdateLeaderBoard","0");
    }

    /**
     * leaderboardsClient is set only in onConnected, so until a sign-in path has connected this
     * asks the player to log in, even when an account is stored.
     */
    public void showLeaderboard() {
        if(leaderboardsClient != null) {
            leaderboardsClient.getLeaderboardIntent(activity.getString(R.string.leaderboard_id_ranking))
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            // The result comes back with code 5001, which onActivityResult here
                            // ignores.
                            activity.startActivityForResult(intent, 5001);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }
        else
        {
            new AlertDialog.Builder(activity)
                    .setMessage("Silahkan anda login dulu.")
                    .setNeutralButton(android.R.string.ok, null).show();
        }
    }

    /**
     * Same flow as showLeaderboard, for the money board id.
     */
    public void showMoneyLeaderboard() {
        if(leaderboardsClient != null) {
            leaderboardsClient.getLeaderboardIntent(activity.getString(R.string.leaderboard_id_money))
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            activity.startActivityForResult(intent, 5001);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }
        else
        {
            new AlertDialog.Builder(activity)
                    .setMessage("Silahkan anda login dulu.")
                    .setNeutralButton(android.R.string.ok, null).show();
        }
    }

    /**
     * Submits both scores at most once per helper. The flag goes from "0" to "1" only when a
     * submission is made while connected, so a call made before that leaves it at "0" for a
     * later attempt.
     */
    public void submitScores(int score, int money) {
        String check = PrefsStore.getString(activity,"UpdateLeaderBoard");
        // The constructor has already stored "0", so check holds a value here.
        if(check.equals("0")) {
            if (leaderboardsClient != null) {
                // Both submits are fire-and-forget, and the flag is set without waiting for them,
                // so this helper does not retry a failed upload.
                leaderboardsClient.submitScore(activity.getString(R.string.leaderboard_id_ranking), score);
                leaderboardsClient.submitScore(activity.getString(R.string.leaderboard_id_money), money);
                PrefsStore.putString(activity, "UpdateLeaderBoard", "1");
            }
        }
    }
    public void signIn() {
        // The result arrives through the activity's onActivityResult, which must forward it here
        // under code 9001.
        activity.startActivityForResult(signInClient.getSignInIntent(), 9001);
    }
    /**
     * Reports whether any account is stored, not whether onConnected has run, so it can be true
     * while leaderboardsClient is still null.
     */
    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9001) {
            // Results with other request codes are ignored. A failed or cancelled sign-in surfaces
            // as an ApiException from getResult and leads to onDisconnected.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                onDisconnected();
            }
        }
    }
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(logTag, "onConnected(): connected to Google APIs");
        leaderboardsClient = Games.getLeaderboardsClient(activity,googleSignInAccount);
        playersClient = Games.getPlayersClient(activity, googleSignInAccount);
        if(listener!=null)
        {
            // The listener is told twice: at once with the placeholder "Player", and later with
            // the real display name, or "???" if the lookup fails.
            listener.onStatusChanged(true,"Player");
        }
        playersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(Task<Player> task) {
                String displayName;
                if (task.isSuccessful()) {
                    displayName = task.getResult().getDisplayName();
                } else {
                    task.getException();
                    displayName = "???";
                }
                if(listener!=null)
                {
                    listener.onStatusChanged(true,displayName);
                }
            }
        });
    }
    private void onDisconnected() {
        Log.d(logTag, "onDisconnected()");
        // Clearing the clients makes the leaderboard methods show the login dialog and makes
        // submitScores skip.
        leaderboardsClient = null;
        playersClient = null;
        if(listener!=null)
        {
            listener.onStatusChanged(false,"Player");
        }
    }
    public void signInSilently() {
        Log.d(logTag, "signInSilently()");
        // The listener is tied to the activity, so it is not delivered once the activity has
        // stopped.
        signInClient.silentSignIn().addOnCompleteListener(activity,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d(logTag, "signInSilently(): success");
                            onConnected(task.getResult());
                        } else {
                            Log.d(logTag, "signInSilently(): failure", task.getException());
                            onDisconnected();
                        }
                    }
                });
    }

    public void signOut() {
        Log.d(logTag, "signOut()");

        // Returns without calling onDisconnected, so the listener gets no notice when no account
        // is stored.
        if (!isSignedIn()) {
            Log.w(logTag, "signOut() called, but was not signed in!");
            return;
        }

        signInClient.signOut().addOnCompleteListener(activity,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d(logTag, "signOut(): " + (successful ? "success" : "failed"));

                        // Runs on success and on failure alike, so local state is cleared even if
                        // the sign-out request failed.
                        onDisconnected();
                    }
                });
    }

}
