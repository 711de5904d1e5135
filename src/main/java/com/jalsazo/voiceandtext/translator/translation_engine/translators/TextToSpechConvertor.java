/*
 * Speaks one piece of text with Android TextToSpeech and reports the end through
 * ConversionCallaback.onCompletion(false). initialize only creates the engine and returns at once;
 * speaking starts later in onInit, after language, pitch and rate are set, through
 * speakWithListener on API 21 and up or speakLegacy below it. When the utterance finishes or
 * fails, finish() stops and shuts down the engine, so the next text needs a new initialize.
 */
package com.jalsazo.voiceandtext.translator.translation_engine.translators;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.Utility.Utility;
import com.jalsazo.voiceandtext.translator.translation_engine.utils.ConversionCallaback;

import java.util.HashMap;
import java.util.Locale;

public class TextToSpechConvertor implements IConvertor {

    /**
     * Null until initialize runs; finish() checks for that before stopping.
     */
    private TextToSpeech tts;
    private ConversionCallaback callback;

    public TextToSpechConvertor(ConversionCallaback callback) {
        this.callback = callback;
    }


    @Override
    public void disableRecognizer() {

    }

    public void finish() {
        if (tts != null) {
            // Stop the speech immediately.
            tts.stop();
            tts.shutdown();
        }
    }


    @Override
    public TextToSpechConvertor initialize(final String inputText, final Activity context) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                // Any status other than ERROR counts as success; on failure the caller gets
                // onErrorOccured and nothing is spoken.
                if (status != TextToSpeech.ERROR) {
                    // The default locale is set first, then replaced below by the listening
                    // language from Config.
                    tts.setLanguage(Locale.getDefault());
                    // Pitch and rate are read from the saved preferences on each initialize, so a
                    // change applies to the next utterance.
                    tts.setPitch(Config.getMyPreference().getPitch());
                    tts.setSpeechRate(Config.getMyPreference().getSpeech());
                    // Urdu is voiced through a Locale built from URDU_CONFLICTION rather than from
                    // "ur".
                    if (Config.Configuration.LISTENING_LANGUAGE.equals("ur")) {
                        tts.setLanguage(new Locale(Config.Configuration.URDU_CONFLICTION));
                        Utility.Logger("Speaking lng", "hi");
                    } else {
                        tts.setLanguage(new Locale(Config.Configuration.LISTENING_LANGUAGE));
                    }
                    Utility.Logger("Speaking lng", Config.Configuration.LISTENING_LANGUAGE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        speakWithListener(inputText);

                    } else {
                        speakLegacy(inputText);


                    }
                } else {
                    callback.onErrorOccured("Filed to initilize TTS engine");
                }
            }
        });
        return this;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakWithListener(String text) {
        // Built from this object's hashCode, so a hash of 12345 gives the id "12345"; the listener
        // callbacks do not read it.
        final String utteranceId = "" + this.hashCode();


        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

            @Override
            public void onDone(String utteranceId) {

                // The engine is shut down after the utterance ends, so an instance speaks once.
                callback.onCompletion(false);
                finish();

            }

            @Override
            public void onError(String utteranceId) {
                callback.onCompletion(false);
                finish();
            }

            @Override
            public void onStart(String utteranceId) {

            }


        });

        // QUEUE_FLUSH drops anything still queued on this engine before speaking the new text.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);


    }

    private void speakLegacy(final String text) {
        HashMap<String, String> map = new HashMap<>();
        // The older speak call only reports progress for utterances that carry an id, so this key
        // is what lets onDone and onError reach the callback.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");

        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

            @Override
            public void onDone(String utteranceId) {
                callback.onCompletion(false);
                finish();
            }

            @Override
            public void onError(String utteranceId) {
                Utility.Logger("Error", "Speaking Error");
                callback.onCompletion(false);
                finish();
            }

            @Override
            public void onStart(String utteranceId) {


            }

        });
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);

    }


}
