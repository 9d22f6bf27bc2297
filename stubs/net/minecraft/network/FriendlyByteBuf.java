// Minecraft stand-in: netty's ByteBuf does the byte work.
package net.minecraft.network;

import io.netty.buffer.*;

import java.nio.charset.*;

public class FriendlyByteBuf {
    private final ByteBuf buf = Unpooled.buffer();

    public float readFloat() { return buf.readFloat(); }
    public void writeFloat(float value) { buf.writeFloat(value); }
    public boolean readBoolean() { return buf.readBoolean(); }
    public void writeBoolean(boolean value) { buf.writeBoolean(value); }
    public int readInt() { return buf.readInt(); }
    public void writeInt(int value) { buf.writeInt(value); }

    /**
     * maxLength is ignored and the length is an int, where Minecraft reads a VarInt and rejects
     * strings longer than maxLength.
     */
    public String m_130136_(int maxLength) {
        return buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
    }

    public void m_130072_(String text, int maxLength) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length).writeBytes(bytes);
    }
}
