// Minecraft stand-in: it is never drawn.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

public abstract class Screen {
    private final List<Button> children = new ArrayList<>();
    private Minecraft minecraft;
    public int f_96543_;

    protected Screen(Component title) {}

    /**
     * Only the width is kept here and the height is dropped. Minecraft's version also stores the
     * height and the font.
     */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        f_96543_ = width;
        children.clear();
        m_7856_();
    }

    protected void m_7856_() {}
    protected Button m_142416_(Button widget) { children.add(widget); return widget; }
    public List<Button> m_6702_() { return children; }
    public void m_7379_() { minecraft.m_91152_(null); }
}
