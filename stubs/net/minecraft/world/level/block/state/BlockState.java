// Stand-in for Minecraft 1.20.1: a block, by its hardness.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public record BlockState(float hardness) {
    public float m_60800_(Level level, BlockPos pos) { return hardness; }
}
