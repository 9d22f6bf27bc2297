// Forge stand-in.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public record EntityMountEvent(Entity getEntity, Entity getEntityBeingMounted, Level getLevel, boolean isMounting) {}
