// Stand-in for Minecraft's ServerPlayer: the server's side of a connected player, with its permission level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private int permissionLevel;
	private final List<String> messages = new ArrayList<>();

	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
	}

	@Override
	public int getPermissionLevel() {
		return permissionLevel;
	}

	public void setPermissionLevel(int permissionLevel) {
		this.permissionLevel = permissionLevel;
	}

	@Override
	public void sendSystemMessage(Component message) {
		messages.add(message.getString());
	}

	/** The chat lines this player has been sent. */
	public List<String> getMessages() {
		return messages;
	}
}
