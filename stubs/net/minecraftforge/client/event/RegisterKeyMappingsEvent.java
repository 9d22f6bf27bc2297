// Forge stand-in.
package net.minecraftforge.client.event;

import net.minecraft.client.*;

public record RegisterKeyMappingsEvent(Minecraft.Options options) {
    public void register(KeyMapping key) { options.keys.add(key); }
}
