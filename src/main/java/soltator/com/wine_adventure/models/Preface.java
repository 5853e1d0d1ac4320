/*
 * Text item typed PREFACE, holding one final string.
 */
package soltator.com.wine_adventure.models;

public class Preface extends ChapterContentItemBase{

    public final String text;

    public Preface(String text) {
        this.type = Type.PREFACE;
        this.text = text;
    }
}
