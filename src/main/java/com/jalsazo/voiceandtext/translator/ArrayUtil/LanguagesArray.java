/*
 * Holds one language entry: a display name, a code, an optional country, an optional Locale and a
 * duplicate flag. Three constructors fill different subsets and leave the rest null; the name and
 * code setters return the object for chaining, while the other setters return nothing.
 */
package com.jalsazo.voiceandtext.translator.ArrayUtil;

import java.util.Locale;

public class LanguagesArray {

    String languageName;
    String languageCode;
    String languageCountry;
    Locale locale;
    /**
     * Starts false for every instance; only setDuplicate changes it.
     */
    boolean duplicate=false;

    /**
     * Leaves the country null until setLangugaeCountry is called.
     */
    public LanguagesArray(String languageName, String languageCode, Locale locale) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.locale = locale;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLangugaeCountry() {
        return languageCountry;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    /**
     * Returns this, so calls chain, e.g. entry.setLanguageCode(code).setLanguageName(name).
     */
    public LanguagesArray setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public LanguagesArray setLanguageName(String languageName) {
        this.languageName = languageName;
        return this;
    }

    public void setLangugaeCountry(String languageCountry) {
        this.languageCountry = languageCountry;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public LanguagesArray(String languageName, String languageCode, String languageCountry, Locale locale) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.languageCountry = languageCountry;
        this.locale = locale;
    }


    /**
     * Leaves country and locale null, so getLocale returns null unless setLocale runs.
     */
    public LanguagesArray(String languageName, String languageCode) {
        this.languageName = languageName;
        this.languageCode = languageCode;
    }

}
