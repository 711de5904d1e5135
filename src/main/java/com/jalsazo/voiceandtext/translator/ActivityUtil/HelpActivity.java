/*
 * Shows a help screen that lists five instruction strings from resources through
 * InstructionAdapter, with a back icon that closes the screen and a large banner ad. onCreate sets
 * the layout first, then calls setupViews and loadLargeBannerAd, because every findViewById lookup
 * in those methods reads the inflated layout.
 */
package com.jalsazo.voiceandtext.translator.ActivityUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsazo.voiceandtext.translator.AdapterUtil.InstructionAdapter;
import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.R;
import com.jalsazo.voiceandtext.translator.Utility.AdsUtility;
import com.jalsazo.voiceandtext.translator.Utility.Utility;

import java.util.ArrayList;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView instructionList;

    private InstructionAdapter instructionAdapter;

    /**
     * The five strings are added in setupViews in display order, before the adapter is created
     * with this list.
     */
    private ArrayList<String> instructions = new ArrayList<>();

    ImageView backIcon;

    TextView menuText;

    LinearLayout adView;

    /**
     * Shows the large banner ad when a network is available
     */
    private void loadLargeBannerAd() {
        // Without a network, no ad request is made and the container keeps the visibility the
        // layout gives it.
        if (Utility.isNetworkAvailable(this)) {
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdsUtility.admobLargeBannerCall(this, adView);
        }
    }

    /**
     * Setting up all the views
     */
    private void setupViews() {
        adView = findViewById(R.id.adView);
        instructions.add(getResources().getString(R.string.first));
        instructions.add(getResources().getString(R.string.second));
        instructions.add(getResources().getString(R.string.third));
        instructions.add(getResources().getString(R.string.fourth));
        instructions.add(getResources().getString(R.string.fifth));
        instructionList = findViewById(R.id.listview_instructions);
        instructionAdapter = new InstructionAdapter(this, instructions);
        instructionList.setAdapter(instructionAdapter);
        backIcon = findViewById(R.id.back_icon);
        menuText = findViewById(R.id.menu_Text);
        backIcon.setVisibility(View.VISIBLE);
        menuText.setText(Config.MenuText.INSTRUCTION_TEXT);
        backIcon.setOnClickListener(this);
    }


    /**
     * override method for view listeners
     */
    @Override
    public void onClick(View view) {
        // Only the back icon registers this listener, so a click on any other view does nothing.
        if (view == backIcon) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        AdsUtility.InterstitialAdmob(this);
        setupViews();
        loadLargeBannerAd();
    }

}
