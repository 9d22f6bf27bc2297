// Forge stand-in.
package net.minecraftforge.common;

import net.minecraft.world.entity.*;

public class ForgeHooks {
    /**
     * Does nothing here, while Forge posts a LivingJumpEvent.
     */
    public static void onLivingJump(LivingEntity entity) {}
}
