// Forge stand-in: a few vanilla entries.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPES = new Registry<>();
    public static final Registry<ParticleType<?>> PARTICLE_TYPES = new Registry<>();

    static {
        ITEMS.add("air", Items.f_41852_);
        ITEMS.add("carrot", new Item("Carrot"));
        ENTITY_TYPES.add("horse", new EntityType<>("minecraft:horse", Mob::new, 1.4F, 1.6F, 0.225));
        ENTITY_TYPES.add("parrot", new EntityType<>("minecraft:parrot", Mob::new, 0.5F, 0.9F, 0.2));
        ENTITY_TYPES.add("dolphin", new EntityType<>("minecraft:dolphin", Mob::new, 0.9F, 0.6F, 0.3));
        ENTITY_TYPES.add("boat", new EntityType<>("minecraft:boat", Entity::new, 1.4F, 0.6F, 0));
        for (Object particle : new Object[] {ParticleTypes.f_123755_, ParticleTypes.f_123760_, ParticleTypes.f_123744_, ParticleTypes.f_123750_, ParticleTypes.f_123795_})
            PARTICLE_TYPES.add(particle.toString(), (ParticleType<?>) particle);
    }

    public static class Registry<V> extends HashMap<ResourceLocation, V> {
        private void add(String id, V value) { put(ResourceLocation.m_135820_(id), value); }

        /**
         * An unknown id gives null here, while Forge's item and entity type registries give their
         * default entries, air and pig.
         */
        public V getValue(ResourceLocation id) { return get(id); }
    }
}
