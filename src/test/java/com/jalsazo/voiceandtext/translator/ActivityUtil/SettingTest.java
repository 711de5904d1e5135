/*
 * Tests the settings screen: language rows open the picker for a result and save the choice unless
 * it matches the other side, three sliders write pitch, speech rate and volume to preferences as
 * they move, a reset icon restores them, and further rows open system speech settings, the help
 * screen and sharing. Preferences are seeded with TestApp.prepare before launch, and each open
 * builds a fully set-up screen kept with its controller.
 */
package com.jalsazo.voiceandtext.translator.ActivityUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.PrefUtil.MyPreference;
import com.jalsazo.voiceandtext.translator.R;
import com.jalsazo.voiceandtext.translator.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Kept so pick can pause and resume the screen around a returned result.
     */
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;

    private void open(String speak, String listen) throws Exception {
        TestApp.prepare(speak, listen);
        TestApp.launch();
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SeekBar slider(int id) {
        return activity.findViewById(id);
    }

    /**
     * A new MyPreference on each call reads the stored values afresh after every change the test
     * makes.
     */
    private MyPreference stored() {
        return new MyPreference(activity);
    }

    /**
     * Opens the language screen from the row, and comes back with the code picked there.
     */
    private void pick(int row, int requestCode, String code) {
        activity.findViewById(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LanguageSelectionActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // Pausing before the result and resuming after follows the lifecycle of a real return from
        // the picker, so whatever the screen does on resume runs after the result has been
        // handled.
        controller.pause();
        // The name extra is always "Spanish", whatever code is passed.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(Config.IntentValue.LANGUAGE_CODE, code).putExtra(Config.IntentValue.LANGUAGE_NAME, "Spanish"));
        controller.resume();
    }

    @Test
    public void languagesArePromptedThenChangedUnlessBothWouldBeTheSame() throws Exception {
        open(Config.SharedPref.NULL, Config.SharedPref.NULL);
        assertEquals(Config.SharedPref.SELECT_FROM_LANGUAGE, text(R.id.your_Text));
        assertEquals(Config.SharedPref.SELECT_TO_LANGUAGE, text(R.id.native_Text));

        pick(R.id.your_Layout, Config.RequestCode.YOUR_LANGUAGE_SELECTION_CODE, "es");
        assertEquals("Spanish", text(R.id.your_Text));
        assertEquals("es", stored().getSpeak_lng());

        // Spanish is already the speaking language, so choosing it for the listening side is
        // refused: the toast appears, the prompt stays and the stored listening language remains
        // NULL.
        pick(R.id.native_Layout, Config.RequestCode.NATIVE_LANGUAGE_SELECTION_CODE, "es");
        assertEquals(Config.ToastMessages.SAME_LANGUAGE_ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(Config.SharedPref.SELECT_TO_LANGUAGE, text(R.id.native_Text));
        assertEquals(Config.SharedPref.NULL, stored().getListen_lng());
    }

    @Test
    public void slidersSaveAsTheyMoveAndResetMovesThemBackToTheDefaults() throws Exception {
        open("en", "es");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // The voice slider starts at 1 with the prepared preferences.
        assertEquals(1, slider(R.id.voice_Seekbar).getProgress());
        // Each setProgress call is saved straight away and the stored value equals the progress:
        // voice_Seekbar 3 gives pitch 3, speech_rate_Seekbar 2 gives speech rate 2 and
        // speech_Seekbar 4 gives volume 4.
        slider(R.id.voice_Seekbar).setProgress(3);
        slider(R.id.speech_rate_Seekbar).setProgress(2);
        slider(R.id.speech_Seekbar).setProgress(4);
        assertEquals(3f, stored().getPitch(), 0);
        assertEquals(2f, stored().getSpeech(), 0);
        assertEquals(4f, stored().getVolume(), 0);

        // Reset moves the sliders back to 1, 1 and 0, and the stored pitch, rate and volume follow
        // to 1, 1 and 0.
        activity.findViewById(R.id.reset_Image).performClick();
        assertEquals(1, slider(R.id.voice_Seekbar).getProgress());
        assertEquals(1, slider(R.id.speech_rate_Seekbar).getProgress());
        assertEquals(0, slider(R.id.speech_Seekbar).getProgress());
        assertEquals(1, (int) stored().getPitch());
        assertEquals(1f, stored().getSpeech(), 0);
        assertEquals(0f, stored().getVolume(), 0);
    }

    @Test
    public void rowsOpenSpeechSettingsTheGuideAndSharingAndBackFinishes() throws Exception {
        open("en", "es");
        assertEquals("English", text(R.id.your_Text));
        activity.findViewById(R.id.open_setting).performClick();
        // Speech settings open through the com.android.settings.TTS_SETTINGS action rather than an
        // explicit component.
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.app_guide).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_share).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared text only has to end with the package name, which ties the message to this
        // app.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }
}
