/*
 * Sets the entity's motion to 30% of its look direction's X and Z, with Y fixed at -1.
 */
package com.velnotro.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class SlowWalkOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ * 0.3D, -1.0D, entity.m_20154_().f_82481_ * 0.3D));
	}
}
