/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members that the app
 * calls. No ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * Reports completion at once: there is nothing to set up.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener before `initialize` returns, with an empty status, unlike the
        // library, which reports later.
        listener.onInitializationComplete(new InitializationStatus() { });
    }
}
