// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.*;

import net.minecraft.world.item.*;

public class Inventory {
    private final List<ItemStack> stacks = new ArrayList<>();

    public boolean m_36054_(ItemStack stack) { return stacks.add(stack); }

    public int m_18947_(Item item) { return stacks.stream().filter(s -> s.m_150930_(item)).mapToInt(s -> s.count).sum(); }

    /**
     * Here a max of 0 takes nothing and returns 0, and craftSlots is ignored, while Minecraft
     * counts the matches without removing them when max is 0.
     */
    public int m_36022_(Predicate<ItemStack> matches, int max, List<ItemStack> craftSlots) {
        int taken = 0;
        for (ItemStack stack : stacks) {
            int n = matches.test(stack) ? Math.min(max - taken, stack.count) : 0;
            stack.count -= n;
            taken += n;
        }
        stacks.removeIf(s -> s.count == 0);
        return taken;
    }
}
