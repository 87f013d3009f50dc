/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here
 * serves, with the member names the app calls. A load answers later on the main looper: loaded
 * (listener c) when the placement id has the form <digits>_<digits>, else onError; a show puts
 * up a plain dialog for the ad (listener a), and its dismissal is listener b.
 */
package com.facebook.ads;

public class AdError {
}
