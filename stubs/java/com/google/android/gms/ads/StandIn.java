/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves.
 * A load answers later on the main looper: loaded when the unit id has AdMob's form
 * (ca-app-pub-<digits>/<digits>), else failed; a show puts up a plain dialog for the ad.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

final class StandIn {
    static boolean isUnitId(String id) {
        return id != null && id.matches("ca-app-pub-\\d+/\\d+");
    }

    static void later(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The dialog that stands for a full-screen ad; closing it in any way calls onClose. */
    static AlertDialog.Builder adDialog(Context context, String text, final Runnable onClose) {
        return new AlertDialog.Builder(context)
                .setMessage(text)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onClose.run();
                    }
                });
    }
}
