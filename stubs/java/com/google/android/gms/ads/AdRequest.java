/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves.
 * A load answers later on the main looper: loaded when the unit id has AdMob's form
 * (ca-app-pub-<digits>/<digits>), else failed; a show puts up a plain dialog for the ad.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
