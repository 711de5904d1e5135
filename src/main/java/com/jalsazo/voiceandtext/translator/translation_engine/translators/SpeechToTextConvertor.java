/*
 * Runs Android speech recognition once per initialize call and reports the outcome through a
 * ConversionCallaback. initialize builds a RecognizerIntent from the speaking language in Config,
 * creates a SpeechRecognizer on the given activity and starts listening. The inner listener turns
 * onResults into onSuccess followed by onCompletion(true), and onError into onErrorOccured with
 * readable text. The constructor passes itself to Config.setiConvertor, and disableRecognizer
 * stops the recognizer made by the latest initialize.
 */
package com.jalsazo.voiceandtext.translator.translation_engine.translators;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.Utility.Utility;
import com.jalsazo.voiceandtext.translator.translation_engine.utils.ConversionCallaback;
import com.jalsazo.voiceandtext.translator.translation_engine.utils.TranslatorUtil;

import java.util.ArrayList;

public class SpeechToTextConvertor implements IConvertor {


    /**
     * Null until initialize runs; each initialize replaces it with a new recognizer.
     */
    SpeechRecognizer recognizer = null;
    /**
     * Holds the hypothesis list from the last onResults.
     */
    private ArrayList results;
    private ConversionCallaback callback;

    public SpeechToTextConvertor(ConversionCallaback callback) {
        this.callback = callback;
        Config.setiConvertor(this);
    }

    @Override
    public void disableRecognizer() {
        // Covers a call made before initialize, when no recognizer exists yet.
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }


    @Override
    public SpeechToTextConvertor initialize(String inputText, Activity context) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Urdu is requested under Config's URDU_CONFLICTION code instead of "ur", and every
        // language extra in this branch uses it.
        if (Config.Configuration.SPEAKING_LANGUAGES.equals("ur")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Config.Configuration.URDU_CONFLICTION);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, Config.Configuration.URDU_CONFLICTION);
            intent.putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, Config.Configuration.URDU_CONFLICTION);
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, Config.Configuration.URDU_CONFLICTION);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, Config.Configuration.URDU_CONFLICTION);
            intent.putExtra(RecognizerIntent.EXTRA_RESULTS, Config.Configuration.URDU_CONFLICTION);

        } else {

            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Config.Configuration.SPEAKING_LANGUAGES);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, Config.Configuration.SPEAKING_LANGUAGES);
            intent.putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, Config.Configuration.SPEAKING_LANGUAGES);
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, Config.Configuration.SPEAKING_LANGUAGES);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, Config.Configuration.SPEAKING_LANGUAGES);
            intent.putExtra(RecognizerIntent.EXTRA_RESULTS, Config.Configuration.SPEAKING_LANGUAGES);

        }

        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, inputText);
        // Asks for a single hypothesis, which onResults reads at index 0.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        // Set after both branches, so it replaces their EXTRA_CALLING_PACKAGE value, since a later
        // putExtra with the same key overwrites the earlier one.
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        CustomRecognitionListener listener = new CustomRecognitionListener();

        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        // The listener is attached before startListening so that no early callback is lost.
        recognizer.setRecognitionListener(listener);
        recognizer.startListening(intent);

        return this;
    }


    protected class CustomRecognitionListener implements RecognitionListener {

        @Override
        public void onBeginningOfSpeech() {
            Utility.Logger("RecognitionListener", "onBeginningOfSpeech");

        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Utility.Logger("RecognitionListener", "onBufferReceived");

        }

        @Override
        public void onEndOfSpeech() {
            Log.e("RecognitionListener", "onEndofSpeech");

        }

        @Override
        public void onError(int error) {
            Utility.Logger("RecognitionListener", "error " + error);

            // TranslatorUtil.getErrorText turns the SpeechRecognizer error code into text before
            // it reaches the caller.
            callback.onErrorOccured(TranslatorUtil.getErrorText(error));

        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            Utility.Logger("RecognitionListener", "onEvent " + eventType);

        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            Utility.Logger("RecognitionListener", "onPartialResults");

        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            Utility.Logger("RecognitionListener", "onReadyForSpeech");

        }

        /**
         * The success text is the top hypothesis alone. onCompletion(true) follows it, while
         * text-to-speech passes false.
         */
        @Override
        public void onResults(Bundle results) {
            Utility.Logger("RecognitionListener", "onResults " + results);
            // Stored in the outer field; with EXTRA_MAX_RESULTS set to 1 the list normally holds
            // one string.
            SpeechToTextConvertor.this.results = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            callback.onSuccess(String.valueOf(SpeechToTextConvertor.this.results.get(0)));
            callback.onCompletion(true);
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            Utility.Logger("RecognitionListener", "onRmsChanged");

        }


    }


}
