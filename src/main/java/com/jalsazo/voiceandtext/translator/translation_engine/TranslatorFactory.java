/*
 * Eagerly created singleton that hands out a new speech convertor per request, chosen by the
 * TRANSLATOR_TYPE enum and bound to the caller's ConversionCallaback.
 */
package com.jalsazo.voiceandtext.translator.translation_engine;

import com.jalsazo.voiceandtext.translator.translation_engine.translators.IConvertor;
import com.jalsazo.voiceandtext.translator.translation_engine.translators.SpeechToTextConvertor;
import com.jalsazo.voiceandtext.translator.translation_engine.translators.TextToSpechConvertor;
import com.jalsazo.voiceandtext.translator.translation_engine.utils.ConversionCallaback;

public class TranslatorFactory {

    /**
     * Created when the class is initialized, so getInstance never returns null.
     */
    private static TranslatorFactory instance = new TranslatorFactory();

    private TranslatorFactory() {
    }

    public static TranslatorFactory getInstance() {
        return instance;
    }


    public IConvertor getTranslator(TRANSLATOR_TYPE translatorType, ConversionCallaback callback) {
        IConvertor convertor = null;
        // Each call builds a new convertor; a null translatorType throws NullPointerException at
        // the switch.
        switch (translatorType) {

            case TEXT_TO_SPEECH:
                convertor = new TextToSpechConvertor(callback);
                break;

            case SPEECH_TO_TEXT:
                convertor = new SpeechToTextConvertor(callback);
                break;

        }

        return convertor;
    }


    public enum TRANSLATOR_TYPE {
        TEXT_TO_SPEECH,
        SPEECH_TO_TEXT
    }
}
