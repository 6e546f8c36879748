package com.velnotro.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Sets the names of six ability slots by running base-mod commands as the entity with permission
 * level 4.
 */
public class AbiltiesNamesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		Entity _ent = entity;
		// Commands only run on the server; on the client nothing happens.
		if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
			_ent.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
							_ent.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, _ent.m_7755_().getString(),
							_ent.m_5446_(), _ent.m_9236_().m_7654_(),
							_ent),
					("/cursedfate Addon SetAbility1 @s 4 " + "\u00a76\u00a7lHourai \u00a7c\u00a7lCinderfall\u00a7r"));
		}
		Entity _ent1 = entity;
		if (!_ent1.m_9236_().m_5776_() && _ent1.m_20194_() != null) {
			_ent1.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, _ent1.m_20182_(), _ent1.m_20155_(),
							_ent1.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, _ent1.m_7755_().getString(),
							_ent1.m_5446_(), _ent1.m_9236_().m_7654_(),
							_ent1),
					("/cursedfate Addon SetAbility2 @s 4 " + "\u00a7c\u00a7lPossessed \u00a76\u00a7lby Phoenix\u00a7r"));
		}
		Entity _ent2 = entity;
		if (!_ent2.m_9236_().m_5776_() && _ent2.m_20194_() != null) {
			_ent2.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, _ent2.m_20182_(), _ent2.m_20155_(),
							_ent2.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, _ent2.m_7755_().getString(),
							_ent2.m_5446_(), _ent2.m_9236_().m_7654_(),
							_ent2),
					("/cursedfate Addon SetAbility3 @s 5 " + "\u00a7e\u00a7lHonest Man's \u00a7c\u00a7lDeath\u00a7r"));
		}
		Entity _ent3 = entity;
		if (!_ent3.m_9236_().m_5776_() && _ent3.m_20194_() != null) {
			_ent3.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, _ent3.m_20182_(), _ent3.m_20155_(),
							_ent3.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, _ent3.m_7755_().getString(),
							_ent3.m_5446_(), _ent3.m_9236_().m_7654_(),
							_ent3),
					("/cursedfate Addon SetAbility4 @s 5 " + "\u00a76\u00a7lUndying \u00a74\u00a7lPhoenix Claws\u00a7r"));
		}
		Entity _ent4 = entity;
		if (!_ent4.m_9236_().m_5776_() && _ent4.m_20194_() != null) {
			_ent4.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, _ent4.m_20182_(), _ent4.m_20155_(),
							_ent4.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, _ent4.m_7755_().getString(),
							_ent4.m_5446_(), _ent4.m_9236_().m_7654_(),
							_ent4),
					("/cursedfate Addon SetAbility5 @s 2 " + "\u00a76\u00a7lMaximum Output \u00a7f\u00a7l\u2013 \u00a7c\u00a7lImperishable \u00a76\u00a7lBody\u00a7r"));
		}
		Entity _ent5 = entity;
		if (!_ent5.m_9236_().m_5776_() && _ent5.m_20194_() != null) {
			_ent5.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, _ent5.m_20182_(), _ent5.m_20155_(),
							_ent5.m_9236_() instanceof ServerLevel _level ? _level : null,
							4, _ent5.m_7755_().getString(),
							_ent5.m_5446_(), _ent5.m_9236_().m_7654_(),
							_ent5),
					("/cursedfate Addon SetAbility6 @s 5 " + "\u00a7c\u00a7lCrimson Lotus \u00a76\u00a7lPhoenix Furnace\u00a7r"));
		}
	}
}
