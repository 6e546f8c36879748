// The example: does the host's part (Forge loads the mod, the integrated server starts, a player joins it) on the
// stand-ins in stubs/, and the client joins as that player; then prints what came of it.
package com.velnotro.example;

import com.velnotro.init.CursedfateRoslonPhoenixModBlocks;
import com.velnotro.init.CursedfateRoslonPhoenixModGameRules;
import com.velnotro.procedures.RoslonFxEntity1SpawnProcedure;

import com.lowdragmc.photon.Photon;

import cursedfate.network.CursedfateModVariables;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class PhoenixExample {
	public static void main(String[] args) {
		// Mods load first: the registry sizes printed below and ROSLON_DOMAIN.get() both need the
		// mod's deferred registers filled.
		ModLoader.loadMods();
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = server.overworld();
		ServerPlayer player = server.addPlayer("Dev");
		// Level 2 is what vanilla /gamerule requires; the commands below run from this player's
		// own source.
		player.setPermissionLevel(2);
		LocalPlayer client = Minecraft.m_91087_().joinWorld(player);
		System.out.println("Loaded velnotro: " + ForgeRegistries.BLOCKS.getValues().size() + " blocks, " + ForgeRegistries.SOUND_EVENTS.getValues().size() + " sounds, "
				+ ForgeRegistries.BLOCK_ENTITY_TYPES.getValues().size() + " block entity type");

		BlockPos pos = new BlockPos(0, 64, 0);
		// RoslonDomainBlock makes a RoslonDomainBlockEntity for the placed state, which the next
		// line reads back by class name.
		level.m_7731_(pos, CursedfateRoslonPhoenixModBlocks.ROSLON_DOMAIN.get().m_49966_(), 3);
		System.out.println("Placed " + level.m_8055_(pos) + ", block entity: " + level.m_7702_(pos).getClass().getSimpleName());

		// performPrefixedCommand strips the leading slash, so the text can be written as it would
		// be typed in chat.
		server.getCommands().performPrefixedCommand(player.m_20203_(), "/gamerule roslonPhoenixWorldDestruction false");
		System.out.println(player.getName().getString() + " -> " + player.getMessages());
		System.out.println("roslonPhoenixWorldDestruction = " + level.m_46469_().m_46207_(CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_WORLD_DESTRUCTION));

		// The player gives itself the technique, as the base mod's players do.
		server.getCommands().performPrefixedCommand(player.m_20203_(), "/cursedfate SetTechnique Phoenix Dev");
		// The capability must already be attached to the client player; orElse(null) gives no
		// default.
		CursedfateModVariables.PlayerVariables variables = client.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		System.out.println("Client sees technique " + variables.Technique + ", abilities " + Arrays.toString(variables.AbilityNames));

		// The base mod casts the first ability (FX 1, mode 1, 4 damage) at a mob 3 blocks ahead, and the world runs on.
		player.m_7678_(0, 64, 0, 0, 0);
		LivingEntity target = new Zombie(level);
		target.setPos(0.5, 64, 3);
		level.m_7967_(target);
		RoslonFxEntity1SpawnProcedure.execute(player, 1, 4, false);
		// 60 ticks at 20 per second is 3 seconds of world time for the ability to play out.
		for (int tick = 0; tick < 60; tick++)
			server.tickServer();
		// Only the player and the target are left out, so the count is whatever entities the
		// ability left in the level.
		System.out.println("Target health " + target.getHealth() + ", hurt by " + target.getLastDamageSource().getEntity().getName().getString() + "; photon effects started "
				+ Photon.STARTED.stream().map(Photon.Fx::id).toList() + "; FX entities left " + level.getAllEntities().stream().filter(e -> e != player && e != target).count());
	}

	/** A plain mob for the ability to hit (the host's own mobs are not part of the stand-in). */
	private static class Zombie extends LivingEntity {
		/**
		 * One shared type for every Zombie, built once when the class loads; its factory just
		 * calls the constructor below.
		 */
		private static final EntityType<Zombie> TYPE = EntityType.Builder.<Zombie>m_20704_((type, level) -> new Zombie(level), MobCategory.MONSTER).m_20712_("zombie");

		Zombie(Level level) {
			super(TYPE, level);
		}
	}
}
