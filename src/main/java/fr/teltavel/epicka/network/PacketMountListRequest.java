/*
 * Asks the server for the sender's enabled mount names and answers with a PacketMountListResponse
 * sent to that player alone. The work runs on the server's main thread, and the names come from
 * the cached player file.
 */
package fr.teltavel.epicka.network;

import fr.teltavel.epicka.json.JsonPlayer;
import fr.teltavel.epicka.json.PlayerConfigCache;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public record PacketMountListRequest() {

    public PacketMountListRequest(FriendlyByteBuf buf) {
        this();
    }

    public static void register(SimpleChannel channel, int id) {
        channel.registerMessage(id, PacketMountListRequest.class, PacketMountListRequest::encode, PacketMountListRequest::new, PacketMountListRequest::handle);
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public static void send() {
        PacketMount.sendToServer(new PacketMountListRequest());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                JsonPlayer.PlayerMountConfig cfg = PlayerConfigCache.getConfig(player.m_20148_());
                // Keeps the file's key order and drops disabled entries. The test file gives
                // Swift, Wing, Fin, Mule and Odd, and skips Old, whose enable is false by default.
                // Without a file an empty list is still sent, so the screen opens with no buttons.
                List<String> names = cfg == null ? List.of() : cfg.mounts.entrySet().stream()
                        .filter(e -> e.getValue().enable).map(Map.Entry::getKey).toList();
                PacketMount.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new PacketMountListResponse(names));
            }
        });
        context.setPacketHandled(true);
    }
}
