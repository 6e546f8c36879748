/*
 * Shows that the mod's player variables live apart on the server player and on the client player.
 * Values written on the server copy are invisible to the client copy until syncPlayerVariables is
 * called, and after that they are all readable on the client, through a procedure as well as
 * straight from the capability.
 */
package com.velnotro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velnotro.network.CursedfateRoslonPhoenixModVariables;
import com.velnotro.procedures.ReturnPhoenixStacksProcedure;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class PlayerVariablesTest {
	/**
	 * Null side for the capability lookup. orElse(null) gives null when the entity lacks the
	 * capability, so a caller's field access then throws. RenderingTest imports this helper too.
	 */
	static CursedfateRoslonPhoenixModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(CursedfateRoslonPhoenixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	@Test
	void serverValuesReachTheClientPlayerOnlyWhenSynced() {
		// This class has no shared setup, so the test loads the mod itself.
		ModLoader.loadMods();
		ServerPlayer player = new MinecraftServer().addPlayer("Dev");
		LocalPlayer client = Minecraft.m_91087_().joinWorld(player);

		CursedfateRoslonPhoenixModVariables.PlayerVariables server = vars(player);
		server.RoslonPhoenixFormStacks = 5;
		server.RoslonPhoenixDomainType = 2;
		server.RoslonPhoenixClaws = true;
		// ReturnPhoenixStacksProcedure reads the client copy, which still holds 0 although the
		// server copy now holds 5.
		assertEquals(0, ReturnPhoenixStacksProcedure.execute(client));
		assertFalse(vars(client).RoslonPhoenixClaws);

		server.syncPlayerVariables(player);
		assertEquals(5, ReturnPhoenixStacksProcedure.execute(client));
		assertEquals(2, vars(client).RoslonPhoenixDomainType);
		assertTrue(vars(client).RoslonPhoenixClaws);
		// Never set on the server, so it stays false after the sync.
		assertFalse(vars(client).RoslonPhoenixFullForm);
	}
}
