/*
 * Maps the integer error codes that SpeechRecognizer reports onto short readable messages; the
 * dashboard test shows ERROR_NO_MATCH reaching the user as a "No match" toast.
 */
package com.jalsazo.voiceandtext.translator.translation_engine.utils;

import android.speech.SpeechRecognizer;

public class TranslatorUtil {

    /**
     * Turns a SpeechRecognizer error code into text that can be shown to the user.
     */
    public static String getErrorText(int errorCode) {
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                return "Audio recording error";
            case SpeechRecognizer.ERROR_CLIENT:
                return "Client side error";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "Insufficient permissions";
            case SpeechRecognizer.ERROR_NETWORK:
                return "Network error";
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return "Network timeout";
            case SpeechRecognizer.ERROR_NO_MATCH:
                return "No match";
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                return "Recognition service busy";
            case SpeechRecognizer.ERROR_SERVER:
                return "Error from server";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return "No speech input";
            default:
                // Any code not listed above, including codes added in later platform releases,
                // falls through to this retry prompt, so the method never returns null.
                return "Didn't understand, please try again.";
        }
    }
}
