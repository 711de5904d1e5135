package com.jalsazo.voiceandtext.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.jalsazo.voiceandtext.translator.ActivityUtil.DashboardActivity;
import com.jalsazo.voiceandtext.translator.PrefUtil.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static Intent launch() throws InterruptedException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalsazo.voiceandtext.translator");
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, launcher).setup();
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(intro.get()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        throw new AssertionError("nothing was started");
    }

    @Test
    public void firstLaunchOpensIntroThenDashboard() throws Exception {
        assertEquals(MyIntro.class.getName(), launch().getComponent().getClassName());
        assertFalse(new MyPreference(RuntimeEnvironment.getApplication()).getFirstTime());
        assertEquals(DashboardActivity.class.getName(), launch().getComponent().getClassName());
    }
}
