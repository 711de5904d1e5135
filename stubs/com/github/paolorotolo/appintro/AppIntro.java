/*
 * Stand-in for the AppIntro library (com.github.paolorotolo:appintro), whose served release is
 * built on the old support library and cannot take androidx fragments. It has only the members
 * that MyIntro calls: slides shown one at a time, with Skip, Next and Done buttons and a plain
 * dot indicator, all built in code.
 */
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {

    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private int selectedIndicatorColor = Color.DKGRAY;
    private int unselectedIndicatorColor = Color.LTGRAY;
    private boolean vibrate;
    private int vibrateIntensity;
    private FrameLayout container;
    private LinearLayout bar;
    private LinearLayout indicator;
    private View separator;
    private Button skipButton;
    private Button nextButton;
    private Button doneButton;

    public abstract void init(Bundle savedInstanceState);

    public abstract void onSkipPressed();

    public abstract void onNextPressed();

    public abstract void onDonePressed();

    public abstract void onSlideChanged();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        separator = new View(this);
        root.addView(separator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        bar = new LinearLayout(this);
        skipButton = button("Skip", v -> onSkipPressed());
        indicator = new LinearLayout(this);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // `Next` is the only way to change slides here, because there is no ViewPager; in the
        // library a swipe also moves between slides.
        nextButton = button("Next", v -> {
            showSlide(current + 1);
            onNextPressed();
            onSlideChanged();
        });
        doneButton = button("Done", v -> onDonePressed());
        root.addView(bar);
        setContentView(root);
        init(savedInstanceState);
        showSlide(0);
    }

    private Button button(String text, View.OnClickListener action) {
        Button button = new Button(this);
        button.setText(text);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(v -> {
            if (vibrate) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(vibrateIntensity);
            }
            action.onClick(v);
        });
        bar.addView(button);
        return button;
    }

    private void showSlide(int index) {
        current = index;
        getSupportFragmentManager().beginTransaction().replace(container.getId(), slides.get(index)).commitNow();
        boolean last = index == slides.size() - 1;
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
        indicator.removeAllViews();
        for (int i = 0; i < slides.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundColor(i == index ? selectedIndicatorColor : unselectedIndicatorColor);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 24);
            params.setMargins(8, 0, 8, 0);
            indicator.addView(dot, params);
        }
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
    }

    public void setIndicatorColor(int selectedColor, int unselectedColor) {
        selectedIndicatorColor = selectedColor;
        unselectedIndicatorColor = unselectedColor;
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }

    public void setColorDoneText(int color) {
        doneButton.setTextColor(color);
    }

    public void setColorSkipButton(int color) {
        skipButton.setTextColor(color);
    }

    public void setNextArrowColor(int color) {
        nextButton.setTextColor(color);
    }

    public void showStatusBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void showSkipButton(boolean show) {
        skipButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setVibrateIntensity(int milliseconds) {
        vibrateIntensity = milliseconds;
    }

    /**
     * Accepted only: this stand-in changes slides without an animation.
     */
    public void setDepthAnimation() {
    }
}
