/*
 * Callback contract that receives an error message, translated text, or a boolean completion
 * status.
 */
package com.jalsazo.voiceandtext.translator.translation_engine.utils;

public interface ConversionCallaback {
    void onErrorOccured(String errorMessage);
    void onSuccess(String translatedText);
    void onCompletion(boolean status);
}
