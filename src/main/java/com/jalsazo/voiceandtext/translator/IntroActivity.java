/*
 * Launch screen that sets up the shared Config state, then sends the user to the intro slides on
 * the first start or straight to the dashboard otherwise. initConfig must run before the worker
 * thread starts, because the thread reads isFirstStart and myPreference, which initConfig fills.
 */
package com.jalsazo.voiceandtext.translator;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsazo.voiceandtext.translator.ActivityUtil.DashboardActivity;
import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.PrefUtil.MyPreference;
import com.jalsazo.voiceandtext.translator.Utility.AvailableLanguages;
import com.jalsazo.voiceandtext.translator.Utility.YnLanguages;

public class IntroActivity extends AppCompatActivity {

    public boolean isFirstStart;
    private MyPreference myPreference;
    private YnLanguages ynLanguages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intor);
        initConfig();
        // Replaces the process-wide default handler, so uncaught exceptions in any thread without
        // its own handler go to ThreadHandeling, which only prints them.
        Thread.setDefaultUncaughtExceptionHandler(new ThreadHandeling());

        Thread welcomeThread = new Thread() {
            @Override
            public void run() {
                PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                if (isFirstStart) {

                    // The flag is cleared as soon as the intro is opened, not when it completes.
                    myPreference.setFirstTime(false);
                    Intent i = new Intent(IntroActivity.this, MyIntro.class);
                    startActivity(i);
                    IntroActivity.this.finish();
                } else {
                    startActivity(new Intent(IntroActivity.this, DashboardActivity.class));
                    IntroActivity.this.finish();
                }
            }
        };
        welcomeThread.start();
    }

    private void initConfig() {
        myPreference = new MyPreference(this);
        Config.setMyPreference(myPreference);
        ynLanguages = new YnLanguages();
        Config.setYnLanguages(ynLanguages);
        AvailableLanguages.getAllLanguages();
        isFirstStart = myPreference.getFirstTime();
    }
}
