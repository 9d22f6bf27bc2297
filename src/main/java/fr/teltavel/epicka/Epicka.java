/*
 * The mod entry point: constructing it loads the settings and then registers the mod's network
 * messages.
 */
package fr.teltavel.epicka;

import fr.teltavel.epicka.network.PacketMount;

import net.minecraftforge.fml.common.Mod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("epicka")
public class Epicka {
    public static final Logger LOGGER = LoggerFactory.getLogger("epicka");

    public Epicka() {
        Config.load();
        PacketMount.register();
    }
}
