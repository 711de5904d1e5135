/*
 * Fragment that shows one intro slide by inflating a layout resource passed in its arguments.
 * newInstance stores the id in the argument bundle, onCreate reads it back, and onCreateView
 * inflates it. The bundle survives fragment re-creation, unlike a field set directly.
 */
package com.jalsazo.voiceandtext.translator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class AppIntroSampleSlider extends Fragment {

    private int layoutResource;

    public static AppIntroSampleSlider newInstance(int layoutResId) {

        AppIntroSampleSlider slide = new AppIntroSampleSlider();

        Bundle bundle = new Bundle();
        bundle.putInt("layoutResId", layoutResId);
        slide.setArguments(bundle);

        return slide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the key, layoutResource stays 0 and inflating it fails.
        if (getArguments() != null && getArguments().containsKey("layoutResId")) {
            layoutResource = getArguments().getInt("layoutResId");
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutResource, container, false);
    }
}
