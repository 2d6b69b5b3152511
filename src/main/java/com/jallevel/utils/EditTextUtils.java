/*
 * Provides InputFilter arrays that strip emoji. The shared filter returns null to accept the input
 * as typed, or a rebuilt text without the dropped characters.
 */
package com.jallevel.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class EditTextUtils {

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // Drops surrogate halves (so every supplementary character), other symbols, the
                // variation selector FE0F and the zero-width joiner 200D.
                boolean emoji = type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                        || c == 0xFE0F || c == 0x200D;
                if (emoji && sb == null) {
                    // The builder is created at the first dropped character and seeded with the
                    // characters before it. Example: a😀b becomes ab.
                    sb = new StringBuilder(source.subSequence(start, i));
                } else if (!emoji && sb != null) {
                    sb.append(c);
                }
            }
            return sb;
        }
    };

    /**
     * Drops emoji from the input.
     */
    public static InputFilter[] emojiFilter() {
        return new InputFilter[]{EMOJI_FILTER};
    }

    public static InputFilter[] emojiFilter(int maxLength) {
        // Filters run in array order, so the length limit counts only the characters that survive
        // the emoji filter.
        return new InputFilter[]{EMOJI_FILTER, new InputFilter.LengthFilter(maxLength)};
    }
}
