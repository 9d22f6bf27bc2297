// Minecraft stand-in: flat SNBT only, such as {Tame:1b,Variant:2,Name:"Rex"}; numbers are kept as doubles.
package net.minecraft.nbt;

import java.util.regex.*;

public class TagParser {
    private static final String ENTRY = "\\s*(\\w+)\\s*:\\s*(\"[^\"]*\"|[\\w.+-]+)\\s*";

    public static CompoundTag m_129359_(String text) {
        // Bad input throws IllegalArgumentException here, while Minecraft's parser throws the
        // checked CommandSyntaxException.
        if (!text.matches("\\s*\\{\\s*(" + ENTRY + "(," + ENTRY + ")*)?}\\s*")) throw new IllegalArgumentException("Bad SNBT: " + text);
        CompoundTag tag = new CompoundTag();
        for (Matcher entry = Pattern.compile(ENTRY).matcher(text); entry.find(); ) tag.put(entry.group(1), value(entry.group(2)));
        return tag;
    }

    private static Object value(String word) {
        if (word.startsWith("\"")) return word.substring(1, word.length() - 1);
        return word.matches("[+-]?\\d*\\.?\\d+[bslfdBSLFD]?") ? (Object) Double.parseDouble(word.replaceAll("[a-zA-Z]$", "")) : word;
    }
}
