/*
 * Declares the Font class, which has no fields or methods.
 */
package com.jalsazo.voiceandtext.translator.FontUtil;

public class Font {

}
