/*
 * Keeps the speech settings, the speaking and listening languages, pitch, speech rate, volume and
 * a started flag, in fields mirrored to a private SharedPreferences file. The constructor sets
 * defaults and then loads saved values over them; setters change only the fields, and nothing
 * reaches storage until savingPref writes all six at once. A separate firstStart flag is read and
 * written straight to storage. Each remove method deletes one stored key but then resets all three
 * rates in memory.
 */
package com.jalsazo.voiceandtext.translator.PrefUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;

public class MyPreference {

    String speakLng;
    String listenLng;
    float pitch;
    float speech;
    float volume;
    boolean started;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public MyPreference(Context context) {
        this.speakLng = Config.SharedPref.NULL;
        this.listenLng = Config.SharedPref.NULL;
        // Defaults are pitch 1.3, speech rate 1.0, volume 0.0 and the text "null" for both
        // languages; settingPref keeps these for any key not yet saved.
        this.pitch = 1.3f;
        this.speech = 1.0f;
        this.volume = 0.0f;
        this.started = false;
        this.preferences = context.getSharedPreferences(Config.SharedPref.PREFERENCE_FILE, Context.MODE_PRIVATE);
        // Must follow the preferences assignment above, since settingPref reads from it with the
        // current fields as fallbacks, e.g. on a fresh install pitch stays 1.3.
        settingPref();
    }

    /**
     * Returns true when the key was never written, so a new install reports a first start until
     * setFirstTime(false) is stored.
     */
    public boolean getFirstTime() {
        return preferences.getBoolean("firstStart", true);
    }

    public void setFirstTime(boolean firstTime) {
        editor = preferences.edit();
        editor.putBoolean("firstStart", firstTime);
        editor.commit();
    }

    public String getSpeak_lng() {
        return speakLng;
    }

    public String getListen_lng() {
        return listenLng;
    }

    public float getPitch() {
        return pitch;
    }

    public float getSpeech() {
        return speech;
    }

    public float getVolume() {
        return volume;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Changes only the field; the value survives a restart only if savingPref runs afterwards.
     */
    public void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * Returns this so several setters can be chained before a single savingPref call.
     */
    public MyPreference setSpeak_lng(String speak_lng) {
        this.speakLng = speak_lng;
        return this;
    }

    public MyPreference setListen_lng(String listen_lng) {
        this.listenLng = listen_lng;
        return this;
    }

    public MyPreference setPitch(float pitch) {
        this.pitch = pitch;
        return this;
    }

    public MyPreference setSpeech(float speech) {
        this.speech = speech;
        return this;
    }

    public MyPreference setVolume(float volume) {
        this.volume = volume;
        return this;
    }

    /**
     * Writes all six fields in one synchronous commit, so every unsaved change made through the
     * setters is stored together.
     */
    public void savingPref() {
        editor = preferences.edit();
        editor.putString(Config.SharedPref.SPEAKING_LANGUAGE, getSpeak_lng());
        editor.putString(Config.SharedPref.LISTENING_LANGUAGE, getListen_lng());
        editor.putFloat(Config.SharedPref.PITCH_RATE, getPitch());
        editor.putFloat(Config.SharedPref.SPEECH_RATE, getSpeech());
        editor.putFloat(Config.SharedPref.VOLUME, getVolume());
        editor.putBoolean(Config.SharedPref.STARTED, isStarted());
        editor.commit();
    }

    /**
     * Reads each key with the current field as its default, so a missing key leaves that field
     * unchanged rather than clearing it.
     */
    public void settingPref() {
        this.speakLng = preferences.getString(Config.SharedPref.SPEAKING_LANGUAGE, getSpeak_lng());
        this.listenLng = preferences.getString(Config.SharedPref.LISTENING_LANGUAGE, getListen_lng());
        this.pitch = preferences.getFloat(Config.SharedPref.PITCH_RATE, getPitch());
        this.volume = preferences.getFloat(Config.SharedPref.VOLUME, getVolume());
        this.speech = preferences.getFloat(Config.SharedPref.SPEECH_RATE, getSpeech());
        this.started = preferences.getBoolean(Config.SharedPref.STARTED, isStarted());
    }

    /**
     * Removes only the stored pitch, then resetRates sets pitch, volume and speech back to their
     * defaults in memory; stored speech and volume stay in the file and return at the next
     * settingPref.
     */
    public void removePitch() {
        editor = preferences.edit();
        editor.remove(Config.SharedPref.PITCH_RATE);
        editor.commit();
        resetRates();
    }

    public void removeSpeech() {
        editor = preferences.edit();
        editor.remove(Config.SharedPref.SPEECH_RATE);
        editor.commit();
        resetRates();
    }

    public void removeVolume() {
        editor = preferences.edit();
        editor.remove(Config.SharedPref.VOLUME);
        editor.commit();
        resetRates();
    }

    /**
     * Same values as the constructor's defaults; keep the two in step.
     */
    private void resetRates() {
        this.pitch = 1.3f;
        this.volume = 0.0f;
        this.speech = 1.0f;
    }
}
