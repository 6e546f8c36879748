/*
 * Sets six ability-slot display names for an entity by running the cursedfate Addon SetAbility
 * command once for slots 1 to 6. Each command runs on the server with a source built from the
 * entity itself, so @s targets that entity. The source copies the entity's position, rotation,
 * level, name and display name at permission level 4. Each name carries section-sign formatting
 * codes for color and bold, and ends with a reset code so the style does not spill past the name.
 * The number after @s differs per slot and goes to the command unchanged.
 */
package com.velnotro.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class AbiltiesNamesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Every block repeats this same guard, and nothing between them changes its outcome, so
		// either all six commands run or none do. Client-side levels and entities without a server
		// are skipped.
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			// The pattern match passes the level only when it is a ServerLevel and null otherwise.
			// The source entity is the last argument, which is what @s resolves to.
			entity.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
							entity.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, entity.m_7755_().getString(),
							entity.m_5446_(), entity.m_9236_().m_7654_(),
							entity),
					("/cursedfate Addon SetAbility1 @s 4 " + "\u00a76\u00a7lHourai \u00a7c\u00a7lCinderfall\u00a7r"));
		}
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
							entity.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, entity.m_7755_().getString(),
							entity.m_5446_(), entity.m_9236_().m_7654_(),
							entity),
					("/cursedfate Addon SetAbility2 @s 4 " + "\u00a7c\u00a7lPossessed \u00a76\u00a7lby Phoenix\u00a7r"));
		}
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
							entity.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, entity.m_7755_().getString(),
							entity.m_5446_(), entity.m_9236_().m_7654_(),
							entity),
					("/cursedfate Addon SetAbility3 @s 5 " + "\u00a7e\u00a7lHonest Man's \u00a7c\u00a7lDeath\u00a7r"));
		}
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
							entity.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, entity.m_7755_().getString(),
							entity.m_5446_(), entity.m_9236_().m_7654_(),
							entity),
					("/cursedfate Addon SetAbility4 @s 5 " + "\u00a76\u00a7lUndying \u00a74\u00a7lPhoenix Claws\u00a7r"));
		}
		// Slot 5's name contains an en dash written as a Unicode escape, styled separately from
		// the words around it.
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
							entity.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, entity.m_7755_().getString(),
							entity.m_5446_(), entity.m_9236_().m_7654_(),
							entity),
					("/cursedfate Addon SetAbility5 @s 2 " + "\u00a76\u00a7lMaximum Output \u00a7f\u00a7l\u2013 \u00a7c\u00a7lImperishable \u00a76\u00a7lBody\u00a7r"));
		}
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
							entity.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, entity.m_7755_().getString(),
							entity.m_5446_(), entity.m_9236_().m_7654_(),
							entity),
					("/cursedfate Addon SetAbility6 @s 5 " + "\u00a7c\u00a7lCrimson Lotus \u00a76\u00a7lPhoenix Furnace\u00a7r"));
		}
	}
}
