/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), with the members of its 5.8.0
 * API that the app calls. The served SDK loads its code from a dex file at run time, which does not
 * run on the JVM here. A load answers later on the main looper: onAdLoaded when the placement id
 * has the form <digits>_<digits>, else onError; a show puts up a plain dialog for the ad
 * (onInterstitialDisplayed), and its dismissal is onInterstitialDismissed.
 */
package com.facebook.ads;

public interface Ad {
}
