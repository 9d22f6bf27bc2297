// Minecraft stand-in.
package net.minecraft.network.chat;

import net.minecraft.*;

/**
 * A record holding one style, where Minecraft's Component is an interface.
 */
public record Component(String getString, ChatFormatting style) {
    public static Component m_237113_(String text) { return new Component(text, null); }
    public Component m_130940_(ChatFormatting style) { return new Component(getString, style); }
}
