/*
 * Gives each test a loaded mod, a fresh server, an overworld, and a player "Dev" at permission
 * level 2 standing on the ground, plus helpers that run a command as that player, tick the server
 * and place a mob. Every TestWorld clears Photon's static lists, so effects from earlier tests are
 * not counted.
 */
package com.velnotro;

import com.lowdragmc.photon.Photon;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.ModLoader;

/** The host's part for tests: the mod loaded, a fresh server with an operator player, and a plain mob type. */
final class TestWorld {
	/**
	 * Built once for the class and shared by every TestWorld. Each call to mob() makes an instance
	 * of the empty anonymous LivingEntity subclass.
	 */
	static final EntityType<LivingEntity> MOB = EntityType.Builder.<LivingEntity>m_20704_((type, level) -> new LivingEntity(type, level) {
	}, MobCategory.CREATURE).m_20712_("mob");
	final MinecraftServer server;
	final ServerLevel level;
	final ServerPlayer player;

	TestWorld() {
		ModLoader.loadMods();
		// Static lists outlive one TestWorld, so they are emptied before the new server starts.
		Photon.STARTED.clear();
		Photon.REMOVED.clear();
		server = new MinecraftServer();
		level = server.overworld();
		player = server.addPlayer("Dev");
		// Level 2 is what lets command() pass the permission checks the other tests use, such as
		// gamerule and SetTechnique.
		player.setPermissionLevel(2);
		player.setOnGround(true);
	}

	int command(String command) {
		return server.getCommands().performPrefixedCommand(player.m_20203_(), command);
	}

	/**
	 * Runs tickServer once for each tick. Zero or a negative count runs none.
	 */
	void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tickServer();
	}

	LivingEntity mob(double x, double y, double z) {
		// The mob is positioned before m_7967_ adds it to the level, and is returned for the
		// caller to check.
		LivingEntity mob = MOB.m_20615_(level);
		mob.setPos(x, y, z);
		level.m_7967_(mob);
		return mob;
	}
}
