// Minecraft stand-in.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * Only five types exist here, each an unregistered object holding its id. Minecraft registers
     * many more in its particle registry.
     */
    public static final ParticleOptions f_123755_ = new Simple("minecraft:smoke"), f_123760_ = new Simple("minecraft:portal"),
            f_123744_ = new Simple("minecraft:flame"), f_123750_ = new Simple("minecraft:heart"), f_123795_ = new Simple("minecraft:bubble");

    private static class Simple extends ParticleType<Simple> implements ParticleOptions {
        Simple(String id) { super(id); }
    }
}
