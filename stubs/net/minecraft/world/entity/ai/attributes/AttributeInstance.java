// Minecraft stand-in.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new HashMap<>();

    public AttributeInstance(double base) { this.base = base; }

    /**
     * A modifier whose UUID is already present replaces the old one here, while Minecraft throws
     * IllegalArgumentException.
     */
    public void m_22125_(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }

    public double m_22135_() {
        double value = base;
        for (AttributeModifier modifier : modifiers.values()) value *= 1 + modifier.amount();
        return value;
    }
}
