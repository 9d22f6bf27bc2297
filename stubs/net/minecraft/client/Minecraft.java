// Minecraft stand-in (the client): nothing is drawn.
package net.minecraft.client;

import java.util.*;

import net.minecraft.client.gui.screens.*;
import net.minecraft.client.player.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public Options f_91066_ = new Options();
    public Screen f_91080_;

    public static Minecraft m_91087_() { return INSTANCE; }

    /**
     * Setting a screen here only stores it and sets it up at a fixed 320 by 240. Minecraft also
     * closes the previous screen and sizes the new one from the window.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 320, 240);
    }

    public static class Options {
        public final KeyMapping f_92090_ = new KeyMapping("key.sneak", 340, "key.categories.movement");
        public final List<KeyMapping> keys = new ArrayList<>();
    }
}
