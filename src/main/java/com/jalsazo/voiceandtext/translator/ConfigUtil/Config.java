/*
 * Gathers app-wide state and fixed strings in one place: static holders for a MyPreference, a
 * YnLanguages, an IConvertor and a Context, each with a getter and setter, and nested classes of
 * constants for language formats, preference keys, help text, intent extras, menu titles, request
 * codes and toast messages. The holders start null and each getter returns whatever was last set,
 * so the matching setter must run before any getter is relied on.
 */
package com.jalsazo.voiceandtext.translator.ConfigUtil;

import android.content.Context;

import com.jalsazo.voiceandtext.translator.PrefUtil.MyPreference;
import com.jalsazo.voiceandtext.translator.Utility.YnLanguages;
import com.jalsazo.voiceandtext.translator.translation_engine.translators.IConvertor;

//this is general configuration class where is something like constant or variable is used

public class Config {

    /**
     * Shared by every caller in the process; setting it again replaces the instance that all
     * callers see.
     */
    public static MyPreference myPreference;
    public static YnLanguages ynLanguages;
    public static IConvertor iConvertor;
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static MyPreference getMyPreference() {
        return myPreference;
    }

    public static YnLanguages getYnLanguages() {
        return ynLanguages;
    }

    public static void setContext(Context context) {
        Config.context = context;
    }

    public static void setiConvertor(IConvertor iConvertor) {
        Config.iConvertor = iConvertor;
    }

    public static IConvertor getiConvertor() {
        return iConvertor;
    }

    public static void setMyPreference(MyPreference myPreference) {
        Config.myPreference = myPreference;
    }

    public static void setYnLanguages(YnLanguages ynLanguages) {
        Config.ynLanguages = ynLanguages;
    }

    // this is configuration format use of-both
    // speaking languages;
    public static class Configuration {
        /**
         * Both start empty and are not final, so they can hold the current selections once code
         * assigns them.
         */
        public static String SPEAKING_LANGUAGES = "";
        public static String LISTENING_LANGUAGE = "";
        /**
         * Two %s slots joined by a hyphen: String.format(LANGUAGE_FORMAT, "en", "fr") gives
         * "en-fr".
         */
        public static String LANGUAGE_FORMAT = "%s-%s";
        public static String URDU_CONFLICTION = "hi";
    }

    //shared preference keys
    public static class SharedPref {
        /**
         * The four-letter text, not a Java null; MyPreference uses it as the starting value of
         * both language fields and as their fallback when nothing is saved.
         */
        public static String NULL = "null";
        public static String PREFERENCE_FILE = "PREFERENCE_FILE";
        /**
         * MyPreference writes and reads each setting under these keys; renaming one leaves a value
         * saved under the old key unread.
         */
        public static String SPEAKING_LANGUAGE = "SPEAKING_LANGUAGE";
        public static String LISTENING_LANGUAGE = "LISTENING_LANGUAGE";
        public static String PITCH_RATE = "PITCH_RATE";
        public static String SPEECH_RATE = "SPEECH_RATE";
        public static String VOLUME = "VOLUME";
        public static String STARTED = "STARTED";
        public static String SELECT_FROM_LANGUAGE = "From Language";
        public static String SELECT_TO_LANGUAGE = "To Language";

    }

    //html data format
    public static class HtmlData {
        /**
         * A paragraph and a three-step ordered list as HTML markup, so it must go through an
         * HTML-aware renderer to show formatted.
         */
        public static String htmlFormat = "<p>Following HelpActivity are necessary to read before using the <strong>Vooce</strong> app</p>\n<ol>\n<li>First of all have to Select Google Speech Engine option by Clicking <strong>Text to Speech SettingActivity</strong> button available in <span style=\"text-decoration: underline;\">Vooce SettingActivity Screen</span></li>\n<li>Then have to Select your Language on which you want to listen other languages</li>\n<li>Select Native language which one you want to convert</li>\n</ol>";
    }

    public static class IntentValue {
        /**
         * Extra names for carrying a chosen language's name and code in an Intent.
         */
        public static String LANGUAGE_NAME = "LANGUAGE_NAME";
        public static String LANGUAGE_CODE = "LANGUAGE_CODE";
    }

    //menu text used to handle the specific intent
    public static class MenuText {
        public static String LANGUAGE_SELECTION = "Select Languages";
        public static String INSTRUCTION_TEXT = "Help Activity";
        public static String SETTING_TEXT = "Setting Activity";
    }

    //unique request code used for startActivity for Result
    public static class RequestCode {
        /**
         * The two values differ so a result callback can tell which language picker returned.
         */
        public static int YOUR_LANGUAGE_SELECTION_CODE = 1;
        public static int NATIVE_LANGUAGE_SELECTION_CODE = 2;
    }

    //local toast messages
    public static class ToastMessages {
        public static String PERMISSION_DENIED = "You can't use this app without accepting permission";
        public static String GET_STARTED = "First tap on get started";
        public static String START_SPEAKING = "Start Speaking";
        public static String STOP_SPEAKING = "Stop Speaking";
        public static String EMPTY_EDIT = "Empty Language Data";
        public static String SAME_LANGUAGE_ERROR = "Both Languages can't be Same";
        public static String EMPTY_BOX = "You did not write any thing";
        public static String SELECT_LANGAUE = "You did not Select Language";
        public static String NO_NETWORK_AVAILABLE = "No Internet Connection Available";
    }

}
