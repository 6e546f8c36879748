// Stand-in for Minecraft's integrated server: one ServerLevel, its game rules, commands and players.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class MinecraftServer {
	private final GameRules gameRules = new GameRules();
	private final ServerLevel level = new ServerLevel(this);
	private final Commands commands = new Commands();

	/** Starts the server: the mods' commands are registered now, as on a real server start. */
	public MinecraftServer() {
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
	}

	public Commands m_129892_() {
		return commands;
	}

	public Commands getCommands() {
		return m_129892_();
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public ServerLevel overworld() {
		return level;
	}

	/** Joins a player to the world at the origin. */
	public ServerPlayer addPlayer(String name) {
		ServerPlayer player = new ServerPlayer(level, name);
		level.m_7967_(player);
		return player;
	}

	/** One server tick. */
	public void tickServer() {
		level.tick();
	}
}
