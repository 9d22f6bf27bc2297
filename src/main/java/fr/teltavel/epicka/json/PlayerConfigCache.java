/*
 * Keeps each player's mount settings in a concurrent map keyed by UUID, reading
 * config/epicka/players/<uuid>.json the first time it is asked for. updateConfig only replaces the
 * cached entry. savePlayer is what writes the entry back, as pretty-printed JSON.
 */
package fr.teltavel.epicka.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import fr.teltavel.epicka.Epicka;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

// Player files are read once and kept; a summon writes its player's back.
public class PlayerConfigCache {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<UUID, JsonPlayer.PlayerMountConfig> configs = new ConcurrentHashMap<>();

    private static Path file(UUID playerId) {
        return Path.of("config", "epicka", "players", playerId + ".json");
    }

    /** Null when the player has no file. */
    public static JsonPlayer.PlayerMountConfig getConfig(UUID playerId) {
        // computeIfAbsent stores nothing when the function returns null, so a missing or
        // unreadable file is looked for again on every call.
        return configs.computeIfAbsent(playerId, id -> {
            Path file = file(id);
            if (!Files.exists(file)) return null;
            try {
                return GSON.fromJson(Files.readString(file), JsonPlayer.PlayerMountConfig.class);
            } catch (IOException | JsonParseException e) {
                Epicka.LOGGER.error("Could not read player file {}", file, e);
                return null;
            }
        });
    }

    public static void updateConfig(UUID playerId, JsonPlayer.PlayerMountConfig config) {
        configs.put(playerId, config);
    }

    /**
     * Does nothing when no entry is cached. The players folder is not created here, so if it is
     * missing the write fails and the failure is only logged.
     */
    public static void savePlayer(UUID playerId) {
        JsonPlayer.PlayerMountConfig config = configs.get(playerId);
        if (config == null) return;
        Path file = file(playerId);
        try {
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            Epicka.LOGGER.error("Could not save player file {}", file, e);
        }
    }
}
