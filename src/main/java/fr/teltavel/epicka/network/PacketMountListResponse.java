/*
 * Carries mount names from server to client and opens the mount list screen with them on the
 * client's main thread. On the wire it is an int count followed by each name as a string of at
 * most 32767 characters.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.client.MountListScreen;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public record PacketMountListResponse(List<String> names) {

    public PacketMountListResponse(FriendlyByteBuf buf) {
        // buf.readInt() is evaluated when limit is called, before the generator reads any string,
        // so the count is read first, in the order encode wrote it.
        this(Stream.generate(() -> buf.m_130136_(32767)).limit(buf.readInt()).toList());
    }

    public static void register(SimpleChannel channel, int id) {
        channel.registerMessage(id, PacketMountListResponse.class, PacketMountListResponse::encode, PacketMountListResponse::new, PacketMountListResponse::handle);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(names.size());
        for (String name : names) buf.m_130072_(name, 32767);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> MountListScreen.open(names));
        context.setPacketHandled(true);
    }
}
