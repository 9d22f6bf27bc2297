/*
 * Creates the mod's single Forge network channel and registers every mount message on it with
 * sequential ids. Clients and servers connect only when both report protocol version "1". register
 * must run before any send, and callers use sendToServer to push a message from the client.
 */
package fr.teltavel.epicka.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketMount {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.m_135820_("epicka"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void register() {
        int id = 0;
        // Ids follow call order, from 0 for the control packet up to 5 for the quick mount
        // request, so both sides must register in the same order.
        CHANNEL.messageBuilder(PacketMountControl.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketMountControl::encode)
                .decoder(PacketMountControl::new)
                .consumerMainThread((msg, ctxSupplier) -> {
                    if (ctxSupplier.get().getSender() != null) msg.handle(ctxSupplier);
                })
                .add();
        PacketUiMountRequest.register(CHANNEL, id++);
        PacketMountListRequest.register(CHANNEL, id++);
        PacketMountListResponse.register(CHANNEL, id++);
        PacketDismountRequest.register(CHANNEL, id++);
        PacketQuickMountRequest.register(CHANNEL, id++);
    }

    public static <MSG> void sendToServer(MSG message) {
        CHANNEL.send(PacketDistributor.SERVER.noArg(), message);
    }
}
