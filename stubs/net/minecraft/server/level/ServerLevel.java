// Stand-in for Minecraft's ServerLevel: the server's one world.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	@Override
	public GameRules m_46469_() {
		return server.getGameRules();
	}

	public Entity getEntity(UUID uuid) {
		return m_8791_(uuid);
	}

	public Entity m_8791_(UUID uuid) {
		for (Entity entity : entities)
			if (entity.m_20148_().equals(uuid))
				return entity;
		return null;
	}
}
