// Stand-in for Minecraft's BlockState: a block's single state (no properties here).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	@Override
	public Block m_60734_() {
		return block;
	}

	public Block getBlock() {
		return m_60734_();
	}

	@Override
	public String toString() {
		return "Block{" + block + "}";
	}
}
