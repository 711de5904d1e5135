/*
 * Extends AppCompatTextView so that each of its three constructors, whether called from code or by
 * layout inflation, ends by calling settingTypeface with the same context.
 */
package com.jalsazo.voiceandtext.translator.TextviewUtil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EliantoTextview extends AppCompatTextView {

    public EliantoTextview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public EliantoTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public EliantoTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Runs after super has applied the layout attributes, so styling placed here wins over what
     * the XML set.
     */
    public void settingTypeface(Context context) {
    }


}
