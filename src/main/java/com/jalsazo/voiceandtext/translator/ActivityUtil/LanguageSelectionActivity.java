/*
 * Lets the user pick one language from AvailableLanguages and returns its name and code to the
 * calling activity as a result. The displayed list `languages` is shared by the adapter, the
 * filter and the close icon: filterLanguages and the close icon refill it in place and then notify
 * the adapter, so row positions match the list that onItemClick indexes. Typing or pressing the
 * search key filters by a case-insensitive substring of the language name. Choosing a row sets
 * RESULT_OK with both extras, while the back icon sets RESULT_CANCELED.
 */
package com.jalsazo.voiceandtext.translator.ActivityUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsazo.voiceandtext.translator.AdapterUtil.LanguageSelectionAdapter;
import com.jalsazo.voiceandtext.translator.ArrayUtil.LanguagesArray;
import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.R;
import com.jalsazo.voiceandtext.translator.Utility.AdsUtility;
import com.jalsazo.voiceandtext.translator.Utility.AvailableLanguages;
import com.jalsazo.voiceandtext.translator.Utility.Utility;

import java.util.ArrayList;

public class LanguageSelectionActivity extends AppCompatActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private ListView languageList;

    private EditText searchEdit;

    private ImageView backIcon;

    private ImageView closeIcon;

    private TextView menuText;

    private LanguageSelectionAdapter languageAdapter;

    /**
     * Refilled in place and never reassigned, and each refill is followed by notifyDataSetChanged
     * so the list view redraws from it.
     */
    private ArrayList<LanguagesArray> languages = new ArrayList<>();

    LinearLayout adView;

    /**
     * Shows the banner ad when a network is available
     */
    private void loadBannerAd() {
        if (Utility.isNetworkAvailable(this)) {
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdsUtility.admobBannerCall(this, adView);
        }
    }

    /**
     * To set all the views
     */
    private void setupViews() {
        adView = findViewById(R.id.adView);
        backIcon = findViewById(R.id.back_icon);
        closeIcon = findViewById(R.id.img_close);
        menuText = findViewById(R.id.menu_Text);
        backIcon.setVisibility(View.VISIBLE);
        menuText.setText(Config.MenuText.LANGUAGE_SELECTION);
        searchEdit = findViewById(R.id.edit_search);
        // Starts with every available language, so the full list shows before any search.
        languages.addAll(AvailableLanguages.getLanguagesArrays());
        languageList = findViewById(R.id.language_Listview);
        languageAdapter = new LanguageSelectionAdapter(this, languages);
        languageList.setAdapter(languageAdapter);
        backIcon.setOnClickListener(this);
        languageList.setOnItemClickListener(this);
        closeIcon.setOnClickListener(this);
        // Both listeners feed filterLanguages: the editor action on the search key, and the text
        // watcher on every edit.
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(this);
    }

    /**
     * To handle On clicks of the different views
     */
    @Override
    public void onClick(View view) {
        if (view == backIcon) {
            // RESULT_CANCELED tells the caller that no language was chosen; SettingActivity acts
            // only on RESULT_OK.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        // setText(null) fires onTextChanged with empty text, which does not filter, so the full
        // list is rebuilt here explicitly and the icon is hidden again.
        if (view == closeIcon) {
            closeIcon.setVisibility(View.GONE);
            searchEdit.setText(null);
            languages.clear();
            languages.addAll(AvailableLanguages.getLanguagesArrays());
            languageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        setupViews();
        loadBannerAd();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed; returning false for any other action lets the editor
        // handle it as usual.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                filterLanguages(textView.getText().toString());
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the name and code of the selected language to the caller
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        // The position is in the current, possibly filtered, list, so the filtered list is indexed
        // rather than the full one.
        intent.putExtra(Config.IntentValue.LANGUAGE_NAME, languages.get(position).getLanguageName());
        intent.putExtra(Config.IntentValue.LANGUAGE_CODE, languages.get(position).getLanguageCode());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Empty text, for example after the last character is deleted, leaves the close icon and
        // the current list unchanged. Only the close icon brings back the full list.
        if (!Utility.isEmpty(charSequence.toString())) {
            closeIcon.setVisibility(View.VISIBLE);
            filterLanguages(charSequence);
        }
    }

    /**
     * Filtering the languages according to the entered text
     */
    private void filterLanguages(CharSequence text) {
        Utility.Logger("Search Text", text.toString());
        languages.clear();
        // Each pass scans the complete source list, so a query can widen again after narrowing.
        // Example: "an" keeps every name containing "an" in any case, and a later "a" matches more
        // names than "an" did.
        for (int i = 0; i < AvailableLanguages.getLanguagesArrays().size(); i++) {
            LanguagesArray array = AvailableLanguages.getLanguagesArrays().get(i);
            if (array.getLanguageName().toLowerCase().contains(text.toString().toLowerCase()))
                languages.add(array);
        }
        languageAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
