/*
 * Asks the server to summon the mount whose custom name the client chose in its UI. send builds
 * and sends the request, and the server handler calls MountController.summonMount for the sending
 * player on the server thread.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.entity.MountController;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public record PacketUiMountRequest(String mountCustomName) {

    public PacketUiMountRequest(FriendlyByteBuf buf) {
        // Decoding uses the same 32767 limit that encode passes to the writer.
        this(buf.m_130136_(32767));
    }

    public static void register(SimpleChannel channel, int id) {
        // Registered without an explicit direction, unlike the control packet, and its id comes
        // from PacketMount.register.
        channel.registerMessage(id, PacketUiMountRequest.class, PacketUiMountRequest::encode, PacketUiMountRequest::new, PacketUiMountRequest::handle);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(mountCustomName, 32767);
    }

    public static void send(String mountCustomName) {
        PacketMount.sendToServer(new PacketUiMountRequest(mountCustomName));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                MountController.summonMount(player, mountCustomName);
            }
        });
        context.setPacketHandled(true);
    }
}
