/*
 * Tests the intro screen, built from the launch intent: the three slides appear in order through
 * Next, and Done or Skip opens the dashboard only once audio recording and network state
 * permissions are granted, otherwise asking for them and showing a toast on denial.
 */
package com.jalsazo.voiceandtext.translator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.jalsazo.voiceandtext.translator.ActivityUtil.DashboardActivity;
import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyIntroTest {

    /**
     * Order matters, since the request is compared as an array against this list.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE};

    private MyIntro intro;

    @Before
    public void setUp() {
        intro = Robolectric.buildActivity(MyIntro.class, TestApp.launch()).setup().get();
    }

    private void press(String word) {
        ArrayList<View> found = new ArrayList<>();
        // Buttons are found by their visible text, so press depends on the labels "Next", "Done"
        // and "Skip" and clicks the first match.
        intro.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private String slide() {
        // The first fragment's root view is taken as the text of the current slide.
        return ((TextView) intro.getSupportFragmentManager().getFragments().get(0).getView()).getText().toString();
    }

    private void assertDashboardOpened() {
        assertEquals(DashboardActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void threeSlidesShowThenDoneWithBothPermissionsOpensTheDashboard() {
        assertEquals(intro.getString(R.string.intro1), slide());
        press("Next");
        assertEquals(intro.getString(R.string.intro2), slide());
        press("Next");
        assertEquals(intro.getString(R.string.intro3), slide());
        // Permissions are granted before Done, so Done can open the dashboard directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        press("Done");
        assertDashboardOpened();
    }

    @Test
    public void skipWithoutPermissionsRequestsThemAndOnlyAGrantOpensTheDashboard() {
        press("Skip");
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Discards whatever was started so far, so the assertNull after the denial checks only
        // activities started by the denial itself.
        shadowOf(intro).getNextStartedActivity();

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Request code 2 with both permissions denied shows PERMISSION_DENIED and keeps the intro
        // open.
        intro.onRequestPermissionsResult(2, PERMISSIONS, denied);
        assertEquals(Config.ToastMessages.PERMISSION_DENIED, ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        intro.onRequestPermissionsResult(2, PERMISSIONS, granted);
        assertDashboardOpened();
    }
}
