/*
 * Once the entity lacks the IMMORTAL effect, clears the RoslonPhoenixBurntForm flag in its
 * player-variables capability and syncs the change. Non-living entities count as lacking the
 * effect. Entities without the capability are skipped by ifPresent.
 */
package com.velnotro.procedures;

import com.velnotro.init.CursedfateRoslonPhoenixModMobEffects;
import com.velnotro.network.CursedfateRoslonPhoenixModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ImmortalEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(CursedfateRoslonPhoenixModMobEffects.IMMORTAL.get())))) {
			{
				boolean _setval = false;
				entity.getCapability(CursedfateRoslonPhoenixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.RoslonPhoenixBurntForm = _setval;
							// Syncing right after the write keeps every copy of the capability
							// data matching the cleared flag.
							capability.syncPlayerVariables(entity);
						});
			}
		}
	}
}
