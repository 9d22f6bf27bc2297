// Forge stand-in: the host posts the end of each tick.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.*;

public class TickEvent {
    public final Phase phase = Phase.END;

    public enum Phase { END }

    public static class ClientTickEvent extends TickEvent {}

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Player player) { this.player = player; }
    }
}
