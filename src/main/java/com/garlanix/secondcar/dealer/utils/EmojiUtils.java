package com.garlanix.secondcar.dealer.utils;

/**
 * Finds emoji in typed text, which the servers do not store.
 */
public class EmojiUtils {

    /**
     * True when the text holds an emoji: a character outside the basic plane (surrogate pair),
     * a symbol or dingbat (U+2600-U+27BF), or an emoji joiner, keycap or variation selector.
     * Null or empty text holds none.
     */
    public static boolean isEmojiCharacter(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (isEmoji(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || c == 0x200D || c == 0x20E3 || c == 0xFE0F;
    }
}
