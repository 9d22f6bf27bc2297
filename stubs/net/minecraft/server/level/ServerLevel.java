// Minecraft stand-in: particles are printed.
package net.minecraft.server.level;

import net.minecraft.core.particles.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    /**
     * Returns count here, while Minecraft returns how many players the particles were sent to.
     */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf("[particles] %d x %s at (%.1f, %.1f, %.1f)%n", count, particle, x, y, z);
        return count;
    }
}
