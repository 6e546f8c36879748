// Stand-in for Minecraft's /effect give|clear (permission level 2).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class EffectCommands {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// hideParticles is parsed but never passed on, and seconds and amplifier take any int,
		// unlike Minecraft, which honours hideParticles and bounds seconds to 1–1000000 and
		// amplifier to 0–255.
		dispatcher.register(Commands.m_82127_("effect").requires(s -> s.m_6761_(2))
				.then(Commands.m_82127_("give").then(Commands.m_82129_("targets", EntityArgument.entities()).then(Commands.m_82129_("effect", ResourceLocationArgument.id())
						.executes(ctx -> give(ctx, 30, 0))
						.then(Commands.m_82129_("seconds", IntegerArgumentType.integer()).executes(ctx -> give(ctx, IntegerArgumentType.getInteger(ctx, "seconds"), 0))
								.then(Commands.m_82129_("amplifier", IntegerArgumentType.integer())
										.executes(ctx -> give(ctx, IntegerArgumentType.getInteger(ctx, "seconds"), IntegerArgumentType.getInteger(ctx, "amplifier")))
										.then(Commands.m_82129_("hideParticles", BoolArgumentType.bool())
												.executes(ctx -> give(ctx, IntegerArgumentType.getInteger(ctx, "seconds"), IntegerArgumentType.getInteger(ctx, "amplifier")))))))))
				.then(Commands.m_82127_("clear").then(Commands.m_82129_("targets", EntityArgument.entities()).executes(ctx -> clear(ctx, null))
						.then(Commands.m_82129_("effect", ResourceLocationArgument.id()).executes(ctx -> clear(ctx, effect(ctx)))))));
	}

	private static MobEffect effect(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocationArgument.getId(ctx, "effect"));
		if (effect == null)
			throw new CommandSyntaxException("Unknown effect: " + ResourceLocationArgument.getId(ctx, "effect"));
		return effect;
	}

	private static int give(CommandContext<CommandSourceStack> ctx, int seconds, int amplifier) throws CommandSyntaxException {
		MobEffect effect = effect(ctx);
		int count = 0;
		for (Entity entity : EntityArgument.getEntities(ctx, "targets"))
			if (entity instanceof LivingEntity living && living.addEffect(new MobEffectInstance(effect, seconds * 20, amplifier)))
				count++;
		// A count of zero is simply returned, whereas Minecraft reports a failure when no target
		// got the effect.
		return count;
	}

	private static int clear(CommandContext<CommandSourceStack> ctx, MobEffect effect) throws CommandSyntaxException {
		int count = 0;
		for (Entity entity : EntityArgument.getEntities(ctx, "targets")) {
			if (!(entity instanceof LivingEntity living))
				continue;
			if (effect != null ? living.removeEffect(effect) : clearAll(living))
				count++;
		}
		return count;
	}

	private static boolean clearAll(LivingEntity living) {
		boolean any = false;
		for (MobEffect effect : java.util.List.copyOf(living.getActiveEffectsMap().keySet()))
			any |= living.removeEffect(effect);
		return any;
	}
}
