/*
 * Stand-in for the simplelinkabletext library's LinkableTextView, written for this project (the
 * library is not served). A TextView used as setText(String).addLink(s)(...).build(): build()
 * shows the text with every match of each link's pattern turned into a ClickableSpan (colour,
 * underline and bold as the link says) that calls the link's listener with the matched text;
 * LinkMovementMethod delivers the taps. Where links overlap, the one added first wins.
 */
package com.apradanas.simplelinkabletext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkableTextView extends TextView {

    private String pendingText = "";
    private final List<Link> pendingLinks = new ArrayList<>();

    public LinkableTextView(Context context) {
        super(context);
    }

    public LinkableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text as it is and starts a new set of links for the next build(). */
    public LinkableTextView setText(String text) {
        pendingText = text == null ? "" : text;
        pendingLinks.clear();
        super.setText(pendingText);
        return this;
    }

    public LinkableTextView addLink(Link link) {
        if (link != null) {
            pendingLinks.add(link);
        }
        return this;
    }

    public LinkableTextView addLinks(List<Link> links) {
        if (links != null) {
            for (Link link : links) {
                addLink(link);
            }
        }
        return this;
    }

    /** Applies the added links to the text given to setText(String) and shows the result. */
    public void build() {
        SpannableString spannable = new SpannableString(pendingText);
        boolean[] taken = new boolean[pendingText.length()];
        boolean anyLink = false;
        for (Link link : pendingLinks) {
            Pattern pattern = link.getPattern();
            if (pattern == null) {
                continue;
            }
            Matcher matcher = pattern.matcher(pendingText);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (start == end || overlaps(taken, start, end)) {
                    continue;
                }
                for (int i = start; i < end; i++) {
                    taken[i] = true;
                }
                spannable.setSpan(new LinkSpan(link, matcher.group()), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (link.getTextStyle() == Link.TextStyle.BOLD) {
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                anyLink = true;
            }
        }
        if (anyLink) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        super.setText(spannable);
    }

    private static boolean overlaps(boolean[] taken, int start, int end) {
        for (int i = start; i < end; i++) {
            if (taken[i]) {
                return true;
            }
        }
        return false;
    }

    private static final class LinkSpan extends ClickableSpan {
        private final Link link;
        private final String matchedText;

        LinkSpan(Link link, String matchedText) {
            this.link = link;
            this.matchedText = matchedText;
        }

        @Override
        public void onClick(View widget) {
            Link.OnClickListener listener = link.getClickListener();
            if (listener != null) {
                listener.onClick(matchedText);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(link.hasTextColor() ? link.getTextColor() : paint.linkColor);
            paint.setUnderlineText(link.isUnderlined());
        }
    }
}
