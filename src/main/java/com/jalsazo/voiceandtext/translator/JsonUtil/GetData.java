/*
 * Models a JSON translation reply with Gson annotations: the text, lang and code keys map to the
 * fields of those names, and the class is Serializable so a parsed reply can be passed where Java
 * serialization is used.
 */
package com.jalsazo.voiceandtext.translator.JsonUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetData implements Serializable {

    /**
     * Stays null when the reply has no text key.
     */
    @SerializedName("text")
    @Expose
    private List<String> text = null;
    @SerializedName("lang")
    @Expose
    private String lang;
    @SerializedName("code")
    @Expose
    private int code;
    private static final long serialVersionUID = 759663431342180505L;

    public int getCode() {
        return code;
    }

    public String getLang() {
        return lang;
    }

    public List<String> getText() {
        return text;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setText(List<String> text) {
        this.text = text;
    }
}
