// Minecraft stand-in: it has no AI or path to run; spawning rolls a random variant.
package net.minecraft.world.entity;

import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public class Mob extends LivingEntity {
    public boolean noAi, persistenceRequired;

    public Mob(EntityType<?> type, Level level) { super(type, level); }

    public Object m_6518_(ServerLevel level, Object difficulty, MobSpawnType reason, Object spawnData, CompoundTag tag) { loaded.put("Variant", Math.random()); return spawnData; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    /**
     * Returns a new navigation on each call, and its stop does nothing, while Minecraft returns
     * the mob's single navigation.
     */
    public PathNavigation m_21573_() { return new PathNavigation(); }
    public void m_21530_() { persistenceRequired = true; }

    public static class PathNavigation {
        public void m_26573_() {}
    }
}
