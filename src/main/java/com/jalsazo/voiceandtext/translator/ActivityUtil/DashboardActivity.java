/*
 * Runs a two-box translator screen whose boxes hold the "from" and "to" languages; each box can be
 * filled by typing or by holding a mic button, then translated, copied, shared or spoken. Each
 * action first writes Configuration.LISTENING_LANGUAGE and SPEAKING_LANGUAGES to mark its
 * direction and sets languagePair. The later callbacks onSuccess and onCompletion, and the
 * translation tasks, compare those static fields with the two codes to pick which box to read and
 * which to write. Urdu takes an extra pass through Hindi before translation or speech, with
 * pendingUrduText carrying text outside the boxes.
 */
package com.jalsazo.voiceandtext.translator.ActivityUtil;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.ConfigUtil.Config.Configuration;
import com.jalsazo.voiceandtext.translator.JsonUtil.GetData;
import com.jalsazo.voiceandtext.translator.R;
import com.jalsazo.voiceandtext.translator.TranslatorBackgroundTask;
import com.jalsazo.voiceandtext.translator.Utility.AdsUtility;
import com.jalsazo.voiceandtext.translator.Utility.AvailableLanguages;
import com.jalsazo.voiceandtext.translator.Utility.Utility;
import com.jalsazo.voiceandtext.translator.translation_engine.TranslatorFactory;
import com.jalsazo.voiceandtext.translator.translation_engine.TranslatorFactory.TRANSLATOR_TYPE;
import com.jalsazo.voiceandtext.translator.translation_engine.utils.ConversionCallaback;

/**
 * Direction is held in two static fields. LISTENING_LANGUAGE equal to listenLanguageCode, with
 * SPEAKING_LANGUAGES equal to speakLanguageCode, means the "your" box (speak language) is the
 * source and the native box gets the result. The swapped assignment means the native box is the
 * source. The two checks only tell the directions apart while the codes differ, and
 * onActivityResult refuses a pick that equals the other side.
 */
