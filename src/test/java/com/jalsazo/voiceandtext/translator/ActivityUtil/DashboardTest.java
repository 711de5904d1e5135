/*
 * Robolectric tests that drive the translation dashboard through its views. Text is typed into the
 * two boxes, buttons are clicked and mic buttons get raw touch events, and the platform shadows
 * report what came out: spoken text and locale, recognizer intents, toasts, dialogs, the clipboard
 * and started activities. Each test opens the screen with a chosen speak and listen pair through
 * TestApp, and results that can arrive after a click are awaited with waitFor.
 */
package com.jalsazo.voiceandtext.translator.ActivityUtil;

import static com.jalsazo.voiceandtext.translator.TestApp.dashboard;
import static com.jalsazo.voiceandtext.translator.TestApp.prepare;
import static com.jalsazo.voiceandtext.translator.TestApp.speech;
import static com.jalsazo.voiceandtext.translator.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.ConstantUtil.Constant;
import com.jalsazo.voiceandtext.translator.PrefUtil.MyPreference;
import com.jalsazo.voiceandtext.translator.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The dashboard under test; open replaces it, so a test that calls open twice works on the
     * second screen afterwards.
     */
    private Activity activity;

    private void open(String speak, String listen) throws Exception {
        activity = dashboard(speak, listen).get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void touch(int id, int action) {
        // The mic views are driven by touch events: in these tests ACTION_DOWN starts a recognizer
        // and ACTION_UP stops it. Times and coordinates are zero, since only the action is read.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private void waitForText(int id, String expected) {
        // The translated text may land after the click returns, so checks on the target box wait
        // for the exact expected text instead of reading it straight away.
        waitFor(() -> expected.equals(text(id)));
    }

    /**
     * Clicks a view and returns the TextToSpeech engine that the click brings up.
     */
    private ShadowTextToSpeech speechAfterClick(int id) {
        // Captures the current engine first; waiting until getLastTextToSpeechInstance differs
        // ensures speech() then reads the engine created by this click, not one left over from an
        // earlier step in the same test.
        TextToSpeech before = ShadowTextToSpeech.getLastTextToSpeechInstance();
        click(id);
        waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != before);
        return speech();
    }

    private static void recognise(String heard) {
        Bundle results = new Bundle();
        // A single hypothesis under RESULTS_RECOGNITION, delivered through onResults of the latest
        // recognizer, plays the part of the user finishing speaking.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    @Test
    public void yourTranslateFillsTheNativeBoxAndSpeaksItWithTheSavedPitchAndRate() throws Exception {
        // Saved pitch 2 and rate 0.5 should reach the engine scaled by 100, so the engine's
        // private mParams bundle, read below by reflection, holds 200 and 50.
        prepare("en", "es").setPitch(2f).setSpeech(0.5f).savingPref();
        open("en", "es");
        view(R.id.your_language).setText("Good morning");
        click(R.id.your_translate);
        waitForText(R.id.native_language, "Buenos días");
        ShadowTextToSpeech tts = speech();
        assertEquals("Buenos días", tts.getLastSpokenText());
        assertEquals(new Locale("es"), tts.getCurrentLanguage());
        Bundle params = ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
        assertEquals(200, params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
        assertEquals(50, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
    }

    @Test
    public void nativeTranslateFillsYourBoxAndSpeaksIt() throws Exception {
        open("en", "es");
        view(R.id.native_language).setText("Buenos días");
        click(R.id.native_translate);
        waitForText(R.id.your_language, "Good morning");
        ShadowTextToSpeech tts = speech();
        assertEquals("Good morning", tts.getLastSpokenText());
        assertEquals(new Locale("en"), tts.getCurrentLanguage());
    }

    @Test
    public void spokenUrduIsHeardAsHindiAndGoesThroughHindiToUrduFirst() throws Exception {
        // Urdu as the speaking language with Hindi as the listening one: the mic still asks the
        // recognizer for "hi", the Hindi-script result lands in the native box, its Urdu-script
        // form in your box, and the Hindi form is what gets spoken.
        open("ur", "hi");
        touch(R.id.your_mic, MotionEvent.ACTION_DOWN);
        Intent asked = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
        assertEquals("hi", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        recognise("पानी");
        waitForText(R.id.native_language, "पानी");
        assertEquals("پانی", text(R.id.your_language));
        assertEquals("पानी", speech().getLastSpokenText());

        // Typed Urdu translates into the Hindi target, which is both shown and spoken with the hi
        // locale.
        view(R.id.your_language).setText("میں پانی پیتا ہوں");
        click(R.id.your_translate);
        waitForText(R.id.native_language, "मैं पानी पीता हूं/हूँ");
        ShadowTextToSpeech tts = speech();
        assertEquals("मैं पानी पीता हूं/हूँ", tts.getLastSpokenText());
        assertEquals(new Locale("hi"), tts.getCurrentLanguage());

        // The speaker on your box does not read the Urdu text as written; it speaks its
        // Hindi-script form.
        view(R.id.your_language).setText("پانی");
        assertEquals("पानी", speechAfterClick(R.id.your_speaker).getLastSpokenText());
    }

    @Test
    public void anUrduTargetIsShownInUrduAndSpokenThroughHindi() throws Exception {
        // With Urdu as the target, the native box shows Urdu script while the engine speaks the
        // Hindi form under the hi locale.
        open("hi", "ur");
        view(R.id.your_language).setText("पानी");
        click(R.id.your_translate);
        waitForText(R.id.native_language, "پانی");
        ShadowTextToSpeech tts = speech();
        assertEquals("पानी", tts.getLastSpokenText());
        assertEquals(new Locale("hi"), tts.getCurrentLanguage());

        view(R.id.native_language).setText("میں پانی پیتا ہوں");
        // Reading Urdu from the native speaker goes through Hindi too; speechAfterClick is needed
        // because each of these clicks brings up a new engine.
        assertEquals("मैं पानी पीता हूं/हूँ", speechAfterClick(R.id.native_speaker).getLastSpokenText());

        // Translating the native Urdu back fills your box with Hindi and speaks it.
        assertEquals("मैं पानी पीता हूं/हूँ", speechAfterClick(R.id.native_translate).getLastSpokenText());
        assertEquals("मैं पानी पीता हूं/हूँ", text(R.id.your_language));
    }

    @Test
    public void yourMicRecognisesTranslatesSpeaksAndReleaseStopsTheRecognizer() throws Exception {
        open("en", "es");
        // The recognizer intent carries the speaking language, and the recognised text is written
        // into your box before the translation into the native box is awaited.
        touch(R.id.your_mic, MotionEvent.ACTION_DOWN);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("en", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        recognise("Good morning");
        assertEquals("Good morning", text(R.id.your_language));
        waitForText(R.id.native_language, "Buenos días");
        assertEquals("Buenos días", speech().getLastSpokenText());

        // The started recognizer is the one held in the recognizer field of
        // Config.getiConvertor(), so the release below acts on that same instance and reports
        // STOP_SPEAKING.
        assertEquals(recognizer, ReflectionHelpers.getField(Config.getiConvertor(), "recognizer"));
        touch(R.id.your_mic, MotionEvent.ACTION_UP);
        assertEquals(Config.ToastMessages.STOP_SPEAKING, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeMicRecognisesTheOtherLanguageIntoTheNativeBox() throws Exception {
        open("en", "es");
        // The native mic listens in the listening language and writes into the native box,
        // mirroring the mic on your side.
        touch(R.id.native_mic, MotionEvent.ACTION_DOWN);
        assertEquals("es", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        recognise("Buenos días");
        assertEquals("Buenos días", text(R.id.native_language));
        waitForText(R.id.your_language, "Good morning");
        assertEquals("Good morning", speech().getLastSpokenText());
    }

    @Test
    public void aRecognizerErrorIsShownAsText() throws Exception {
        open("en", "es");
        touch(R.id.native_mic, MotionEvent.ACTION_DOWN);
        // ERROR_NO_MATCH surfaces as the same "No match" text that TranslatorUtil.getErrorText
        // returns for it.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("No match", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakersSpeakTheirBoxAndRefuseAnEmptyOne() throws Exception {
        open("en", "es");
        // An empty box stops the speaker before any engine exists: only the EMPTY_EDIT toast
        // appears and the last engine instance is still null.
        click(R.id.your_speaker);
        assertEquals(Config.ToastMessages.EMPTY_EDIT, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        view(R.id.your_language).setText("Hello");
        click(R.id.your_speaker);
        ShadowTextToSpeech tts = speech();
        assertEquals("Hello", tts.getLastSpokenText());
        // An utterance error reported to the progress listener shuts the engine down.
        tts.getUtteranceProgressListener().onError("Hello");
        assertTrue(tts.isShutdown());

        view(R.id.native_language).setText("Hola");
        click(R.id.native_speaker);
        tts = speech();
        assertEquals("Hola", tts.getLastSpokenText());
        assertEquals(new Locale("es"), tts.getCurrentLanguage());
    }

    @Test
    public void copyAndShareTakeTheirBoxText() throws Exception {
        open("en", "es");
        view(R.id.your_language).setText("Hello");
        view(R.id.native_language).setText("Hola");
        // Each copy click replaces the primary clip, so the second check sees only the native
        // text.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        click(R.id.image_your_copy);
        assertEquals("Hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.image_native_copy);
        assertEquals("Hola", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(R.id.image_your_share);
        // Sharing is checked on the application's queue of started activities; each
        // getNextStartedActivity call takes one intent off it, so the two shares are read in click
        // order.
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Hello", shared.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.image_native_share);
        assertEquals("Hola", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void translationRefusesAMissingLanguageAnEmptyBoxAndNoNetwork() throws Exception {
        // With no language chosen on either side, both translate buttons and the mic stop at
        // SELECT_LANGAUE: no no-network dialog appears and no recognizer is created.
        open(Config.SharedPref.NULL, Config.SharedPref.NULL);
        view(R.id.your_language).setText("Hello");
        click(R.id.your_translate);
        assertEquals(Config.ToastMessages.SELECT_LANGAUE, ShadowToast.getTextOfLatestToast());
        // Resetting the toast record ensures each following assertion sees a toast raised by its
        // own action, not the previous one.
        ShadowToast.reset();
        view(R.id.native_language).setText("Hola");
        click(R.id.native_translate);
        assertEquals(Config.ToastMessages.SELECT_LANGAUE, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        ShadowToast.reset();
        touch(R.id.native_mic, MotionEvent.ACTION_DOWN);
        assertEquals(Config.ToastMessages.SELECT_LANGAUE, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());

        open("en", "es");
        // Languages are set but the box is empty, which gives EMPTY_BOX.
        click(R.id.your_translate);
        assertEquals(Config.ToastMessages.EMPTY_BOX, ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what isNetworkAvailable reads as offline, so the translate
        // button shows the no-network dialog and the mic starts no recognizer.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        view(R.id.native_language).setText("Hola");
        click(R.id.native_translate);
        assertEquals(Config.ToastMessages.NO_NETWORK_AVAILABLE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Clearing the recorded dialogs means the check below proves the mic itself opened a new
        // no-network dialog.
        ShadowAlertDialog.reset();
        touch(R.id.your_mic, MotionEvent.ACTION_DOWN);
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals(Config.ToastMessages.NO_NETWORK_AVAILABLE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void aServerErrorIsShownAndLeavesTheTargetBoxEmpty() throws Exception {
        open("en", "es");
        // A one-element array lets the handler lambda see the status the loop changes, since
        // captured locals must be effectively final.
        int[] status = {200};
        // Port 0 picks a free port, read back through getAddress when BASE_URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":401,\"message\":\"API key is invalid\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // BASE_URL is a mutable static, so the app's requests now go to this local server with the
        // key appended after "?key=".
        Constant.ServerUrl.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/?key=";
        try {
            // Statuses 200 and 401 both carry the same error body, so the failure must be detected
            // from the body and not only from the status: each round ends with a "Translation
            // failed" toast, an empty native box and any dialog from the request closed.
            for (int code : new int[]{200, 401}) {
                status[0] = code;
                ShadowToast.reset();
                view(R.id.your_language).setText("Hello");
                click(R.id.your_translate);
                waitFor(() -> "Translation failed".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals("", text(R.id.native_language));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aPickedLanguageIsSavedAndShownUnlessTheOtherSideHasIt() throws Exception {
        open(Config.SharedPref.NULL, Config.SharedPref.NULL);
        // Both pickers show their prompt text while the saved language is NULL.
        assertEquals(Config.SharedPref.SELECT_FROM_LANGUAGE, text(R.id.txt_from_language));
        assertEquals(Config.SharedPref.SELECT_TO_LANGUAGE, text(R.id.native_Text));
        ShadowActivity shadow = shadowOf(activity);
        click(R.id.txt_from_language);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(LanguageSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(Config.RequestCode.YOUR_LANGUAGE_SELECTION_CODE, pick.requestCode);
        // The result carries only a code; the screen works out the name "Spanish" itself, shows it
        // in both labels and saves "es" as the speaking language.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(Config.IntentValue.LANGUAGE_CODE, "es"));
        assertEquals("Spanish", text(R.id.txt_from_language));
        assertEquals("Spanish", text(R.id.your_Text));
        assertEquals("es", new MyPreference(activity).getSpeak_lng());

        click(R.id.txt_to_language_layout);
        pick = shadow.getNextStartedActivityForResult();
        assertEquals(Config.RequestCode.NATIVE_LANGUAGE_SELECTION_CODE, pick.requestCode);
        // Picking the language already used on the other side is refused with SAME_LANGUAGE_ERROR,
        // leaving the prompt in place and the listening preference at NULL.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(Config.IntentValue.LANGUAGE_CODE, "es"));
        assertEquals(Config.ToastMessages.SAME_LANGUAGE_ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(Config.SharedPref.SELECT_TO_LANGUAGE, text(R.id.txt_to_language));
        assertEquals(Config.SharedPref.NULL, new MyPreference(activity).getListen_lng());
    }

    @Test
    public void settingsIconClearsBothBoxesAndOpensSettingsWhileVolumeIsRaisedOnlyWhenShown() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // A volume of 3 is set first so both the raise to maximum on creation and the return to 3
        // on pause can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        ActivityController<DashboardActivity> controller = dashboard("en", "es");
        activity = controller.get();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        view(R.id.your_language).setText("Hello");
        view(R.id.native_language).setText("Hola");
        // The settings icon clears both boxes before starting SettingActivity.
        click(R.id.setting_icon);
        assertEquals("", text(R.id.your_language));
        assertEquals("", text(R.id.native_language));
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
