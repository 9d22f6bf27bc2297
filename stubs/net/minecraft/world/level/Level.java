// Minecraft stand-in: blocks by position, air where unset, and the entities in it.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, Blocks.Block> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean m_5776_() { return clientSide; }
    public Blocks.Block m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_); }
    public void setBlock(BlockPos pos, Blocks.Block block) { blocks.put(pos, block); }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    /**
     * Gives null, where Minecraft gives a difficulty instance.
     */
    public Object m_6436_(BlockPos pos) { return null; }

    /**
     * Only solid blocks count here, while Minecraft's check also counts colliding entities and the
     * world border.
     */
    public boolean m_45756_(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX()); x < box.maxX(); x++)
            for (int y = (int) Math.floor(box.minY()); y < box.maxY(); y++)
                for (int z = (int) Math.floor(box.minZ()); z < box.maxZ(); z++)
                    if (m_8055_(new BlockPos(x, y, z)).solid()) return false;
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.m_20191_().intersects(box)).map(type::cast).toList();
    }

    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.y() + 1; y < 320; y++) if (m_8055_(new BlockPos(pos.x(), y, pos.z())) != Blocks.f_50016_) return false;
        return true;
    }
}
