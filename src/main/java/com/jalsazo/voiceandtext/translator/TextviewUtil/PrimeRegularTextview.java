/*
 * An AppCompatTextView whose constructors, one per standard signature, each call
 * settingTypeface(context) right after super, giving a single place for font setup.
 */
package com.jalsazo.voiceandtext.translator.TextviewUtil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PrimeRegularTextview extends AppCompatTextView {

    public PrimeRegularTextview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public PrimeRegularTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public PrimeRegularTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * The three-argument constructor also calls this, so a defStyleAttr style is already applied
     * when this hook runs.
     */
    public void settingTypeface(Context context) {
    }
}
