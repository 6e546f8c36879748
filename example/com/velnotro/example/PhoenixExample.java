// The example: does the host's part (Forge loads the mod, the integrated server starts, a player joins it) on the
// stand-ins in stubs/, and the client joins as that player; then prints what came of it.
package com.velnotro.example;

import com.velnotro.init.CursedfateRoslonPhoenixModBlocks;
import com.velnotro.init.CursedfateRoslonPhoenixModGameRules;

import cursedfate.network.CursedfateModVariables;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class PhoenixExample {
	public static void main(String[] args) {
		ModLoader.loadMods();
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = server.overworld();
		ServerPlayer player = server.addPlayer("Dev");
		player.setPermissionLevel(2);
		LocalPlayer client = Minecraft.m_91087_().joinWorld(player);
		System.out.println("Loaded velnotro: " + ForgeRegistries.BLOCKS.getValues().size() + " blocks, " + ForgeRegistries.SOUND_EVENTS.getValues().size() + " sounds, "
				+ ForgeRegistries.BLOCK_ENTITY_TYPES.getValues().size() + " block entity type");

		BlockPos pos = new BlockPos(0, 64, 0);
		level.m_7731_(pos, CursedfateRoslonPhoenixModBlocks.ROSLON_DOMAIN.get().m_49966_(), 3);
		System.out.println("Placed " + level.m_8055_(pos) + ", block entity: " + level.m_7702_(pos).getClass().getSimpleName());

		server.getCommands().performPrefixedCommand(player.m_20203_(), "/gamerule roslonPhoenixWorldDestruction false");
		System.out.println(player.getName().getString() + " -> " + player.getMessages());
		System.out.println("roslonPhoenixWorldDestruction = " + level.m_46469_().m_46207_(CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_WORLD_DESTRUCTION));

		// The player gives itself the technique, as the base mod's players do.
		server.getCommands().performPrefixedCommand(player.m_20203_(), "/cursedfate SetTechnique Phoenix Dev");
		CursedfateModVariables.PlayerVariables technique = player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		System.out.println("Technique " + technique.Technique + ", abilities " + Arrays.toString(technique.AbilityNames));
	}
}
