// Stand-in for the Photon visual-effects mod: only its "photon fx" command, which records the effects started and removed
// instead of rendering them.
package com.lowdragmc.photon;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("photon")
public class Photon {
	/** An effect started on an entity or at a block, or removed from an entity. */
	public record Fx(String id, Entity entity, BlockPos pos, String args) {
	}

	public static final List<Fx> STARTED = new ArrayList<>();
	public static final List<Fx> REMOVED = new ArrayList<>();

	@Mod.EventBusSubscriber
	public static class Command {
		@SubscribeEvent
		public static void register(RegisterCommandsEvent event) {
			event.getDispatcher().register(Commands.m_82127_("photon").requires(s -> s.m_6761_(2)).then(Commands.m_82127_("fx")
					.then(Commands.m_82127_("remove").then(Commands.m_82127_("entity").then(Commands.m_82129_("target", EntityArgument.entities())
							.then(Commands.m_82129_("force", BoolArgumentType.bool()).then(Commands.m_82129_("fx", ResourceLocationArgument.id()).executes(ctx -> {
								int count = 0;
								for (Entity entity : EntityArgument.getEntities(ctx, "target")) {
									REMOVED.add(new Fx(ResourceLocationArgument.getId(ctx, "fx").toString(), entity, null, "force=" + BoolArgumentType.getBool(ctx, "force")));
									count++;
								}
								return count;
							}))))))
					.then(Commands.m_82129_("fx", ResourceLocationArgument.id())
							.then(Commands.m_82127_("entity").then(withArgs(Commands.m_82129_("target", EntityArgument.entities()), Command::onEntities)))
							.then(Commands.m_82127_("block").then(withArgs(Commands.m_82129_("pos", Vec3Argument.vec3()), Command::atBlock))))));
		}

		private interface Start {
			int run(CommandContext<CommandSourceStack> ctx, String args) throws CommandSyntaxException;
		}

		private static <T> RequiredArgumentBuilder<CommandSourceStack, T> withArgs(RequiredArgumentBuilder<CommandSourceStack, T> node, Start start) {
			return node.executes(ctx -> start.run(ctx, "")).then(Commands.m_82129_("args", StringArgumentType.greedyString())
					.executes(ctx -> start.run(ctx, StringArgumentType.getString(ctx, "args"))));
		}

		private static int onEntities(CommandContext<CommandSourceStack> ctx, String args) throws CommandSyntaxException {
			int count = 0;
			for (Entity entity : EntityArgument.getEntities(ctx, "target")) {
				STARTED.add(new Fx(ResourceLocationArgument.getId(ctx, "fx").toString(), entity, null, args));
				count++;
			}
			return count;
		}

		private static int atBlock(CommandContext<CommandSourceStack> ctx, String args) {
			STARTED.add(new Fx(ResourceLocationArgument.getId(ctx, "fx").toString(), null, Vec3Argument.getBlockPos(ctx, "pos"), args));
			return 1;
		}
	}
}
