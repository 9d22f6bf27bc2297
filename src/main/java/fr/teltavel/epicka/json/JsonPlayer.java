package fr.teltavel.epicka.json;

import java.util.LinkedHashMap;
import java.util.Map;

// A player file, config/epicka/players/<uuid>.json; mounts are keyed by their custom name.
public class JsonPlayer {

    public static class PlayerMountConfig {
        public Map<String, MountEntry> mounts = new LinkedHashMap<>();
        public String lastSummonedMount;
    }

    public static class MountEntry {
        public String customName;
        public String idMonture;
        public boolean enable;
        /** GROUND, FLYING or AQUATIC. */
        public String mountType = "GROUND";
        public double speedModifier = 1.0;
        public String costItem;
        public int costAmount;
        public String nbtData;
        public String particleType;
        public int particleAmount;
    }
}
