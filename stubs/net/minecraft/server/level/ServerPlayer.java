// Stand-in for Minecraft's ServerPlayer: the server's side of a connected player, with its permission level; its own
// effects reach its client's copy as they are added and removed.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	/**
	 * Starts at 0, set only by the setter; Minecraft reads it from the op list.
	 */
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

	@Override
	protected void onEffectAdded(MobEffectInstance instance) {
		if (Minecraft.m_91087_().isConnectedAs(this))
			Minecraft.m_91087_().f_91074_.addEffect(new MobEffectInstance(instance));
	}

	@Override
	protected void onEffectRemoved(MobEffectInstance instance) {
		super.onEffectRemoved(instance);
		if (Minecraft.m_91087_().isConnectedAs(this))
			Minecraft.m_91087_().f_91074_.removeEffectNoUpdate(instance.getEffect());
	}

	/** The chat lines this player has been sent. */
	public List<String> getMessages() {
		return messages;
	}
}
