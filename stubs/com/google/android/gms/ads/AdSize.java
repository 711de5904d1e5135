/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members that the app
 * calls. No ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * These sizes carry no width or height.
     */
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();

    private AdSize() {
    }
}
