/*
 * Forge event listener that protects players who have the effect registered as
 * velnotro:phoenix_elytra. For those players it cancels attacks whose damage message id is
 * "flyIntoWall" or "fall", and it zeroes and cancels fall events. Both handlers look the effect up
 * in the registry on every event. They ignore non-players, and players when the effect is
 * unregistered or inactive.
 */
package com.velnotro.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "velnotro")
public class PhoenixElytraDamageHandlerProcedure {
	private static final ResourceLocation PHOENIX_ELYTRA_EFFECT_ID = new ResourceLocation("velnotro:phoenix_elytra");

	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		if (!(event.getEntity() instanceof Player player))
			return;
		if (!hasPhoenixElytra(player))
			return;

		DamageSource source = event.getSource();
		String msgId = source.getMsgId();
		// Matching is on the damage source's message id, not its type. Cancelling
		// LivingAttackEvent stops the hit before any damage is applied.
		if ("flyIntoWall".equals(msgId) || "fall".equals(msgId)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLivingFall(LivingFallEvent event) {
		if (!(event.getEntity() instanceof Player player))
			return;
		if (!hasPhoenixElytra(player))
			return;

		// The distance is zeroed before cancelling, so a fall event that cannot be cancelled still
		// carries no distance to turn into damage.
		event.setDistance(0.0F);
		if (event.isCancelable()) {
			event.setCanceled(true);
		}
	}

	private static boolean hasPhoenixElytra(Player player) {
		// A null registry lookup is treated as "no effect", so an unregistered effect disables
		// both handlers.
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(PHOENIX_ELYTRA_EFFECT_ID);
		return effect != null && player.hasEffect(effect);
	}
}
