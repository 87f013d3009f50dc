/*
 * Asks the consent SDK for the user's ad consent status and, when the status comes back unknown,
 * loads and shows the consent form. requestConsent is the entry point: it sends the publisher id
 * read in the constructor, and the update callback calls showConsentForm, whose load callback then
 * calls show. Picking the ad-free option in the form opens a store page. Debug builds force the
 * EEA debug geography and show SDK errors as toasts; other builds ignore those errors.
 */
package com.AlnoRa.GuesTheWord.bussiness;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.AlnoRa.GuesTheWord.BuildConfig;
import com.AlnoRa.GuesTheWord.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentHelper {
    /**
     * Static and reassigned by every constructor from string resources, so all instances share the
     * latest value.
     */
    private static String publisherId = null;
    private final Context context;
    private ConsentForm consentForm;
    private static String privacyUrl = null;
    public ConsentHelper(Context context)
    {
        this.context = context;

        publisherId= context.getResources().getString(R.string.consent_publisher_id);
        privacyUrl = context.getResources().getString(R.string.consent_privacy_url);
        // In debug builds the SDK treats the device as being in the EEA, which makes the consent
        // flow reachable while testing.
        if(BuildConfig.BUILD_TYPE.equals("debug")) {
            ConsentInformation.getInstance(context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        }
    }

    private void showConsentForm() {
        consentForm = new ConsentForm.Builder(context, buildPrivacyUrl())
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // show is called only after the form reports loaded. consentForm is
                        // assigned before load() runs, so it is already set when this callback
                        // fires.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // The chosen consent status is neither stored nor acted on here; only the
                        // ad-free choice leads anywhere.
                        if (userPrefersAdFree) {
                            openAppPage(); // redirect to app page
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        if(BuildConfig.BUILD_TYPE.equals("debug")) {
                            Toast.makeText(context, errorDescription, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onConsentFormOpened() {

                    }
                })
                .withPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        consentForm.load();
    }
    /**
     * Returns null if the privacy URL string from resources is not a valid URL, printing the stack
     * trace and handing that null to the form builder.
     */
    private URL buildPrivacyUrl() {
        URL url = null;
        try {
            url = new URL(privacyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }
    private void openAppPage(){
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.app.pro")
        );
        context.startActivity(intent);
    }
    public void requestConsent() {
        final ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherIds = { publisherId };
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // A known status, personalized or not, leaves the form unshown, so the user is
                // asked only while the SDK has no answer.
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    showConsentForm();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                if(BuildConfig.BUILD_TYPE.equals("debug")) {
                    Toast.makeText(context, errorDescription, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
