// Minecraft stand-in: movement speed is its one attribute.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public class LivingEntity extends Entity {
    private final AttributeInstance speed;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        speed = new AttributeInstance(type.speed());
    }

    public double m_21133_(Attributes.Attribute attribute) { return m_21051_(attribute).m_22135_(); }
    /**
     * Any attribute other than movement speed gives null here, whereas a Minecraft living entity
     * also holds max health and its other registered attributes.
     */
    public AttributeInstance m_21051_(Attributes.Attribute attribute) { return attribute == Attributes.f_22279_ ? speed : null; }
}
