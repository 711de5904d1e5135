package com.jalsazo.voiceandtext.translator.ConstantUtil;

//all the server dealing or Yandex translation api credentials

public class Constant {


    //Yandex translation api key
    public static class Credentials {
        public static String YANDEX_API_KEY = "YOUR_YANDEX_API_KEY";

    }

    //server url
    public static class ServerUrl {
        /**
         * Ends with the key query parameter, so the API key must be appended right after it.
         */
        public static String BASE_URL = "https://translate.yandex.net/api/v1.5/tr.json/translate?key=";

    }

}
