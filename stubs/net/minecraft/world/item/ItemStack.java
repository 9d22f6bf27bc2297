// Minecraft stand-in.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    public int count;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    /**
     * The stored item is compared even when count is zero or less; Minecraft treats such a stack
     * as air.
     */
    public boolean m_150930_(Item item) { return this.item == item; }
}
