package com.AlnoRa.GuesTheWord.util;

import android.content.Context;

import com.AlnoRa.GuesTheWord.R;

/**
 * Tells whether the app shows ads, from the bool resource ads_enabled.
 */
public class AdEnabledChecker {

    private Context context;

    public AdEnabledChecker(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return context.getResources().getBoolean(R.bool.ads_enabled);
    }

}
