package com.quavatro.ic2.activities;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other pictographic symbols from typed or pasted text: every surrogate (all
 * characters beyond the Basic Multilingual Plane, where most emoji live) and every "other symbol"
 * character (such as ☺ or ✈). Letters, digits and punctuation pass unchanged.
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                kept.append(source.charAt(i));
            }
        }
        // null keeps the input as it is, spans included
        return kept.length() == end - start ? null : kept;
    }
}
