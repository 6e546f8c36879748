// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the stand-in world use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
	public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_().noCollission());
	public static final Block f_49990_ = new Block(BlockBehaviour.Properties.m_284310_().noCollission().strength(100.0f));
	public static final Block WATER = f_49990_;
	public static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5f, 6.0f));
}
