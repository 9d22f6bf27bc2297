// Forge stand-in: one client, connected as one server player, which the host sets.
package net.minecraftforge.network;

import java.util.function.*;

import net.minecraft.server.level.*;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>();
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static ServerPlayer connection;

    public PacketTarget noArg() { return new PacketTarget(true, connection); }

    public PacketTarget with(Supplier<T> player) { return new PacketTarget(false, (ServerPlayer) player.get()); }

    public record PacketTarget(boolean toServer, ServerPlayer player) {}
}
