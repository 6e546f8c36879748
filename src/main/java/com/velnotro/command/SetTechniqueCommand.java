/*
 * Registers the command "cursedfate SetTechnique Phoenix <name>". Its handler resolves the
 * executing entity, then passes the whole command context and that entity to
 * SetTechniqueBasedOnCommandProcedure, which gets the "name" target from the context.
 */
package com.velnotro.command;

import com.velnotro.procedures.SetTechniqueBasedOnCommandProcedure;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SetTechniqueCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Each command source goes through the requires check with argument 2 before any
		// subcommand is offered to it.
		event.getDispatcher().register(Commands.m_82127_("cursedfate").requires(s -> s.m_6761_(2))
				.then(Commands.m_82127_("SetTechnique")
						.then(Commands.m_82127_("Phoenix").then(Commands.m_82129_("name", EntityArgument.m_91466_())
								.executes(arguments -> {
									Level world = arguments.getSource().getUnsidedLevel();
									double x = arguments.getSource().m_81371_().m_7096_();
									double y = arguments.getSource().m_81371_().m_7098_();
									double z = arguments.getSource().m_81371_().m_7094_();
									Entity entity = arguments.getSource().m_81373_();
									// A source with no entity, such as the server console, gets a
									// fake player from the server level, so the procedure still
									// receives an entity. On a level that is not a ServerLevel,
									// the entity stays null.
									if (entity == null && world instanceof ServerLevel _servLevel)
										entity = FakePlayerFactory.getMinecraft(_servLevel);
									Direction direction = Direction.DOWN;
									if (entity != null)
										direction = entity.m_6350_();

									SetTechniqueBasedOnCommandProcedure.execute(arguments, entity);
									return 0;
								})))));
	}
}
