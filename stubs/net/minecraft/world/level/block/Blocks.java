// Minecraft stand-in: a block and its state are one here.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block(false), f_50069_ = new Block(true); // air, stone
    public static final Block f_49990_ = new Block(false), f_49991_ = new Block(false), f_152499_ = new Block(false); // water, lava, powder snow

    public record Block(boolean solid) {
        public boolean m_60713_(Block block) { return this == block; }
    }
}
