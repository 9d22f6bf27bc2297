// Minecraft stand-in: a press counts a click.
package net.minecraft.client;

public class KeyMapping {
    public final String name;
    private boolean down;
    private int clicks;

    /**
     * The key code and category are dropped here; Minecraft's KeyMapping keeps both.
     */
    public KeyMapping(String name, int key, String category) { this.name = name; }

    public boolean m_90857_() { return down; }

    public void m_7249_(boolean down) {
        if (down && !this.down) clicks++;
        this.down = down;
    }

    public boolean m_90859_() { return clicks > 0 && clicks-- > 0; }
}
