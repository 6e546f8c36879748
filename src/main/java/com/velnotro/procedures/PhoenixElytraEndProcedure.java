package com.velnotro.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * The world is not used; the effect plays at the position passed in.
 */
public class PhoenixElytraEndProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Landing of the flight: ability 2's super-max effect where the player lands.
		PhoenixAbility2Supermax1PhotonProcedure.execute(entity, x, y, z);
	}
}
