// Minecraft stand-in.
package net.minecraft.util;

public class Mth {
    public static float m_14177_(float degrees) {
        float wrapped = degrees % 360.0F;
        return wrapped >= 180.0F ? wrapped - 360.0F : wrapped < -180.0F ? wrapped + 360.0F : wrapped;
    }

    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
}
