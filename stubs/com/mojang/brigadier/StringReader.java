// Stand-in for Brigadier's StringReader: a typed command line and a cursor in it.
package com.mojang.brigadier;

import java.util.function.IntPredicate;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    /**
     * Reads on while the characters pass the test.
     */
    public String readWhile(IntPredicate test) {
        int start = cursor;
        while (canRead() && test.test(peek())) {
            cursor++;
        }
        return string.substring(start, cursor);
    }
}
