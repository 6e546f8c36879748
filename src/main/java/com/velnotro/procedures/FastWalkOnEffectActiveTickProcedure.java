/*
 * Each tick while the effect runs, replaces the entity's velocity with its horizontal look
 * direction scaled by a speed factor, plus a fixed vertical value. Only the block under the entity
 * and the effect's amplifier decide those two numbers.
 */
package com.velnotro.procedures;

import com.velnotro.init.CursedfateRoslonPhoenixModMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class FastWalkOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double FastWalkYSpeed = 0;
		double FastWalkXZSpeed = 0;
		// With Blocks.f_49990_ directly below, vertical speed is 0; on anything else it is -2,
		// pulling the entity downward.
		if (Blocks.f_49990_ == world.m_8055_(BlockPos.m_274561_(x, y - 1, z)).m_60734_()
				|| Blocks.f_49990_ == world.m_8055_(BlockPos.m_274561_(x, y - 1, z)).m_60734_()) {
			FastWalkYSpeed = 0;
		} else {
			FastWalkYSpeed = -2;
		}
		// Only amplifier exactly 1 gives the 1.4 multiplier. Amplifier 0, 2 or higher, or a
		// missing effect, gives 1.
		if (1 == (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CursedfateRoslonPhoenixModMobEffects.FAST_WALK.get())
				? _livEnt.m_21124_(CursedfateRoslonPhoenixModMobEffects.FAST_WALK.get()).m_19564_()
				: 0)) {
			FastWalkXZSpeed = 1.4;
		} else {
			FastWalkXZSpeed = 1;
		}
		// The look vector's y component is dropped, so pitch shortens horizontal speed: looking 60
		// degrees down leaves a horizontal length of 0.5 before scaling.
		entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ * FastWalkXZSpeed, FastWalkYSpeed,
				entity.m_20154_().f_82481_ * FastWalkXZSpeed));
	}
}
