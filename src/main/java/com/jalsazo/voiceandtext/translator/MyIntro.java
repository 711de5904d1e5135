/*
 * Intro slider shown on first start: three layout slides, then a check of the audio-recording and
 * network-state permissions on Done or Skip before the dashboard opens. From Android M upward,
 * checkPermissionsAndProceed either goes on directly or asks for the missing permissions.
 * onRequestPermissionsResult continues once the answer arrives. Below M, both buttons go straight
 * to the dashboard. Request code 2 ties each request to its result.
 */
package com.jalsazo.voiceandtext.translator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.paolorotolo.appintro.AppIntro;
import com.jalsazo.voiceandtext.translator.ActivityUtil.DashboardActivity;
import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.PrefUtil.MyPreference;
import com.jalsazo.voiceandtext.translator.Utility.AvailableLanguages;
import com.jalsazo.voiceandtext.translator.Utility.Utility;
import com.jalsazo.voiceandtext.translator.Utility.YnLanguages;

public class MyIntro extends AppIntro {

    private MyPreference preference;
    private YnLanguages ynLanguages;

    /**
     * Called by the AppIntro base class to build the screen; Config is set up first, and slides
     * appear in the order they are added.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initConfigAndLanguages();
        addSlide(AppIntroSampleSlider.newInstance(R.layout.app_intro1));
        addSlide(AppIntroSampleSlider.newInstance(R.layout.app_intro2));
        addSlide(AppIntroSampleSlider.newInstance(R.layout.app_intro3));
        setIndicatorColor(Color.parseColor("#004924"), Color.parseColor("#ff383838"));
        setBarColor(Color.parseColor("#ffffff"));
        setSeparatorColor(Color.parseColor("#ff383838"));
        setColorDoneText(Color.parseColor("#ff383838"));
        setColorSkipButton(Color.parseColor("#ff383838"));
        setNextArrowColor(Color.parseColor("#ff383838"));
        showStatusBar(false);
        showSkipButton(true);
        setVibrate(true);
        setVibrateIntensity(30);
        setDepthAnimation();
    }

    private void checkPermissionsAndProceed() {

        // Order matters: the result handler checks only the first entry, RECORD_AUDIO.
        final String[] needPermissions = {
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.ACCESS_NETWORK_STATE};
        if (hasPermissions(this, needPermissions)) {
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
            finish();
        } else {
            // The answer arrives asynchronously in onRequestPermissionsResult with the same code
            // 2, and this activity stays open meanwhile.
            ActivityCompat.requestPermissions(this, needPermissions, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes fall through and are ignored.
        switch (requestCode) {
            case 2: {

                // Only the first result, for RECORD_AUDIO, decides. An empty array means the
                // request was interrupted and is treated as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MyIntro.this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // On denial the intro stays open, so pressing Done or Skip runs the check
                    // again.
                    Utility.showToast(getApplicationContext(), Config.ToastMessages.PERMISSION_DENIED, Toast.LENGTH_LONG);
                }
            }
        }
    }

    @Override
    public void onDonePressed() {
        // Runtime permissions exist only from M on, so earlier versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsAndProceed();
        } else {
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
            finish();

        }
    }

    @Override
    public void onSlideChanged() {
    }

    @Override
    public void onNextPressed() {
    }

    @Override
    public void onSkipPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsAndProceed();
        } else {
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
            finish();
        }
    }

    /**
     * Returns false at the first permission not granted. Below M, or with a null context or array,
     * no check runs and it returns true; an empty array also gives true.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets the same Config statics as IntroActivity with fresh preference and language objects, so
     * they are present while this activity runs.
     */
    private void initConfigAndLanguages() {
        preference = new MyPreference(this);
        Config.setMyPreference(preference);
        ynLanguages = new YnLanguages();
        Config.setYnLanguages(ynLanguages);
        AvailableLanguages.getAllLanguages();
    }
}