@SuppressWarnings("ALL")
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, ConversionCallaback {

    private ImageView settingIcon;
    private TextView nativeLanguageLabel;
    private TextView yourLanguageLabel;
    private ImageView nativeSpeakerIcon;
    private ImageView yourSpeakerIcon;
    private LinearLayout yourMicButton;
    private LinearLayout nativeMicButton;
    private TextView fromLanguageLabel;
    private TextView toLanguageLabel;
    private EditText nativeTextInput;
    private EditText yourTextInput;
    private LinearLayout translationLayout;
    private LinearLayout messageLayout;
    private LinearLayout fromLanguageLayout;
    private LinearLayout toLanguageLayout;
    private TextView enjoyText;
    private ImageView nativeCopyIcon;
    private ImageView nativeShareIcon;
    private ImageView yourCopyIcon;
    private ImageView yourShareIcon;
    private LinearLayout getStartedButton;
    private ImageView nativeTranslateIcon;
    private ImageView yourTranslateIcon;
    /**
     * Pair of source code then target code, built with Configuration.LANGUAGE_FORMAT when an
     * action starts. onCompletion and the Urdu path in translateAndSpeak read it later, so it must
     * be set before recognition or translation begins.
     */
    private String languagePair;
    private String fromLanguageName;
    private String toLanguageName;
    /**
     * Code of the "from" language, shown in yourLanguageLabel and fromLanguageLabel; it is
     * reloaded from preferences in onResume, not in onActivityResult.
     */
    private String speakLanguageCode;
    /**
     * Code of the "to" language, shown in nativeLanguageLabel and toLanguageLabel; it is reloaded
     * the same way as speakLanguageCode.
     */
    private String listenLanguageCode;
    /**
     * Last text handed to the translation step by onCompletion.
     */
    private String inputText;
    /**
     * Code returned by the latest language pick; it reaches preferences only when it differs from
     * the other side's code.
     */
    private String selectedLanguageCode;

    /**
     * Holds Urdu text outside the boxes. It holds recognised speech when Urdu is the source, and
     * the "ur-hi" output when Urdu is spoken; a typed translation clears it.
     */
    private String pendingUrduText;

    /**
     * Music-stream volume read once in initViews at creation. onPause and onDestroy put it back
     * after onResume has raised the stream to its maximum.
     */
    private AudioManager audioManager;
    private int savedVolume;

    /**
     * Handles returns from LanguageSelectionActivity, which sends the chosen code under
     * Config.IntentValue.LANGUAGE_CODE. The YOUR request code updates the speak ("from") language
     * and the NATIVE one updates the listen ("to") language; each is saved with savingPref and
     * shown on two labels. The code fields are left alone here, because Android calls
     * onActivityResult just before onResume, and onResume reloads them from the saved preference.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Config.RequestCode.YOUR_LANGUAGE_SELECTION_CODE && resultCode == RESULT_OK)
        {
            selectedLanguageCode = data.getStringExtra(Config.IntentValue.LANGUAGE_CODE);
            // A pick equal to the current "to" language is refused with a toast and nothing is
            // saved, so the two directions stay distinguishable.
            if (Config.getMyPreference().getListen_lng().equals(selectedLanguageCode))
            {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.SAME_LANGUAGE_ERROR, Toast.LENGTH_SHORT);
                return;
            }
            Config.getMyPreference().setSpeak_lng(selectedLanguageCode);
            Config.getMyPreference().savingPref();
            yourLanguageLabel.setText(AvailableLanguages.getLanguages().get(selectedLanguageCode));
            fromLanguageLabel.setText(AvailableLanguages.getLanguages().get(selectedLanguageCode));
        }
        if(requestCode == Config.RequestCode.NATIVE_LANGUAGE_SELECTION_CODE && resultCode == RESULT_OK)
        {
            selectedLanguageCode = data.getStringExtra(Config.IntentValue.LANGUAGE_CODE);
            // Mirror check of the "to" pick against the saved "from" language.
            if (Config.getMyPreference().getSpeak_lng().equals(selectedLanguageCode))
            {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.SAME_LANGUAGE_ERROR, Toast.LENGTH_SHORT);
                return;
            }
            Config.getMyPreference().setListen_lng(selectedLanguageCode);
            Config.getMyPreference().savingPref();
            nativeLanguageLabel.setText(AvailableLanguages.getLanguages().get(selectedLanguageCode));
            toLanguageLabel.setText(AvailableLanguages.getLanguages().get(selectedLanguageCode));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * One click handler for every registered view. It compares the clicked view with each field by
     * reference. The checks are separate ifs, not else-ifs, so each block decides on its own.
     * Translate and speaker blocks check both language codes and the box text first, and return
     * early with a toast when either is missing.
     */
    @Override
    public void onClick(View view) {
        if (view == nativeCopyIcon) {
            Utility.copyToClipboard(getApplicationContext(), nativeTextInput.getText().toString());
        }
        if (view == nativeShareIcon) {
            Utility.shareText(getApplicationContext(), nativeTextInput.getText().toString());
        }
        // Here the native box is the source, so the direction fields take the swapped assignment
        // and languagePair is built with listenLanguageCode first. For example, with speak "en"
        // and listen "fr", the pair is formatted from "fr" then "en", and onCompletion takes its
        // second branch.
        if (view == nativeTranslateIcon) {
            Configuration.LISTENING_LANGUAGE = speakLanguageCode;
            Configuration.SPEAKING_LANGUAGES = listenLanguageCode;
            // The direction fields are written before validation, so they keep the new values even
            // when a toast is shown and the method returns.
            if (Utility.isEmpty(Configuration.LISTENING_LANGUAGE) || Utility.isEmpty(Configuration.SPEAKING_LANGUAGES)) {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.SELECT_LANGAUE, Toast.LENGTH_LONG);
                return;
            } else if (Utility.isEmpty(nativeTextInput.getText().toString())) {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.EMPTY_BOX, Toast.LENGTH_LONG);
                return;
            }
            languagePair = String.format(Configuration.LANGUAGE_FORMAT, listenLanguageCode, speakLanguageCode);
            // There is no speech step here, so the translation pipeline is started directly, as if
            // recognition had completed. No speech is pending, so typed Urdu is translated as typed.
            pendingUrduText = null;
            onCompletion(true);
        }
        if (view == yourCopyIcon) {
            Utility.copyToClipboard(getApplicationContext(), yourTextInput.getText().toString());
        }
        if (view == yourShareIcon) {
            Utility.shareText(getApplicationContext(), yourTextInput.getText().toString());
        }
        // Reverse of the native translate block. The "your" box is the source, so the pair starts
        // with speakLanguageCode and onCompletion takes its first branch.
        if (view == yourTranslateIcon) {
            Configuration.LISTENING_LANGUAGE = listenLanguageCode;
            Configuration.SPEAKING_LANGUAGES = speakLanguageCode;
            if (Utility.isEmpty(Configuration.SPEAKING_LANGUAGES) || Utility.isEmpty(Configuration.LISTENING_LANGUAGE)) {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.SELECT_LANGAUE, Toast.LENGTH_LONG);
                return;
            } else if (Utility.isEmpty(yourTextInput.getText().toString())) {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.EMPTY_BOX, Toast.LENGTH_LONG);
                return;
            }
            languagePair = String.format(Configuration.LANGUAGE_FORMAT, speakLanguageCode, listenLanguageCode);
            pendingUrduText = null;
            onCompletion(true);
        }
        // The layout and its label open the same picker with the same request code, so
        // onActivityResult treats both alike.
        if (view == fromLanguageLayout) {
            startActivityForResult(new Intent(getApplicationContext(), LanguageSelectionActivity.class), Config.RequestCode.YOUR_LANGUAGE_SELECTION_CODE);
        }
        if (view == toLanguageLayout) {
            startActivityForResult(new Intent(getApplicationContext(), LanguageSelectionActivity.class), Config.RequestCode.NATIVE_LANGUAGE_SELECTION_CODE);
        }
        if (view == fromLanguageLabel) {
            startActivityForResult(new Intent(getApplicationContext(), LanguageSelectionActivity.class),Config.RequestCode.YOUR_LANGUAGE_SELECTION_CODE);
        }
        if (view == toLanguageLabel) {
            startActivityForResult(new Intent(getApplicationContext(), LanguageSelectionActivity.class),Config.RequestCode.NATIVE_LANGUAGE_SELECTION_CODE);
            // Of the four picker triggers, only this one also shows an interstitial ad.
            AdsUtility.showIntestitialAds();
        }
        if (view == getStartedButton) {
            Config.getMyPreference().setStarted(true);
            Config.getMyPreference().savingPref();
            messageLayout.setVisibility(View.GONE);
            translationLayout.setVisibility(View.VISIBLE);
            enjoyText.setText("Keep Enjoying");
        }
        // Both boxes are emptied before the settings screen opens. When it closes, onResume
        // reloads the language codes and labels.
        if (view == settingIcon) {
            nativeTextInput.setText("");
            yourTextInput.setText("");
            startActivity(new Intent(getApplicationContext(), SettingActivity.class));
            AdsUtility.showIntestitialAds();
        }
        // Speaks the native box. The direction is set with the native box as the target side,
        // matching how translate() fills it. An empty box gives the EMPTY_EDIT toast rather than
        // EMPTY_BOX.
        if (view == nativeSpeakerIcon) {
            Configuration.LISTENING_LANGUAGE = listenLanguageCode;
            Configuration.SPEAKING_LANGUAGES = speakLanguageCode;
            if (Utility.isEmpty(Configuration.SPEAKING_LANGUAGES) || Utility.isEmpty(Configuration.LISTENING_LANGUAGE)) {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.SELECT_LANGAUE, Toast.LENGTH_LONG);
                return;
            } else if (Utility.isEmpty(nativeTextInput.getText().toString())) {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.EMPTY_EDIT, Toast.LENGTH_LONG);
                return;
            }
            // Urdu is spoken through Hindi: the box text first goes through "ur-hi", and
            // translateAndSpeak speaks that output.
            if (listenLanguageCode.equals("ur")) {
                translateAndSpeak(nativeTextInput.getText().toString(), "ur-hi", true);
            } else {
                TranslatorFactory.getInstance().getTranslator(TRANSLATOR_TYPE.TEXT_TO_SPEECH, this)
                        .initialize(nativeTextInput.getText().toString(), this);
            }
        }
        // Same setup as startNativeListening: it clears the native box, builds languagePair with
        // listenLanguageCode first and starts speech-to-text.
        if (view == nativeMicButton) {
            Configuration.LISTENING_LANGUAGE = speakLanguageCode;
            Configuration.SPEAKING_LANGUAGES = listenLanguageCode;
            if (Utility.isEmpty(Configuration.SPEAKING_LANGUAGES) || Utility.isEmpty(Configuration.LISTENING_LANGUAGE)) {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.SELECT_LANGAUE, Toast.LENGTH_LONG);
                return;
            }
            nativeTextInput.setText("");
            languagePair = String.format(Configuration.LANGUAGE_FORMAT, listenLanguageCode, speakLanguageCode);
            TranslatorFactory.getInstance().getTranslator(TRANSLATOR_TYPE.SPEECH_TO_TEXT, this)
                    .initialize("Hello There", this);
        }
        // Speaks the "your" box in the swapped direction. Urdu is checked on speakLanguageCode
        // because this box holds the speak language.
        if (view == yourSpeakerIcon) {
            Configuration.LISTENING_LANGUAGE = speakLanguageCode;
            Configuration.SPEAKING_LANGUAGES = listenLanguageCode;
            if (Utility.isEmpty(Configuration.SPEAKING_LANGUAGES) || Utility.isEmpty(Configuration.LISTENING_LANGUAGE)) {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.SELECT_LANGAUE, Toast.LENGTH_LONG);
                return;
            } else if (Utility.isEmpty(yourTextInput.getText().toString())) {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.EMPTY_EDIT, Toast.LENGTH_LONG);
                return;
            }
            if (speakLanguageCode.equals("ur")) {
                translateAndSpeak(yourTextInput.getText().toString(), "ur-hi", true);
            } else {
                TranslatorFactory.getInstance().getTranslator(TRANSLATOR_TYPE.TEXT_TO_SPEECH, this)
                        .initialize(yourTextInput.getText().toString(), this);
            }
        }
        // Same setup as startYourListening, with a toast instead of an early return when a code is
        // missing.
        if (view == yourMicButton) {
            Configuration.LISTENING_LANGUAGE = listenLanguageCode;
            Configuration.SPEAKING_LANGUAGES = speakLanguageCode;
            if (Utility.isEmpty(Configuration.SPEAKING_LANGUAGES) || Utility.isEmpty(Configuration.LISTENING_LANGUAGE)) {
                Utility.showToast(getApplicationContext(), Config.ToastMessages.SELECT_LANGAUE, Toast.LENGTH_LONG);
            } else {
                yourTextInput.setText("");
                languagePair = String.format(Configuration.LANGUAGE_FORMAT, speakLanguageCode, listenLanguageCode);
                TranslatorFactory.getInstance().getTranslator(TRANSLATOR_TYPE.SPEECH_TO_TEXT, this)
                        .initialize("Hello There",this);
            }
        }
    }

    /**
     * Carries the pipeline on after a conversion reports success; a false value stops it here. The
     * direction fields pick the branch, and the source box, or pendingUrduText for Urdu speech,
     * feeds translate with the stored languagePair. If the fields match neither direction, nothing
     * happens.
     */
    @Override
    public void onCompletion(boolean value) {
        if (!value) return;

        if (Configuration.LISTENING_LANGUAGE.equals(listenLanguageCode) && Configuration.SPEAKING_LANGUAGES.equals(speakLanguageCode)) {
            // When the source is Urdu speech, the recognised text sits in pendingUrduText rather
            // than the box. It first goes through "hi-ur", and translateAndSpeak then calls
            // translate() on the filled box. Typed Urdu is translated from its box.
            if (speakLanguageCode.equals("ur") && pendingUrduText != null) {
                inputText = pendingUrduText;
                translateAndSpeak(inputText, "hi-ur", false);
            } else {
                inputText = yourTextInput.getText().toString();
                translate(inputText, languagePair);
            }
        } else if (Configuration.LISTENING_LANGUAGE.equals(speakLanguageCode) && Configuration.SPEAKING_LANGUAGES.equals(listenLanguageCode)) {
            // Mirror case: Urdu is the listen language and the native box is the source.
            if (listenLanguageCode.equals("ur") && pendingUrduText != null) {
                inputText = pendingUrduText;
                translateAndSpeak(inputText, "hi-ur", false);
            } else {
                inputText = nativeTextInput.getText().toString();
                translate(inputText, languagePair);
            }
        }
    }

    /**
     * setContentView must come before initViews, which looks up every view with findViewById and
     * registers the listeners. The ads SDK is initialised with an empty completion listener, and
     * an interstitial is prepared before the views are wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        AdsUtility.InterstitialAdmob(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts back the volume captured at creation, undoing the maximum set in onResume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
    }

    /**
     * Error callback from the conversion engines. The message is shown as a long toast; the
     * direction fields, languagePair and pendingUrduText keep their values.
     */
    @Override
    public void onErrorOccured(String text) {
        Utility.showToast(getApplicationContext(), text, Toast.LENGTH_LONG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Returns the music stream to the saved level whenever the screen leaves the foreground.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,0);
    }

    /**
     * Reloads both language codes from preferences each time the screen comes back, including
     * after the picker and settings screens. settingPref runs before the getters are read. A code
     * equal to Config.SharedPref.NULL shows the prompt text instead of a language name, and an
     * empty code leaves the labels as they were.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Config.getMyPreference().settingPref();

        // These assignments give the first direction by default until an action sets its own.
        Configuration.SPEAKING_LANGUAGES = Config.getMyPreference().getSpeak_lng();
        Configuration.LISTENING_LANGUAGE = Config.getMyPreference().getListen_lng();
        speakLanguageCode = Config.getMyPreference().getSpeak_lng();
        listenLanguageCode = Config.getMyPreference().getListen_lng();
        if (!Utility.isEmpty(speakLanguageCode))
        {
            if (speakLanguageCode.equals(Config.SharedPref.NULL))
            {
                fromLanguageName = Config.SharedPref.SELECT_FROM_LANGUAGE;
            }
            else
            {
                fromLanguageName = AvailableLanguages.getLanguages().get(speakLanguageCode);
            }
            yourLanguageLabel.setText(fromLanguageName);
            fromLanguageLabel.setText(fromLanguageName);
        }
        if (!Utility.isEmpty(listenLanguageCode))
        {
            if (listenLanguageCode.equals(Config.SharedPref.NULL))
            {
                toLanguageName = Config.SharedPref.SELECT_TO_LANGUAGE;
            }
            else
            {
                toLanguageName = AvailableLanguages.getLanguages().get(listenLanguageCode);
            }
            nativeLanguageLabel.setText(toLanguageName);
            toLanguageLabel.setText(toLanguageName);
        }
        // Raises the music stream to its maximum with no UI flags; onPause and onDestroy restore
        // savedVolume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }

    /**
     * Takes text from a conversion and stores it on the source side of the current direction: the
     * your box in the first direction, the native box in the swapped one. When that side's
     * language is Urdu, the text goes to pendingUrduText instead, and the box is left for the Urdu
     * output of the later "hi-ur" pass.
     */
    @Override
    public void onSuccess(String text) {

        if (Configuration.LISTENING_LANGUAGE.equals(listenLanguageCode) && Configuration.SPEAKING_LANGUAGES.equals(speakLanguageCode))
        {
            if (speakLanguageCode.equals("ur")) {
                pendingUrduText = text;
            } else {
                yourTextInput.setText(text);
            }
        }
        else if (Configuration.LISTENING_LANGUAGE.equals(speakLanguageCode) && Configuration.SPEAKING_LANGUAGES.equals(listenLanguageCode))
        {
            if (listenLanguageCode.equals("ur")) {
                pendingUrduText = text;
            } else {
                nativeTextInput.setText(text);
            }
        }
    }

    /**
     * Press-and-hold for the mic layouts. ACTION_DOWN starts recognition after three checks: the
     * start message is hidden, both languages are set, and the network is available. ACTION_UP
     * stops recognition. A failed check returns false after a toast or dialog. Otherwise true is
     * returned, which consumes the event. Other actions, such as ACTION_MOVE, reach the final
     * return true and do nothing else.
     */
    @Override
    public boolean onTouch(View view, MotionEvent e) {
        if (view == yourMicButton) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {

                // initViews sets messageLayout to GONE, so this check passes unless the layout is
                // made visible again.
                if (messageLayout.getVisibility() != View.GONE) {
                    Utility.showToast(getApplicationContext(), Config.ToastMessages.GET_STARTED, Toast.LENGTH_LONG);
                    return false;
                }

                if (Utility.isEmpty(speakLanguageCode) || Utility.isEmpty(listenLanguageCode)) {
                    Utility.showToast(getApplicationContext(), Config.ToastMessages.SELECT_LANGAUE, Toast.LENGTH_LONG);
                    return false;
                }
                if(!Utility.isNetworkAvailable(this)) {
                    Utility.showNoInternetDialog(this);
                    return false;
                }
                // Starts recognition in the first direction, so the spoken text belongs to the
                // your box.
                startYourListening();
                Utility.showToast(getApplicationContext(), Config.ToastMessages.START_SPEAKING, Toast.LENGTH_SHORT);
            }
            // stopListening only calls disableRecognizer when Config.getiConvertor() returns a
            // converter.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                stopListening();
                Utility.showToast(getApplicationContext(), Config.ToastMessages.STOP_SPEAKING, Toast.LENGTH_SHORT);
            }
        }
        if (view == nativeMicButton) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {

                if (messageLayout.getVisibility() != View.GONE) {
                    Utility.showToast(getApplicationContext(), Config.ToastMessages.GET_STARTED, Toast.LENGTH_LONG);
                    return false;
                }

                if (Utility.isEmpty(speakLanguageCode) || Utility.isEmpty(listenLanguageCode)) {
                    Utility.showToast(getApplicationContext(), Config.ToastMessages.SELECT_LANGAUE, Toast.LENGTH_LONG);
                    return false;
                }

                if(!Utility.isNetworkAvailable(this)) {
                    Utility.showNoInternetDialog(this);
                    return false;
                }

                Utility.showToast(getApplicationContext(), Config.ToastMessages.START_SPEAKING, Toast.LENGTH_SHORT);
                // Starts recognition in the swapped direction, so the spoken text belongs to the
                // native box.
                startNativeListening();
            }
            if (e.getAction() == MotionEvent.ACTION_UP) {
                stopListening();
                Utility.showToast(getApplicationContext(), Config.ToastMessages.STOP_SPEAKING, Toast.LENGTH_SHORT);
            }
        }
        return true;
    }

    /**
     * Sets the swapped direction so recognised speech lands on the native side. It then clears the
     * native box, builds languagePair with listenLanguageCode first, and starts speech-to-text.
     * The string passed to initialize is a fixed literal, and this activity is the callback for
     * onSuccess, onCompletion and onErrorOccured.
     */
    private void startNativeListening() {
        Configuration.LISTENING_LANGUAGE = speakLanguageCode;
        Configuration.SPEAKING_LANGUAGES = listenLanguageCode;
        if (Utility.isEmpty(Configuration.LISTENING_LANGUAGE) || Utility.isEmpty(Configuration.SPEAKING_LANGUAGES))
        {
            Utility.showToast(getApplicationContext(), Config.ToastMessages.SELECT_LANGAUE, Toast.LENGTH_LONG);
        }
        else
        {
            nativeTextInput.setText("");
            languagePair = String.format(Configuration.LANGUAGE_FORMAT, listenLanguageCode, speakLanguageCode);

            TranslatorFactory.getInstance().getTranslator(TRANSLATOR_TYPE.SPEECH_TO_TEXT,DashboardActivity.this)
                    .initialize("Hello There",DashboardActivity.this);
        }
    }

    /**
     * Counterpart for the first direction: it clears the your box and builds the pair with
     * speakLanguageCode first.
     */
    private void startYourListening() {
        Configuration.LISTENING_LANGUAGE = listenLanguageCode;
        Configuration.SPEAKING_LANGUAGES = speakLanguageCode;
        if (Utility.isEmpty(Configuration.LISTENING_LANGUAGE) || Utility.isEmpty(Configuration.SPEAKING_LANGUAGES)) {
            Utility.showToast(getApplicationContext(), Config.ToastMessages.SELECT_LANGAUE, Toast.LENGTH_LONG);
        } else {
            yourTextInput.setText("");
            languagePair = String.format(Configuration.LANGUAGE_FORMAT, speakLanguageCode, listenLanguageCode);
            TranslatorFactory.getInstance().getTranslator(TRANSLATOR_TYPE.SPEECH_TO_TEXT,DashboardActivity.this)
                    .initialize("Hello There",DashboardActivity.this);
        }
    }

    /**
     * Asks the converter held by Config to stop recognition; the null check covers the case where
     * no converter has been stored yet.
     */
    private void stopListening() {
        if (Config.getiConvertor() != null) {
            Config.getiConvertor().disableRecognizer();
        }
    }

    /**
     * Captures the audio service and the current music volume before onResume raises it, and
     * stores this activity in Config. It then looks up and wires the views. Text views and icons
     * get click listeners, while the two mic layouts get touch listeners for the hold-to-talk
     * gesture in onTouch.
     */
    private void initViews() {

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Config.setContext(DashboardActivity.this);

        nativeSpeakerIcon = findViewById(R.id.native_speaker);
        yourSpeakerIcon = findViewById(R.id.your_speaker);

        yourMicButton = findViewById(R.id.your_mic);
        nativeMicButton = findViewById(R.id.native_mic);

        fromLanguageLabel = findViewById(R.id.txt_from_language);
        toLanguageLabel = findViewById(R.id.txt_to_language);

        fromLanguageLayout = findViewById(R.id.txt_from_language_layout);
        toLanguageLayout = findViewById(R.id.txt_to_language_layout);

        nativeTextInput = findViewById(R.id.native_language);
        yourTextInput = findViewById(R.id.your_language);

        nativeLanguageLabel = findViewById(R.id.native_Text);
        yourLanguageLabel = findViewById(R.id.your_Text);

        settingIcon = findViewById(R.id.setting_icon);
        settingIcon.setVisibility(View.VISIBLE);

        translationLayout = findViewById(R.id.layout_translation);
        messageLayout = findViewById(R.id.layout_message);
        // The start message is hidden and the translation layout is shown straight away, which
        // lets the mic checks in onTouch pass.
        messageLayout.setVisibility(View.GONE);

        nativeCopyIcon = findViewById(R.id.image_native_copy);
        nativeShareIcon = findViewById(R.id.image_native_share);
        nativeTranslateIcon = findViewById(R.id.native_translate);

        yourCopyIcon = findViewById(R.id.image_your_copy);
        yourShareIcon = findViewById(R.id.image_your_share);
        yourTranslateIcon = findViewById(R.id.your_translate);

        translationLayout.setVisibility(View.VISIBLE);

        nativeSpeakerIcon.setOnClickListener(this);
        yourSpeakerIcon.setOnClickListener(this);

        fromLanguageLabel.setOnClickListener(this);
        toLanguageLabel.setOnClickListener(this);

        settingIcon.setOnClickListener(this);

        yourMicButton.setOnTouchListener(this);
        nativeMicButton.setOnTouchListener(this);

        nativeShareIcon.setOnClickListener(this);
        nativeCopyIcon.setOnClickListener(this);
        nativeTranslateIcon.setOnClickListener(this);

        yourShareIcon.setOnClickListener(this);
        yourCopyIcon.setOnClickListener(this);
        yourTranslateIcon.setOnClickListener(this);
        fromLanguageLayout.setOnClickListener(this);
        toLanguageLayout.setOnClickListener(this);
    }

    /**
     * Sends text and langPair to TranslatorBackgroundTask, or shows the no-internet dialog. Gson
     * parses the response JSON into GetData, and only the first entry of getText() is used. The
     * target box is chosen from the direction fields when the response arrives, not when the
     * request was made. The result is written there, then spoken, going through the "ur-hi" pass
     * when the target language is Urdu.
     */
    private void translate(String text, String langPair) {
        if(Utility.isNetworkAvailable(this)) {
            // Replace legacy language codes with the ones the translation service expects
            if (langPair.contains("in"))
            {
                langPair = langPair.replace("in", "id");
            }
            else if (langPair.contains("iw"))
            {
                langPair = langPair.replace("iw", "he");
            }
            else if (langPair.contains("ji"))
            {
                langPair = langPair.replace("ji", "yi");
            }

            // execute hands the task the text first and the pair second.
            new TranslatorBackgroundTask(getApplicationContext()) {
                @Override
                public void onSuccess(String data) {
                    GetData getDataResponse = new Gson().fromJson(data, GetData.class);

                    if (Configuration.LISTENING_LANGUAGE.equals(listenLanguageCode) && Configuration.SPEAKING_LANGUAGES.equals(speakLanguageCode))
                    {
                        // First direction: the your box was the source, so the result goes to the
                        // native box, and the native language decides whether the Urdu speech pass
                        // is needed.
                        nativeTextInput.setText(getDataResponse.getText().get(0));
                        if (listenLanguageCode.equals("ur"))
                        {
                            translateAndSpeak(getDataResponse.getText().get(0), "ur-hi",true);
                        }
                        else
                        {
                            TranslatorFactory.getInstance().getTranslator(TRANSLATOR_TYPE.TEXT_TO_SPEECH, DashboardActivity.this)
                                    .initialize(getDataResponse.getText().get(0), DashboardActivity.this);
                        }
                    }
                    else if (Configuration.LISTENING_LANGUAGE.equals(speakLanguageCode) && Configuration.SPEAKING_LANGUAGES.equals(listenLanguageCode))
                    {
                        // Swapped direction: the result fills the your box, and Urdu is checked on
                        // speakLanguageCode.
                        yourTextInput.setText(getDataResponse.getText().get(0));
                        if (speakLanguageCode.equals("ur"))
                        {
                            translateAndSpeak(getDataResponse.getText().get(0), "ur-hi",true);
                        }
                        else
                        {
                            TranslatorFactory.getInstance().getTranslator(TRANSLATOR_TYPE.TEXT_TO_SPEECH, DashboardActivity.this)
                                    .initialize(getDataResponse.getText().get(0), DashboardActivity.this);
                        }
                    }
                }
            }.execute(text,langPair);
        }
        else
        {
            Utility.showNoInternetDialog(this);
        }
    }

    /**
     * Routes Urdu through an extra pass before or after the main translation. With toSpeak false
     * the result goes into the Urdu-side box, and that box's text is then passed to translate()
     * with languagePair. With toSpeak true the result is kept in pendingUrduText and spoken, while
     * the box keeps its Urdu text.
     */
    private void translateAndSpeak(String text, String langPair, boolean toSpeak) {
        // The Urdu pass needs the network too. Without it the dialog is shown, and neither the
        // speech nor the follow-up translate happens.
        if(Utility.isNetworkAvailable(this)) {
            new TranslatorBackgroundTask(getApplicationContext()) {
                @Override
                public void onSuccess(String data) {
                    GetData getDataResponse = new Gson().fromJson(data, GetData.class);
                    // Logs the first result under the "Result" tag before it is routed.
                    Utility.Logger("Result",getDataResponse.getText().get(0));
                    if (Configuration.LISTENING_LANGUAGE.equals(listenLanguageCode) && Configuration.SPEAKING_LANGUAGES.equals(speakLanguageCode))
                    {
                        // When toSpeak is true, both directions do the same thing: keep the pass
                        // output and speak it.
                        if (toSpeak)
                        {
                            pendingUrduText = getDataResponse.getText().get(0);
                            TranslatorFactory.getInstance().getTranslator(TRANSLATOR_TYPE.TEXT_TO_SPEECH, DashboardActivity.this)
                                    .initialize(getDataResponse.getText().get(0), DashboardActivity.this);
                        }
                        else
                        {
                            // toSpeak false is only passed from onCompletion after speech. In this
                            // direction that call happens when the speak language is Urdu, so the
                            // your box is filled before translate reads it.
                            if (speakLanguageCode.equals("ur"))
                            {
                                yourTextInput.setText(getDataResponse.getText().get(0));
                            }
                            else if (listenLanguageCode.equals("ur"))
                            {
                                nativeTextInput.setText(getDataResponse.getText().get(0));
                            }
                            translate(yourTextInput.getText().toString(), languagePair);
                        }
                    }
                    else if (Configuration.LISTENING_LANGUAGE.equals(speakLanguageCode) && Configuration.SPEAKING_LANGUAGES.equals(listenLanguageCode))
                    {
                        if (toSpeak)
                        {
                            pendingUrduText = getDataResponse.getText().get(0);
                            TranslatorFactory.getInstance().getTranslator(TRANSLATOR_TYPE.TEXT_TO_SPEECH, DashboardActivity.this)
                                    .initialize(getDataResponse.getText().get(0), DashboardActivity.this);
                        }
                        else
                        {
                            // Swapped direction: the Urdu side receives the pass output, and
                            // translate is called with that box's text and the stored
                            // languagePair.
                            if (speakLanguageCode.equals("ur"))
                            {
                                yourTextInput.setText(getDataResponse.getText().get(0));
                                translate(yourTextInput.getText().toString(), languagePair);
                            }
                            else if (listenLanguageCode.equals("ur"))
                            {
                                nativeTextInput.setText(getDataResponse.getText().get(0));
                                translate(nativeTextInput.getText().toString(), languagePair);
                            }
                        }
                    }
                }
            }.execute(text,langPair);
        }
        else
        {
            Utility.showNoInternetDialog(this);
        }
    }
}
