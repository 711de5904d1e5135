/*
 * Tests the language picker: typing into the search box filters the list by name regardless of
 * case, a close icon appears while there is search text and restores the full list, the keyboard's
 * search action filters as well, and tapping a row returns its name and code as an OK result. Each
 * test starts after TestApp.launch with a freshly set-up screen.
 */
package com.jalsazo.voiceandtext.translator.ActivityUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.jalsazo.voiceandtext.translator.ArrayUtil.LanguagesArray;
import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.R;
import com.jalsazo.voiceandtext.translator.TestApp;
import com.jalsazo.voiceandtext.translator.Utility.AvailableLanguages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionTest {

    private LanguageSelectionActivity activity;
    private ListView list;
    private EditText search;

    @Before
    public void setUp() {
        TestApp.launch();
        activity = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        list = activity.findViewById(R.id.language_Listview);
        search = activity.findViewById(R.id.edit_search);
    }

    private String row(int position) {
        // Items are read from the adapter, so positions refer to the currently filtered list.
        return ((LanguagesArray) list.getAdapter().getItem(position)).getLanguageName();
    }

    @Test
    public void typingFiltersByNameAndTheCloseIconRestoresTheList() {
        int all = AvailableLanguages.getLanguagesArrays().size();
        assertEquals(all, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        View close = activity.findViewById(R.id.img_close);
        assertEquals(View.GONE, close.getVisibility());

        // Upper-case "SPAN" and lower-case "punj" both match, so matching ignores case.
        search.setText("SPAN");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Spanish", row(0));
        assertEquals(View.VISIBLE, close.getVisibility());
        search.setText("punj");
        assertEquals("Punjabi", row(0));

        // Clicking close empties the search, which brings back every language and hides the icon
        // again.
        close.performClick();
        assertEquals(all, list.getAdapter().getCount());
        assertEquals(View.GONE, close.getVisibility());
    }

    @Test
    public void theSearchKeyFiltersToo() {
        // The activity is itself the search box's TextWatcher; removing it means typing alone no
        // longer filters, so the count below can only come from the IME_ACTION_SEARCH handling.
        search.removeTextChangedListener((TextWatcher) activity);
        search.setText("urd");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Urdu", row(0));
    }

    @Test
    public void aTapReturnsTheFilteredRowAndBackCancels() {
        search.setText("span");
        // Row 0 of the filtered list is Spanish, and that row, not the first language of the full
        // list, is what gets returned.
        shadowOf(list).performItemClick(0);
        Intent picked = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Spanish", picked.getStringExtra(Config.IntentValue.LANGUAGE_NAME));
        assertEquals("es", picked.getStringExtra(Config.IntentValue.LANGUAGE_CODE));
        assertTrue(activity.isFinishing());

        // A fresh screen is needed because the first one has already finished.
        activity = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        activity.findViewById(R.id.back_icon).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
