/*
 * Tests reach the app's screens through `prepare`, then `launch` or `dashboard`, then `speech`.
 * `prepare` starts one `TranslateServer` for the whole JVM and points `BASE_URL` at it. It then
 * marks English, Spanish and Hindi as available to the TextToSpeech shadow and saves the two
 * chosen languages. `launch` builds `IntroActivity` from the package's launcher intent and polls
 * until that activity starts its next screen. `waitFor` does all polling by draining the main
 * looper between checks, so results posted back from background threads get delivered.
 */
package com.jalsazo.voiceandtext.translator;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.jalsazo.voiceandtext.translator.ActivityUtil.DashboardActivity;
import com.jalsazo.voiceandtext.translator.ConstantUtil.Constant;
import com.jalsazo.voiceandtext.translator.PrefUtil.MyPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.IOException;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import translate.TranslateServer;

/**
 * Starts the app as its host does (launcher intent, IntroActivity), with the translation stand-in
 * in place of the remote server, and waits on the app's background work.
 */
public final class TestApp {

    private static String baseUrl;

    /**
     * Points the app at the translation stand-in and saves the two languages as the app saves them.
     */
    public static MyPreference prepare(String speak, String listen) throws IOException {
        // `baseUrl` is static, so the server starts on the first call only, and later tests in the
        // same JVM reuse its port.
        if (baseUrl == null) {
            baseUrl = TranslateServer.start();
        }
        Constant.ServerUrl.BASE_URL = baseUrl;
        // Registers these three locales with the shadow so it reports them as available when the
        // app checks a language.
        for (String language : new String[]{"en", "es", "hi"}) {
            ShadowTextToSpeech.addLanguageAvailability(new Locale(language));
        }
        MyPreference preference = new MyPreference(RuntimeEnvironment.getApplication());
        preference.setSpeak_lng(speak).setListen_lng(listen).savingPref();
        return preference;
    }

    /**
     * Starts IntroActivity from the launcher intent and returns the intent that it starts.
     */
    public static Intent launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
        // A one-element array lets the lambda below store the intent it finds, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(intro).getNextStartedActivity()) != null);
        return next[0];
    }

    public static ActivityController<DashboardActivity> dashboard(String speak, String listen) throws IOException {
        // The flag is set on the same preference object that `prepare` saved, before `launch` runs
        // `IntroActivity`.
        prepare(speak, listen).setFirstTime(false);
        return Robolectric.buildActivity(DashboardActivity.class, launch()).setup();
    }

    public static void waitFor(BooleanSupplier done) {
        // At most 500 rounds of idle, check and a 20 ms sleep: about 10 seconds of sleeping before
        // the test fails with "timed out".
        for (int i = 0; i < 500; i++) {
            // Runs every task queued on the main looper, including callbacks posted there by
            // background work, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt during the wait becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Waits for a TextToSpeech engine, brings it up as the host would, and returns its shadow.
     */
    public static ShadowTextToSpeech speech() {
        waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech shadow = shadowOf(tts);
        // `onInit` is called by hand with `SUCCESS`, so the app's code for a ready engine runs at
        // this point.
        shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Fails the test unless the app has spoken some text by the time its `onInit` handler
        // returns.
        assertNotNull(shadow.getLastSpokenText());
        return shadow;
    }
}
