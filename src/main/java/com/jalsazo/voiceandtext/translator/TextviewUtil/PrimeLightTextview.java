/*
 * Wraps AppCompatTextView and routes all three construction paths through
 * settingTypeface(context), so one hook covers views made in code and views inflated from layouts.
 */
package com.jalsazo.voiceandtext.translator.TextviewUtil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PrimeLightTextview extends AppCompatTextView {

    public PrimeLightTextview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public PrimeLightTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public PrimeLightTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Called after the AttributeSet is processed, so it can replace any typeface the layout set.
     */
    public void settingTypeface(Context context) {
    }


}
