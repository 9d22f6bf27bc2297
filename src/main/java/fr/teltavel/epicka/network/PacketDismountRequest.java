/*
 * An empty message from client to server asking for the sender's mount to be removed. The handler
 * queues its work on the server's main thread with enqueueWork. It looks up the mount in
 * MountController.controlledMounts by the sender's UUID and passes it to cleanupMount. With no
 * sender or no mount it does nothing.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.entity.MountController;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public record PacketDismountRequest() {

    /**
     * Reads nothing because encode writes nothing; the two must change together.
     */
    public PacketDismountRequest(FriendlyByteBuf buf) {
        this();
    }

    public static void register(SimpleChannel channel, int id) {
        channel.registerMessage(id, PacketDismountRequest.class, PacketDismountRequest::encode, PacketDismountRequest::new, PacketDismountRequest::handle);
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public static void send() {
        PacketMount.sendToServer(new PacketDismountRequest());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                Entity mount = MountController.controlledMounts.get(player.m_20148_());
                if (mount != null) MountController.cleanupMount(player.m_20148_(), mount);
            }
        });
        context.setPacketHandled(true);
    }
}
