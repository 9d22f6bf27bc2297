/*
 * Holds the mod's server settings as public static fields with their defaults, and load fills them
 * from config/epicka.json. Gson normally skips static fields, so excluding only transient ones
 * lets it read and write these statics through a throwaway Config instance. A key missing from the
 * file leaves that field's current value in place. A missing file is written from the current
 * values, which equal the defaults only if nothing has changed them.
 */
package fr.teltavel.epicka;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

// The server's settings, read from config/epicka.json at start, which is written when missing.
public class Config {
    public static boolean enableAutoDismountInWater = true;
    public static boolean enableAutoDismountInLava = true;
    public static boolean enableAutoDismountInPowderSnow = true;
    public static boolean enableSneakDismount = true;
    public static boolean enableMountJump = true;
    public static boolean enableMountJumpWhenFlying = true;
    public static boolean enableSummonIndoors = false;
    public static boolean enableMountInvincibility = true;
    public static double mountLavaSpeedFactor = 0.5;
    public static double mountPowderSnowSpeedFactor = 0.5;
    /**
     * Each factor multiplies the mount's speed inside that block. For example, a speed of 0.45
     * with the water factor of 0.5 gives 0.225.
     */
    public static double mountWaterSpeedFactor = 0.5;
    public static double multiplyMountJump = 1.0;
    public static double multiplyMountGravity = 1.0;
    public static double multiplyMountSpeed = 1.0;
    public static int mountSummonCooldownSeconds = 5;
    public static int mountSpawnParticlesAmount = 20;
    public static String chatPrefixText = "Epicka";
    public static String mountSpawnParticlesType = "SMOKE";
    public static List<String> mountBlacklist = new ArrayList<>();

    public static void load() {
        Path file = Path.of("config", "epicka.json");
        // The settings are static fields, so only transient ones are left out.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).setPrettyPrinting().create();
        try {
            if (Files.exists(file)) {
                gson.fromJson(Files.readString(file), Config.class);
            } else {
                Files.createDirectories(file.getParent());
                Files.writeString(file, gson.toJson(new Config()));
            }
        } catch (IOException | JsonParseException e) {
            // Failures are logged, not thrown, so the mod still starts with whatever values the
            // fields hold.
            Epicka.LOGGER.error("Could not load {}", file, e);
        }
    }
}
