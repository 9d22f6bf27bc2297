// Minecraft stand-in.
package net.minecraft.client.player;

import java.util.*;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class LocalPlayer extends Player {
    public final Input f_108618_ = new Input();

    public LocalPlayer(Level level, UUID id, String name) { super(level, id, name); }

    /**
     * Here Input is a nested class of plain fields that nothing fills in. In Minecraft it is a
     * separate class that is updated from the keys each tick.
     */
    public static class Input {
        public float f_108567_, f_108566_; // forward, left
        public boolean f_108572_; // jumping
    }
}
