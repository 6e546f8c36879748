// Stand-in for Minecraft's Player: a named living entity with the player's size and eye height.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final String name;

	protected Player(Level level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
	}

	@Override
	public Component m_7755_() {
		return Component.literal(name);
	}

	@Override
	public float getEyeHeight() {
		return 1.62F;
	}
}
