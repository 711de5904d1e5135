/*
 * Holds a fixed comma-separated list of language names and, in the constructor, splits it into an
 * array and a map from each name to its position. Callers use the map to check whether a language
 * name is supported.
 */
package com.jalsazo.voiceandtext.translator.Utility;

import java.util.HashMap;

/**
 * YnLanguages holds the supported language names, as a name-to-index hash map as well as the raw comma-separated String
 */
public class YnLanguages {
    String languagesString;

    String[] languageArray;
    HashMap<String, Integer> languageIndexMap;



    public YnLanguages() {
        languageIndexMap = new HashMap<String, Integer>();
        languagesString="Azerbaijan,Malayalam,Albanian,Maltese,Amharic,Macedonian,English,Maori,Arabic,Marathi,Armenian,Mari,Afrikaans,Mongolian,Basque,German,Bashkir,Nepali,Belarusian,Norwegian,Bengali,Punjabi,Burmese,Papiamento,Bulgarian,Persian,Bosnian,Polish,Welsh,Portuguese,Hungarian,Romanian,Vietnamese,Russian,Haitian (Creole),Cebuano,Galician,Serbian,Dutch,Sinhala,Hill Mari,Slovakian,Greek,Slovenian,Georgian,Swahili,Gujarati,Sundanese,Danish,Tajik,Hebrew,Thai,Yiddish,Tagalog,Indonesian,Tamil,Irish,Tatar,Italian,Telugu,Icelandic,Turkish,Spanish,Udmurt,Kazakh,Uzbek,Kannada,Ukrainian,Catalan,Urdu,Kyrgyz,Finnish,Chinese,French,Korean,Hindi,Xhosa,Croatian,Khmer,Czech,Laotian,Swedish,Latin,Scottish,Latvian,Estonian,Lithuanian,Esperanto,Luxembourgish,Javanese,Malagasy,Japanese,Malay";

        // Splitting only on commas keeps entries such as Haitian (Creole) and Hill Mari whole; a
        // repeated name would keep its last index.
        languageArray = languagesString.split(",");



        for (int i = 0; i < languageArray.length; i++) {
            // The index follows list order: Azerbaijan maps to 0, Malayalam to 1, Albanian to 2.
            languageIndexMap.put(languageArray[i], i);


        }

    }


    public HashMap<String, Integer> getHashMap() {
        return languageIndexMap;
    }


    public String getLanguages() {
        return languagesString;
    }


}
