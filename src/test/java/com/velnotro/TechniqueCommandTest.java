/*
 * Runs the base mod's "/cursedfate SetTechnique Phoenix" command and checks what the target player
 * then holds, on the server and after sync on the client. A second test shows where ability
 * descriptions come from. Both tests read the base mod's player variables, which are separate from
 * this mod's own, and a fresh TestWorld is built for each test.
 */
package com.velnotro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.velnotro.helpers.PhoenixAbilityDescriptionHelper;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.AbilityReturnDescrisionProcedure;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

class TechniqueCommandTest {
	final TestWorld world = new TestWorld();

	/**
	 * Reads the base mod's capability, not this mod's PlayerVariables, and gives null when the
	 * entity lacks it.
	 */
	static CursedfateModVariables.PlayerVariables base(Entity entity) {
		return entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	@Test
	void setTechniqueGivesThePhoenixAndItsSixAbilitiesOnlyWithPermission() {
		ServerPlayer target = world.server.addPlayer("Target");
		ServerPlayer guest = world.server.addPlayer("Guest");
		LocalPlayer client = Minecraft.m_91087_().joinWorld(target);
		// Nothing has raised the guest's permission, so the command returns 0 and the target keeps
		// an empty technique and six empty ability names.
		assertEquals(0, world.server.getCommands().performPrefixedCommand(guest.m_20203_(), "/cursedfate SetTechnique Phoenix Target"));
		assertEquals("", base(target).Technique);
		assertArrayEquals(new String[] { "", "", "", "", "", "" }, base(target).AbilityNames);

		// Runs as world.player, whom TestWorld raises to permission level 2.
		world.command("/cursedfate SetTechnique Phoenix Target");
		assertEquals("Phoenix", base(target).Technique);
		assertArrayEquals(new double[] { 4, 4, 5, 5, 2, 5 }, base(target).AbilityNumbers);
		// The names are compared character for character, escape codes included.
		assertEquals("\u00a76\u00a7lHourai \u00a7c\u00a7lCinderfall\u00a7r", base(target).AbilityNames[0]);
		assertEquals("\u00a76\u00a7lMaximum Output \u00a7f\u00a7l\u2013 \u00a7c\u00a7lImperishable \u00a76\u00a7lBody\u00a7r", base(target).AbilityNames[4]);
		assertEquals("\u00a7c\u00a7lCrimson Lotus \u00a76\u00a7lPhoenix Furnace\u00a7r", base(target).AbilityNames[5]);
		// The issuing player's own technique stays empty, so only the named target is changed.
		assertEquals("", base(world.player).Technique);
		// The client copy matches the server one without any sync call in the test, so the command
		// itself must send the variables.
		assertEquals("Phoenix", base(client).Technique);
		assertArrayEquals(base(target).AbilityNumbers, base(client).AbilityNumbers);
		assertArrayEquals(base(target).AbilityNames, base(client).AbilityNames);
	}

	@Test
	void abilityDescriptionsComeFromTheAddonOnlyInThePhoenixInnateMenu() {
		CursedfateModVariables.PlayerVariables vars = base(world.player);
		vars.Technique = "Phoenix";
		vars.Menu = "Innate";
		// With this technique, menu and AbilityToBind, slot 5 must give the add-on helper's
		// description, unchanged.
		vars.AbilityToBind = 115;
		String line5 = PhoenixAbilityDescriptionHelper.getDescription(world.player, 5);
		assertNotNull(line5);
		assertEquals(line5, AbilityReturnDescrisionProcedure.execute(world.player, 5));

		// Changing only AbilityToBind, or only Menu, makes the description empty.
		vars.AbilityToBind = 112;
		assertEquals("", AbilityReturnDescrisionProcedure.execute(world.player, 5));
		vars.AbilityToBind = 115;
		vars.Menu = "Domain";
		assertEquals("", AbilityReturnDescrisionProcedure.execute(world.player, 5));
	}
}
