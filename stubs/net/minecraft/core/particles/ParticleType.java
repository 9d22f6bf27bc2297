// Minecraft stand-in.
package net.minecraft.core.particles;

public class ParticleType<T> {
    private final String id;

    public ParticleType(String id) { this.id = id; }

    /**
     * Here toString gives the id; Minecraft's ParticleType stores no id.
     */
    @Override public String toString() { return id; }
}
