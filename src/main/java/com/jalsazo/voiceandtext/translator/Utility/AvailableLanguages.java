/*
 * Builds, from the device's installed locales, the languages that YnLanguages names, and keeps
 * them in two static fields: a code-to-name map and a LanguagesArray list with one entry per
 * language name. getAllLanguages fills both, and the getters return what the last call left. The
 * list is not cleared between calls, so a repeat call appends again and relies on the duplicate
 * pass to drop the re-added entries.
 */
package com.jalsazo.voiceandtext.translator.Utility;

import android.util.Log;

import com.jalsazo.voiceandtext.translator.ArrayUtil.LanguagesArray;
import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class AvailableLanguages {

    static HashMap<String, String> languages = new HashMap<>();
    static ArrayList<LanguagesArray> languagesArrays = new ArrayList<LanguagesArray>();

    /**
     * a function which will return all available locale languages that are listed in YnLanguages,
     * with duplicate language names removed from the languages list
     *
     * @return HashMap<String,String>
     */
    public static HashMap<String, String> getAllLanguages() {
        Locale[] locales = Locale.getAvailableLocales();
        Log.d("ContentValues", "getAllLanguages: "+locales.length);
        for (int i = 0; i < locales.length; i++) {
            // getDisplayLanguage() gives the language name in the default locale, so matching
            // against the English names in YnLanguages depends on the device language.
            if (Config.getYnLanguages().getHashMap().containsKey(locales[i].getDisplayLanguage())) {
                // Several locales share a code (en_US, en_GB), so the map keeps one entry per code
                // while the list gets one entry per locale.
                languages.put(locales[i].getLanguage(), locales[i].getDisplayLanguage());
                languagesArrays.add(new LanguagesArray(locales[i].getDisplayLanguage(), locales[i].getLanguage(), locales[i].getDisplayName(), locales[i]));
                Log.d("ContentValues", "getAllLanguages: "+languagesArrays.size());
            }
        }

        // Flags each later entry whose name equals an earlier one; for English from en_US, en_GB
        // and en_IN, the first stays and the other two are flagged, then removed by the iterator
        // below.
        for (int i = 0; i <languagesArrays.size() ; i++) {

            for (int j = i+1; j < languagesArrays.size() ; j++) {
               if(languagesArrays.get(i).getLanguageName().equals(languagesArrays.get(j).getLanguageName())){
                   languagesArrays.get(j).setDuplicate(true);
               }
            }
        }

        Iterator<LanguagesArray> iter = languagesArrays.iterator();
        while (iter.hasNext()) {
            LanguagesArray language = iter.next();
            if (language.isDuplicate()) {
                iter.remove();
            }
        }


        setLanguagesArrays(languagesArrays);

       setLanguages(languages);
        return languages;
    }


    public static HashMap<String, String> getLanguages() {
        return languages;
    }



    public static ArrayList<LanguagesArray> getLanguagesArrays() {
        return languagesArrays;
    }

    public static void setLanguages(HashMap<String, String> languages) {
        AvailableLanguages.languages = languages;
    }

    public static void setLanguagesArrays(ArrayList<LanguagesArray> languagesArrays) {
        AvailableLanguages.languagesArrays = languagesArrays;
    }
}
