/*
 * Builds the help screen through its full lifecycle and checks that the instruction list shows the
 * five instruction strings in order, that the ad view is visible and that the back icon finishes
 * the screen.
 */
package com.jalsazo.voiceandtext.translator.ActivityUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsazo.voiceandtext.translator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void listsTheFiveInstructionsAndBackFinishes() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview_instructions);
        int[] instructions = {R.string.first, R.string.second, R.string.third, R.string.fourth, R.string.fifth};
        assertEquals(instructions.length, list.getAdapter().getCount());
        for (int i = 0; i < instructions.length; i++) {
            // With no view to recycle, each call yields the row for that position alone, so each
            // row's text is checked on its own.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(activity.getString(instructions[i]), ((TextView) row.findViewById(R.id.txt_instruction)).getText().toString());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }
}
