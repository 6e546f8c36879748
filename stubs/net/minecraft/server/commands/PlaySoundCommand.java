// Stand-in for Minecraft's /playsound (permission level 2): the sound is recorded in the level, not heard.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.world.level.Level;

public class PlaySoundCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.m_82127_("playsound").requires(s -> s.m_6761_(2)).then(Commands.m_82129_("sound", ResourceLocationArgument.id())
				.then(Commands.m_82129_("source", StringArgumentType.word()).then(Commands.m_82129_("targets", EntityArgument.entities())
						.then(Commands.m_82129_("pos", Vec3Argument.vec3()).executes(ctx -> play(ctx, 1, 1))
								.then(Commands.m_82129_("volume", DoubleArgumentType.doubleArg()).executes(ctx -> play(ctx, (float) DoubleArgumentType.getDouble(ctx, "volume"), 1))
										.then(Commands.m_82129_("pitch", DoubleArgumentType.doubleArg())
												.executes(ctx -> play(ctx, (float) DoubleArgumentType.getDouble(ctx, "volume"), (float) DoubleArgumentType.getDouble(ctx, "pitch"))))))))));
	}

	private static int play(CommandContext<CommandSourceStack> ctx, float volume, float pitch) throws CommandSyntaxException {
		// This counts every target, player or not, and records one sound whatever the count,
		// whereas Minecraft takes only players and plays the sound to each one in range.
		int players = EntityArgument.getEntities(ctx, "targets").size();
		ctx.getSource().getLevel().sounds.add(new Level.PlayedSound(ResourceLocationArgument.getId(ctx, "sound"), Vec3Argument.getVec3(ctx, "pos"), volume, pitch));
		return players;
	}
}
