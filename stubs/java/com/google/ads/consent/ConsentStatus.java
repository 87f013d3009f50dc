/*
 * Stand-in for the Google consent SDK (com.google.ads.consent), which no registry here serves,
 * with the member names the app calls. The status is kept per device and stays UNKNOWN until the
 * form records a choice; the info update fails when the device has no connection.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, PERSONALIZED
}
