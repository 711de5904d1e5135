/*
 * Checks the launch routing through TestApp.launch: the first launch leads to MyIntro and clears
 * the first-time preference, so the next launch leads straight to DashboardActivity.
 */
package com.jalsazo.voiceandtext.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalsazo.voiceandtext.translator.ActivityUtil.DashboardActivity;
import com.jalsazo.voiceandtext.translator.PrefUtil.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchOpensTheIntroAndLaterOnesTheDashboard() {
        assertEquals(MyIntro.class.getName(), TestApp.launch().getComponent().getClassName());
        // The first launch itself clears the flag, which is what changes where the second launch
        // goes.
        assertFalse(new MyPreference(RuntimeEnvironment.getApplication()).getFirstTime());
        assertEquals(DashboardActivity.class.getName(), TestApp.launch().getComponent().getClassName());
    }
}
