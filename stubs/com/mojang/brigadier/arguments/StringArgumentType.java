// Stand-in for Brigadier's StringArgumentType: one plain word, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    /**
     * A word of letters, digits and _ - . + only; any other character ends it.
     */
    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) {
        if (greedy) {
            return reader.readWhile(c -> true);
        }
        return reader.readWhile(c -> Character.isLetterOrDigit(c) || "_-.+".indexOf(c) >= 0);
    }
}
