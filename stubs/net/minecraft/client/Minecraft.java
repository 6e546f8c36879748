// Stand-in for Minecraft's client: the single client of the integrated server, with its level and local player.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;
	private ServerPlayer connectedAs;

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	public static Minecraft getInstance() {
		return m_91087_();
	}

	/** Joins the world as the given server player: a new client level holding the client's own copy of that player. */
	public LocalPlayer joinWorld(ServerPlayer serverPlayer) {
		connectedAs = serverPlayer;
		f_91073_ = new ClientLevel();
		f_91074_ = new LocalPlayer(f_91073_, serverPlayer.getName().getString());
		f_91074_.setId(serverPlayer.getId());
		f_91074_.setUUID(serverPlayer.m_20148_());
		f_91074_.m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.m_146909_());
		f_91073_.m_7967_(f_91074_);
		return f_91074_;
	}

	public boolean isConnectedAs(ServerPlayer player) {
		return connectedAs == player;
	}
}
