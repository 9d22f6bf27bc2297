/*
 * Asks the server to summon again the mount this sender summoned last, whose name is kept in
 * lastSummonedMount of the cached player file. The handler runs on the server's main thread. It
 * does nothing when there is no sender, no file or no stored name.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.entity.MountController;
import fr.teltavel.epicka.json.JsonPlayer;
import fr.teltavel.epicka.json.PlayerConfigCache;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public record PacketQuickMountRequest() {

    public PacketQuickMountRequest(FriendlyByteBuf buf) {
        this();
    }

    public static void register(SimpleChannel channel, int id) {
        channel.registerMessage(id, PacketQuickMountRequest.class, PacketQuickMountRequest::encode, PacketQuickMountRequest::new, PacketQuickMountRequest::handle);
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public static void send() {
        PacketMount.sendToServer(new PacketQuickMountRequest());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                JsonPlayer.PlayerMountConfig cfg = PlayerConfigCache.getConfig(player.m_20148_());
                // The stored name is passed as it is. This code does not check that the entry
                // still exists or is still enabled.
                if (cfg != null && cfg.lastSummonedMount != null) MountController.summonMount(player, cfg.lastSummonedMount);
            }
        });
        context.setPacketHandled(true);
    }
}
