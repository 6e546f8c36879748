// Stand-in for Minecraft's BlockBehaviour: block properties (strength, sound) and the overridable light hook.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	/**
	 * Always 0 here; Minecraft gives the maximum light level for solid full blocks and 1 for
	 * blocks that stop skylight.
	 */
	public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
		return 0;
	}

	public static class Properties {
		float destroyTime;
		float explosionResistance;
		SoundType soundType = SoundType.STONE;
		boolean hasCollision = true;

		public static Properties m_284310_() {
			return new Properties();
		}

		public Properties m_60918_(SoundType sound) {
			this.soundType = sound;
			return this;
		}

		public Properties m_60913_(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = explosionResistance;
			return this;
		}

		public Properties strength(float strength) {
			return m_60913_(strength, strength);
		}

		public Properties noCollission() {
			hasCollision = false;
			return this;
		}
	}

	public abstract static class BlockStateBase {
		public abstract net.minecraft.world.level.block.Block m_60734_();

		public boolean m_60795_() {
			return m_60734_() == net.minecraft.world.level.block.Blocks.AIR;
		}

		/**
		 * Only air and f_49990_ count here; Minecraft reads a per-block replaceable property.
		 */
		public boolean m_247087_() {
			return m_60795_() || m_60734_() == net.minecraft.world.level.block.Blocks.f_49990_;
		}

		public float m_60800_(BlockGetter level, BlockPos pos) {
			return m_60734_().properties.destroyTime;
		}

		public net.minecraft.world.phys.shapes.VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
			return new net.minecraft.world.phys.shapes.VoxelShape(m_60795_() || !m_60734_().properties.hasCollision);
		}
	}
}
