/*
 * A text view built on AppCompatTextView whose three constructors each hand their context to
 * settingTypeface once the superclass constructor returns.
 */
package com.jalsazo.voiceandtext.translator.TextviewUtil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OrganoTextview extends AppCompatTextView {

    public OrganoTextview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public OrganoTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);

    }

    public OrganoTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Styling added here applies the same way to views created in code and to views inflated from
     * XML.
     */
    public void settingTypeface(Context context) {
    }
}
