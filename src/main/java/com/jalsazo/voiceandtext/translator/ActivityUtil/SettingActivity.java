/*
 * Settings screen for text-to-speech and the two translation languages. Three DiscreteSeekBars
 * write pitch, speech rate and volume straight into the shared Config.getMyPreference() object and
 * save on every change, and the reset row removes those values and reloads them into the bars. The
 * two language rows start LanguageSelectionActivity for a result under separate request codes, and
 * onActivityResult stores the chosen code unless it equals the other language. onResume reloads
 * the preferences, copies both codes into Config.Configuration and redraws both labels. Android
 * calls it after onActivityResult, so onResume decides what the labels show in the end.
 */
package com.jalsazo.voiceandtext.translator.ActivityUtil;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.PrefUtil.MyPreference;
import com.jalsazo.voiceandtext.translator.R;
import com.jalsazo.voiceandtext.translator.Utility.AdsUtility;
import com.jalsazo.voiceandtext.translator.Utility.AvailableLanguages;
import com.jalsazo.voiceandtext.translator.Utility.Utility;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener {

    private ImageView backIcon;

    private TextView menuText;

    private LinearLayout appGuideLayout, resetLayout, openSettingLayout, yourLayout, nativeLayout, shareLayout;

    private DiscreteSeekBar voiceSeekBar, speechRateSeekBar, speechSeekBar;

    private MyPreference preference;

    private TextView yourText;

    private TextView nativeText;

    /**
     * Code from the most recent language pick, read only inside onActivityResult.
     */
    private String selectedLanguageCode;

    private String speakLanguageCode;

    private String listenLanguageCode;

    /**
     * The display names are set in onResume from the stored codes, or to a prompt text when no
     * language is stored.
     */
    private String speakLanguageName;

    private String listenLanguageName;

    LinearLayout adView;

    /**
     * Shows the large banner ad when a network is available
     */
    private void loadLargeBannerAd() {
        if (Utility.isNetworkAvailable(this)) {
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdsUtility.admobLargeBannerCall(this, adView);
        }
    }

    /**
     * Method to set all the views
     */
    private void setupViews() {
        adView = findViewById(R.id.adView);
        backIcon = findViewById(R.id.back_icon);
        menuText = findViewById(R.id.menu_Text);
        appGuideLayout = findViewById(R.id.app_guide);
        yourText = findViewById(R.id.your_Text);
        yourLayout = findViewById(R.id.your_Layout);
        nativeLayout = findViewById(R.id.native_Layout);
        nativeText = findViewById(R.id.native_Text);
        openSettingLayout = findViewById(R.id.open_setting);
        resetLayout = findViewById(R.id.reset_Image);
        shareLayout = findViewById(R.id.btn_share);
        voiceSeekBar = findViewById(R.id.voice_Seekbar);
        speechRateSeekBar = findViewById(R.id.speech_rate_Seekbar);
        speechSeekBar = findViewById(R.id.speech_Seekbar);
        // The labels are filled here from the stored codes and filled again in onResume.
        yourText.setText(AvailableLanguages.getLanguages().get(Config.getMyPreference().getSpeak_lng()));
        nativeText.setText(AvailableLanguages.getLanguages().get(Config.getMyPreference().getListen_lng()));

        preference = new MyPreference(this);
        preference.settingPref();

        // The stored floats are cast to int, which drops any fraction (2.7 becomes 2), because the
        // seek bars take whole numbers.
        float pitch = Config.getMyPreference().getPitch();
        voiceSeekBar.setProgress((int) pitch);

        float speech = Config.getMyPreference().getSpeech();
        speechRateSeekBar.setProgress((int) speech);

        float volume = Config.getMyPreference().getVolume();
        speechSeekBar.setProgress((int) volume);

        voiceSeekBar.setThumbColor(getResources().getColor(R.color.colorPrimaryDark), getResources().getColor(R.color.colorPrimaryDark));
        speechRateSeekBar.setThumbColor(getResources().getColor(R.color.colorPrimaryDark), getResources().getColor(R.color.colorPrimaryDark));
        speechSeekBar.setThumbColor(getResources().getColor(R.color.colorPrimaryDark), getResources().getColor(R.color.colorPrimaryDark));

        backIcon.setVisibility(View.VISIBLE);
        menuText.setText(Config.MenuText.SETTING_TEXT);
        backIcon.setOnClickListener(this);
        yourText.setOnClickListener(this);
        nativeText.setOnClickListener(this);
        // The bars are given their saved values before these listeners are attached, so loading
        // the screen does not save the values back.
        voiceSeekBar.setOnProgressChangeListener(this);
        speechRateSeekBar.setOnProgressChangeListener(this);
        speechSeekBar.setOnProgressChangeListener(this);
        resetLayout.setOnClickListener(this);
        openSettingLayout.setOnClickListener(this);
        appGuideLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        yourLayout.setOnClickListener(this);
        nativeLayout.setOnClickListener(this);
    }

    /**
     * Saves the language picked in the language selection screen,
     * unless it is the same as the other selected language
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick is handled; a cancelled selection leaves the preferences
        // unchanged.
        if (requestCode == Config.RequestCode.YOUR_LANGUAGE_SELECTION_CODE && resultCode == Activity.RESULT_OK) {
            selectedLanguageCode = data.getStringExtra(Config.IntentValue.LANGUAGE_CODE);
            speakLanguageName = data.getStringExtra(Config.IntentValue.LANGUAGE_NAME);

            // Example: if the listen language is "fr" and "fr" is picked as the speak language,
            // only the toast is shown and nothing is saved.
            if (Config.getMyPreference().getListen_lng().equals(selectedLanguageCode)) {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.SAME_LANGUAGE_ERROR, Toast.LENGTH_SHORT);
            } else {
                Config.getMyPreference().setSpeak_lng(selectedLanguageCode);
                Config.getMyPreference().savingPref();
                yourText.setText(AvailableLanguages.getLanguages().get(speakLanguageName));
            }
        }
        if (requestCode == Config.RequestCode.NATIVE_LANGUAGE_SELECTION_CODE && resultCode == Activity.RESULT_OK) {
            selectedLanguageCode = data.getStringExtra(Config.IntentValue.LANGUAGE_CODE);
            // Same check in the other direction: the new listen code must differ from the stored
            // speak code.
            if (Config.getMyPreference().getSpeak_lng().equals(selectedLanguageCode)) {
                listenLanguageName = data.getStringExtra(Config.IntentValue.LANGUAGE_NAME);
                Utility.showToast(getApplicationContext(), Config.ToastMessages.SAME_LANGUAGE_ERROR, Toast.LENGTH_SHORT);
            } else {
                Config.getMyPreference().setListen_lng(selectedLanguageCode);
                Config.getMyPreference().savingPref();
                nativeText.setText(AvailableLanguages.getLanguages().get(listenLanguageName));
            }
        }
    }

    /**
     * To provide the view listeners to the views
     */
    @Override
    public void onClick(View view) {
        if (view == backIcon) {
            finish();
        }
        if (view == appGuideLayout) {
            startActivity(new Intent(SettingActivity.this, HelpActivity.class));
            AdsUtility.showIntestitialAds();
        }
        if (view == openSettingLayout) {
            // ICE_CREAM_SANDWICH and later open the system TTS settings by action, while earlier
            // versions name the settings component directly; both launch in a new task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Intent intent = new Intent();
                intent.setAction("com.android.settings.TTS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TextToSpeechSettings"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        if (view == yourLayout) {
            // Each row uses its own request code, so onActivityResult can tell which language a
            // result belongs to.
            startActivityForResult(new Intent(getApplicationContext(), LanguageSelectionActivity.class), Config.RequestCode.YOUR_LANGUAGE_SELECTION_CODE);
        }
        if (view == nativeLayout) {
            startActivityForResult(new Intent(getApplicationContext(), LanguageSelectionActivity.class), Config.RequestCode.NATIVE_LANGUAGE_SELECTION_CODE);
        }
        if (view == resetLayout) {
            // The three values are removed before settingPref reloads the preferences, and the
            // bars are set only after the reload, so they show whatever values the reload
            // produced.
            Config.getMyPreference().removePitch();
            Config.getMyPreference().removeSpeech();
            Config.getMyPreference().removeVolume();
            preference.settingPref();
            voiceSeekBar.setProgress((int) Config.getMyPreference().getPitch());
            speechRateSeekBar.setProgress((int) Config.getMyPreference().getSpeech());
            speechSeekBar.setProgress((int) Config.getMyPreference().getVolume());
        }
        if (view == shareLayout) {
            Utility.shareApp(SettingActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        AdsUtility.InterstitialAdmob(this);
        setupViews();
        loadLargeBannerAd();
    }

    /**
     * If any change in the seekbar value then the value of that seekbar is saved in the preference
     * from where the value is taken
     */
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // fromUser is not checked, so a progress report caused by code is saved the same way as a
        // drag. Each change saves at once, so no separate save step exists.
        if (seekBar == voiceSeekBar) {
            Config.getMyPreference().setPitch(value);
            Config.getMyPreference().savingPref();
        }
        if (seekBar == speechRateSeekBar) {
            Config.getMyPreference().setSpeech(value);
            Config.getMyPreference().savingPref();
        }
        if (seekBar == speechSeekBar) {
            Config.getMyPreference().setVolume(value);
            Config.getMyPreference().savingPref();
        }
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        seekBar.getMax();
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    /**
     * Reloads the preferences and shows the selected languages
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utility.Logger("OnResume", "Working");
        Config.getMyPreference().settingPref();
        // Keeps both Config.Configuration fields in step with the saved codes each time this
        // screen resumes.
        Config.Configuration.SPEAKING_LANGUAGES = Config.getMyPreference().getSpeak_lng();
        Config.Configuration.LISTENING_LANGUAGE = Config.getMyPreference().getListen_lng();

        speakLanguageCode = Config.getMyPreference().getSpeak_lng();
        listenLanguageCode = Config.getMyPreference().getListen_lng();
        // A code equal to Config.SharedPref.NULL means no language is chosen yet, so the prompt
        // text is shown instead of a name looked up from AvailableLanguages.
        speakLanguageName = (speakLanguageCode.equals(Config.SharedPref.NULL)) ? Config.SharedPref.SELECT_FROM_LANGUAGE : AvailableLanguages.getLanguages().get(speakLanguageCode);
        listenLanguageName = (listenLanguageCode.equals(Config.SharedPref.NULL)) ? Config.SharedPref.SELECT_TO_LANGUAGE : AvailableLanguages.getLanguages().get(listenLanguageCode);
        yourText.setText(speakLanguageName);
        nativeText.setText(listenLanguageName);

    }
}
