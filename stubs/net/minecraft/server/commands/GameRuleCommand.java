// Stand-in for Minecraft's /gamerule: query or set each registered boolean rule (permission level 2).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameRules;

public class GameRuleCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("gamerule").requires(s -> s.m_6761_(2));
		// Every registered rule is treated as a boolean here, unlike Minecraft, where integer
		// rules take an integer value.
		GameRules.types().keySet().forEach(key -> {
			@SuppressWarnings("unchecked")
			GameRules.Key<GameRules.BooleanValue> rule = (GameRules.Key<GameRules.BooleanValue>) key;
			root.then(Commands.m_82127_(rule.getId()).executes(ctx -> {
				boolean value = ctx.getSource().getServer().getGameRules().m_46207_(rule);
				ctx.getSource().sendSuccess(Component.literal("Gamerule " + rule.getId() + " is currently set to: " + value));
				return value ? 1 : 0;
			}).then(Commands.m_82129_("value", BoolArgumentType.bool()).executes(ctx -> {
				boolean value = BoolArgumentType.getBool(ctx, "value");
				ctx.getSource().getServer().getGameRules().m_46170_(rule).set(value);
				ctx.getSource().sendSuccess(Component.literal("Gamerule " + rule.getId() + " is now set to: " + value));
				return value ? 1 : 0;
			})));
		});
		dispatcher.register(root);
	}
}
