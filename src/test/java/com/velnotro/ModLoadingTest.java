/*
 * Checks what mod loading puts in the Forge registries: four blocks, every sound event the sound
 * class exposes, and a block entity type that turns up when the domain block sits in a world. It
 * also checks that the four mod game rules start out true, and that changing one through the
 * gamerule command depends on the sender's permission level. Each test builds its own server, so a
 * rule changed in one test stays out of the other.
 */
package com.velnotro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velnotro.block.entity.RoslonDomainBlockEntity;
import com.velnotro.init.CursedfateRoslonPhoenixModBlocks;
import com.velnotro.init.CursedfateRoslonPhoenixModGameRules;
import com.velnotro.init.CursedfateRoslonPhoenixModSounds;
import com.velnotro.registry.CursedfateRoslonPhoenixBlockEntities;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
	@BeforeAll
	static void load() {
		ModLoader.loadMods();
	}

	@Test
	void loadingRegistersBlocksSoundsAndTheDomainBlockEntity() throws IllegalAccessException {
		// "roslon_domain" is checked only as a block; ItemsTest's exact list of ten items leaves
		// it without an item.
		for (String path : List.of("roslon_domain_wall", "roslon_domain_ground", "dummy_domain", "roslon_domain"))
			assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("velnotro", path)), path);
		int sounds = 0;
		// getFields yields only public fields, and field.get(null) can only read static ones.
		// Fields that do not hold a RegistryObject are skipped and not counted.
		for (Field field : CursedfateRoslonPhoenixModSounds.class.getFields()) {
			if (field.get(null) instanceof RegistryObject<?> sound) {
				assertSame(sound.get(), ForgeRegistries.SOUND_EVENTS.getValue(sound.getId()));
				sounds++;
			}
		}
		// The whole SOUND_EVENTS registry must be as large as the number of RegistryObject fields
		// counted, so any other registered sound event makes the sizes differ.
		assertEquals(sounds, ForgeRegistries.SOUND_EVENTS.getValues().size());

		MinecraftServer server = new MinecraftServer();
		BlockPos pos = new BlockPos(3, 70, -2);
		// m_7702_ at the same pos has to give the mod's block entity class, with the registered
		// type and with m_58899_ equal to pos.
		server.overworld().m_7731_(pos, CursedfateRoslonPhoenixModBlocks.ROSLON_DOMAIN.get().m_49966_(), 3);
		RoslonDomainBlockEntity blockEntity = assertInstanceOf(RoslonDomainBlockEntity.class, server.overworld().m_7702_(pos));
		assertSame(CursedfateRoslonPhoenixBlockEntities.ROSLON_DOMAIN.get(), blockEntity.getType());
		assertEquals(pos, blockEntity.m_58899_());
	}

	@Test
	void gameRulesDefaultTrueAndTheGameruleCommandNeedsPermission() {
		MinecraftServer server = new MinecraftServer();
		GameRules rules = server.getGameRules();
		List<GameRules.Key<GameRules.BooleanValue>> keys = List.of(CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_WORLD_DESTRUCTION,
				CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_DOMAIN_FX, CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_CT_PROGRESSION,
				CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_MAX_OUTPUT_MUSIC);
		// The key's id is the failure message, so a failing rule is named.
		for (GameRules.Key<GameRules.BooleanValue> key : keys)
			assertTrue(rules.m_46207_(key), key.getId());

		// The guest's permission level is never raised, so the command must return 0 and leave the
		// rule as it was.
		ServerPlayer guest = server.addPlayer("Guest");
		assertEquals(0, server.getCommands().performPrefixedCommand(guest.m_20203_(), "/gamerule roslonPhoenixWorldDestruction false"));
		assertTrue(rules.m_46207_(CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_WORLD_DESTRUCTION));

		ServerPlayer op = server.addPlayer("Op");
		// At level 2 the same command goes through, which the rule turning false shows.
		op.setPermissionLevel(2);
		server.getCommands().performPrefixedCommand(op.m_20203_(), "/gamerule roslonPhoenixWorldDestruction false");
		assertFalse(rules.m_46207_(CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_WORLD_DESTRUCTION));
		// subList(1, 4) covers indexes 1 to 3, the three rules the command did not name, which
		// must still be true.
		for (GameRules.Key<GameRules.BooleanValue> key : keys.subList(1, 4))
			assertTrue(rules.m_46207_(key), key.getId());
	}
}
