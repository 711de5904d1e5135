/*
 * Common contract for the speech convertors: initialize starts a conversion and returns the
 * convertor for chaining, and disableRecognizer stops one in progress.
 */
package com.jalsazo.voiceandtext.translator.translation_engine.translators;

import android.app.Activity;

public interface IConvertor {

    public IConvertor initialize(String inputText, Activity context);
    void disableRecognizer();
}
