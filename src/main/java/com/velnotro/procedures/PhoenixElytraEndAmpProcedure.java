package com.velnotro.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * The world is not used. The amped _b photon plays at the given position, the landing point.
 */
public class PhoenixElytraEndAmpProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Landing of the amplified flight: the amped variant of ability 2's super-max effect.
		PhoenixAbility2Supermax1PhotonProcedure.execute(entity, x, y, z, "photon:roslon_phoenix_ability2supermax_1_b");
	}
}
