/*
 * Declares the mod's three client key mappings in one category and registers them, on the client
 * only, when the mod event bus posts RegisterKeyMappingsEvent.
 */
package fr.teltavel.epicka.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// The mod's keys; MountInputHandler reads their clicks each client tick.
@Mod.EventBusSubscriber(modid = "epicka", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class MountKeys {
    /**
     * The names end in list, quick and dismount. The example host's press command adds these words
     * to key.epicka. to find a key.
     */
    public static final KeyMapping OPEN_LIST = new KeyMapping("key.epicka.list", 77, "key.categories.epicka"); // M
    public static final KeyMapping QUICK_MOUNT = new KeyMapping("key.epicka.quick", 78, "key.categories.epicka"); // N
    public static final KeyMapping DISMOUNT = new KeyMapping("key.epicka.dismount", 66, "key.categories.epicka"); // B

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_LIST);
        event.register(QUICK_MOUNT);
        event.register(DISMOUNT);
    }
}
