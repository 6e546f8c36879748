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
		// Cleanup runs only when the entity is not a living entity or no longer has the domain
		// target effect, so calling this while the effect is still active does nothing.
		if (!(entity instanceof LivingEntity livingEntity) || !livingEntity.hasEffect(CursedfateRoslonPhoenixModMobEffects.PHOENIX_DOMAIN_TARGET.get())) {
			// Resetting the counter lets a later domain hit start counting from zero.
			entity.getPersistentData().putDouble("PhoenixDomainSureHitActiveTickCount", 0);

			Entity commandEntity = entity;
			// Each command builds its own source at permission 4 with the entity as executor, so
			// @s resolves to this entity; on the client or without a server the step is skipped.
			if (!commandEntity.level().isClientSide() && commandEntity.getServer() != null) {
				commandEntity.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, commandEntity.position(), commandEntity.getRotationVector(),
						commandEntity.level() instanceof ServerLevel ? (ServerLevel) commandEntity.level() : null, 4, commandEntity.getName().getString(), commandEntity.getDisplayName(),
						commandEntity.level().getServer(), commandEntity),
						"/effect clear @s cursedfate:chromatic_aberration");
			}

			Entity commandEntity1 = entity;
			if (!commandEntity1.level().isClientSide() && commandEntity1.getServer() != null) {
				commandEntity1.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, commandEntity1.position(), commandEntity1.getRotationVector(),
						commandEntity1.level() instanceof ServerLevel ? (ServerLevel) commandEntity1.level() : null, 4, commandEntity1.getName().getString(), commandEntity1.getDisplayName(),
						commandEntity1.level().getServer(), commandEntity1),
						"/effect clear @s cursedfate:soul_damaged");
			}

			Entity commandEntity2 = entity;
			if (!commandEntity2.level().isClientSide() && commandEntity2.getServer() != null) {
				// Removes the domain particle effect attached to this entity; it runs after the
				// two effect clears but does not depend on them.
				commandEntity2.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, commandEntity2.position(), commandEntity2.getRotationVector(),
						commandEntity2.level() instanceof ServerLevel ? (ServerLevel) commandEntity2.level() : null, 4, commandEntity2.getName().getString(), commandEntity2.getDisplayName(),
						commandEntity2.level().getServer(), commandEntity2),
						"/photon fx remove entity @s false photon:roslon_phoenix_domain_1");
			}
		}
	}
}
