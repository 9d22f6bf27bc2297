/*
 * Carries one set of mount movement input from client to server: two float axes plus jump and swim
 * flags. On arrival the handler defers to the server thread and forwards the values, keyed by the
 * sender's m_20148_() result, to MountController.handleControlPacket.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.entity.MountController;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketMountControl {
    private final float forward, sideways;
    private final boolean jump, swim;

    public PacketMountControl(float forward, float sideways, boolean jump, boolean swim) {
        this.forward = forward; this.sideways = sideways;
        this.jump = jump; this.swim = swim;
    }

    /**
     * Reads in exactly the order encode writes, two floats then two booleans, ten bytes in all.
     */
    public PacketMountControl(FriendlyByteBuf buf) {
        forward = buf.readFloat(); sideways = buf.readFloat();
        jump = buf.readBoolean(); swim = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(forward); buf.writeFloat(sideways);
        buf.writeBoolean(jump); buf.writeBoolean(swim);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                MountController.handleControlPacket(player.m_20148_(), forward, sideways, jump, swim);
            }
        });
        // Marked handled at once, while the queued work runs later on the server thread.
        context.setPacketHandled(true);
    }
}
