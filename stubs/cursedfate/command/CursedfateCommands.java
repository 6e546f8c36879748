// Stand-in for the Cursedfate base mod's commands that the add-on runs: Addon DealDamageInnate and SetAbility1..6,
// Datapack ReturnAndPrint (permission level 2); SetAbility syncs the target's variables to its client.
package cursedfate.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import cursedfate.network.CursedfateModVariables;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CursedfateCommands {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		LiteralArgumentBuilder<CommandSourceStack> addon = Commands.m_82127_("Addon").then(Commands.m_82127_("DealDamageInnate")
				.then(Commands.m_82129_("target", EntityArgument.entity()).then(Commands.m_82129_("owner", StringArgumentType.word())
						.then(Commands.m_82129_("amount", DoubleArgumentType.doubleArg()).executes(CursedfateCommands::dealDamage)))));
		for (int slot = 1; slot <= 6; slot++) {
			int index = slot - 1;
			addon.then(Commands.m_82127_("SetAbility" + slot).then(Commands.m_82129_("target", EntityArgument.entity())
					.then(Commands.m_82129_("number", IntegerArgumentType.integer()).then(Commands.m_82129_("name", StringArgumentType.greedyString()).executes(ctx -> {
						CursedfateModVariables.PlayerVariables vars = variables(ctx);
						vars.AbilityNumbers[index] = IntegerArgumentType.getInteger(ctx, "number");
						vars.AbilityNames[index] = StringArgumentType.getString(ctx, "name");
						vars.syncPlayerVariables(EntityArgument.getEntity(ctx, "target"));
						return 1;
					})))));
		}
		event.getDispatcher().register(Commands.m_82127_("cursedfate").requires(s -> s.m_6761_(2)).then(addon)
				.then(Commands.m_82127_("Datapack").then(Commands.m_82127_("ReturnAndPrint").then(Commands.m_82129_("target", EntityArgument.entity())
						.then(Commands.m_82129_("variable", StringArgumentType.word()).executes(CursedfateCommands::returnAndPrint))))));
	}

	private static CursedfateModVariables.PlayerVariables variables(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		return EntityArgument.getEntity(ctx, "target").getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CursedfateModVariables.PlayerVariables());
	}

	/** Hurts the target by the amount, credited to the owner, named by UUID. */
	private static int dealDamage(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		if (!(EntityArgument.getEntity(ctx, "target") instanceof LivingEntity target))
			return 0;
		Entity owner = ctx.getSource().getLevel().m_8791_(UUID.fromString(StringArgumentType.getString(ctx, "owner")));
		DamageSource source = owner instanceof Player player ? target.m_9236_().damageSources().playerAttack(player)
				: owner instanceof LivingEntity mob ? target.m_9236_().damageSources().mobAttack(mob) : target.m_9236_().damageSources().generic();
		return target.hurt(source, (float) DoubleArgumentType.getDouble(ctx, "amount")) ? 1 : 0;
	}

	/** Returns the named numeric variable of the target (as the command's result) and prints it. */
	private static int returnAndPrint(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
		String name = StringArgumentType.getString(ctx, "variable");
		double value;
		try {
			value = CursedfateModVariables.PlayerVariables.class.getField(name).getDouble(variables(ctx));
		} catch (ReflectiveOperationException | IllegalArgumentException e) {
			throw new CommandSyntaxException("Unknown variable: " + name);
		}
		ctx.getSource().sendSuccess(Component.literal(name + " = " + value));
		return (int) value;
	}
}
