/*
 * Command handler that sets the base-mod Technique of the entity named by the "name" argument to
 * "Phoenix", syncs it, and then runs AbiltiesNamesProcedure for that entity.
 */
package com.velnotro.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;

public class SetTechniqueBasedOnCommandProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// A syntax failure in the argument is printed and turned into null rather than thrown out
		// of the command.
		Entity _player = (new Object() {
			public Entity getEntity() {
				try {
					return EntityArgument.getEntity(arguments, "name");
				} catch (CommandSyntaxException e) {
					e.printStackTrace();
					return null;
				}
			}
		}).getEntity();
		// An unresolved target stops here, before any change is made.
		if (_player == null)
			return;
		{
			String _setval = "Phoenix";
			// ifPresent leaves an entity without the base capability unchanged, but
			// AbiltiesNamesProcedure below still runs for it.
			_player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Technique = _setval;
				capability.syncPlayerVariables(_player);
			});
		}
		AbiltiesNamesProcedure.execute(_player);
	}
}
