// Stand-in for Minecraft's HumanoidModel: the humanoid (player-shaped) model that armour is drawn on.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
}
