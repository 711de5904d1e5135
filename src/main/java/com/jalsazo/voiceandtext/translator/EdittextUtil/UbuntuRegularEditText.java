/*
 * Defines an edit text widget whose three constructors each pass their arguments to
 * AppCompatEditText and then call setFont with the same context, so whatever setFont does applies
 * however the view is created, from code or from a layout.
 */
package com.jalsazo.voiceandtext.translator.EdittextUtil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class UbuntuRegularEditText extends AppCompatEditText {
    public UbuntuRegularEditText(Context context) {
        super(context);
        setFont(context);
    }

    public UbuntuRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public UbuntuRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    private void setFont(final Context context) {
    }
}
