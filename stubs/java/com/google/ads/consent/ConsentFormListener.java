/*
 * Stand-in for the Google consent SDK (com.google.ads.consent), which no registry here serves,
 * with the member names the app calls. The status is kept per device and stays UNKNOWN until the
 * form records a choice; the info update fails when the device has no connection.
 */
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }
}
