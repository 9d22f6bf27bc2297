// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = new EntityType<>("minecraft:player", null, 0.6F, 1.8F, 0.1);
    private final String name;
    private final Inventory inventory = new Inventory();
    public final InventoryMenu f_36095_ = new InventoryMenu();

    public Player(Level level, UUID id, String name) {
        super(TYPE, level);
        this.uuid = id;
        this.name = name;
    }

    public Inventory m_150109_() { return inventory; }
    public Component m_7755_() { return Component.m_237113_(name); }

    public static class InventoryMenu {
        /**
         * Always empty here, so code scanning the menu finds nothing; Minecraft lists the stack in
         * every slot.
         */
        public List<ItemStack> m_39730_() { return List.of(); }
    }
}
