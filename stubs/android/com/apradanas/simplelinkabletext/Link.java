/*
 * Stand-in for the simplelinkabletext library's Link, written for this project (the library is
 * not served). Describes which parts of a LinkableTextView's text become clickable (every match of
 * the pattern) and how they look; the click listener gets the matched text.
 */
package com.apradanas.simplelinkabletext;

import java.util.regex.Pattern;

public class Link {

    public interface OnClickListener {
        void onClick(String clickedText);
    }

    public enum TextStyle {
        NORMAL, BOLD
    }

    private final Pattern pattern;
    private String text;
    private int textColor;
    private boolean textColorSet;
    private boolean underlined = true;
    private TextStyle textStyle = TextStyle.NORMAL;
    private OnClickListener clickListener;

    public Link(Pattern pattern) {
        this.pattern = pattern;
    }

    /**
     * Literal text to mark when the link has no pattern. A link made with a pattern marks the
     * pattern's matches and keeps this text only as a label: the shown text is never replaced.
     */
    public Link setText(String text) {
        this.text = text;
        return this;
    }

    public Link setTextColor(int color) {
        this.textColor = color;
        this.textColorSet = true;
        return this;
    }

    public Link setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public Link setTextStyle(TextStyle style) {
        this.textStyle = style == null ? TextStyle.NORMAL : style;
        return this;
    }

    public Link setClickListener(OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    Pattern getPattern() {
        if (pattern != null) {
            return pattern;
        }
        return text == null || text.isEmpty() ? null : Pattern.compile(Pattern.quote(text));
    }

    boolean hasTextColor() {
        return textColorSet;
    }

    int getTextColor() {
        return textColor;
    }

    boolean isUnderlined() {
        return underlined;
    }

    TextStyle getTextStyle() {
        return textStyle;
    }

    OnClickListener getClickListener() {
        return clickListener;
    }
}
