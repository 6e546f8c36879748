// Stand-in for Minecraft's AbstractClientPlayer: a player as the client sees it.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
	protected AbstractClientPlayer(ClientLevel level, String name) {
		super(level, name);
	}

	/** The skin's model, "default" (wide arms) or "slim"; the stand-in's players all have the default skin. */
	public String m_108564_() {
		// Always "default" here. The game reads the model from the player's info, or from the UUID
		// when there is none, so "slim" is possible there.
		return "default";
	}
}
