/*
 * Cleans up an entity when the PHOENIX_DOMAIN_TARGET effect is gone. If the entity is not living,
 * or no longer has that effect, it resets a persistent tick counter. On the server, it then runs
 * three commands as the entity: two clear effects and one removes a Photon effect from the entity.
 * Each command gets a fresh CommandSourceStack at the entity's position and rotation, with
 * permission level 4. CommandSource.NULL discards any feedback.
 */
package com.velnotro.procedures;

import com.velnotro.init.CursedfateRoslonPhoenixModMobEffects;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PhoenixDomainTargetEffectExpiresProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// If a living entity still has the effect, the method does nothing. Non-living entities
		// always take the cleanup path.
		if (!(entity instanceof LivingEntity livingEntity) || !livingEntity.hasEffect(CursedfateRoslonPhoenixModMobEffects.PHOENIX_DOMAIN_TARGET.get())) {
			// This reset sits outside the isClientSide checks, so it runs on both the client and
			// the server copy of the entity.
			entity.getPersistentData().putDouble("PhoenixDomainSureHitActiveTickCount", 0);

			if (!entity.level().isClientSide() && entity.getServer() != null) {
				// @s resolves to the entity passed as the last constructor argument.
				// performPrefixedCommand accepts the leading slash.
				entity.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(),
						entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, 4, entity.getName().getString(), entity.getDisplayName(),
						entity.level().getServer(), entity),
						"/effect clear @s cursedfate:chromatic_aberration");
			}

			if (!entity.level().isClientSide() && entity.getServer() != null) {
				entity.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(),
						entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, 4, entity.getName().getString(), entity.getDisplayName(),
						entity.level().getServer(), entity),
						"/effect clear @s cursedfate:soul_damaged");
			}

			if (!entity.level().isClientSide() && entity.getServer() != null) {
				entity.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(),
						entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, 4, entity.getName().getString(), entity.getDisplayName(),
						entity.level().getServer(), entity),
						"/photon fx remove entity @s false photon:roslon_phoenix_domain_1");
			}
		}
	}
}
