/*
 * Keeps all three standard view constructors so the view can be created in code or inflated from
 * layout XML, with or without a default style attribute; each one lets AppCompatTextView finish
 * its own setup before handing the context to settingTypeface.
 */
package com.jalsazo.voiceandtext.translator.TextviewUtil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the instruction rows; like the other text views here, its typeface hook runs from
 * every constructor.
 */
public class UbuntuRegularTextview extends AppCompatTextView {

    public UbuntuRegularTextview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public UbuntuRegularTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public UbuntuRegularTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    public void settingTypeface(Context context) {
    }
}
