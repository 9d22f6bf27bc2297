// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.network.chat.*;

public record Item(String name) {
    /**
     * Gives the plain name here, not Minecraft's translatable description.
     */
    public Component m_41466_() { return Component.m_237113_(name); }
}
