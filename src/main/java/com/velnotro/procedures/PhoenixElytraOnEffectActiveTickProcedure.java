/*
 * Drives phoenix flight on every tick that the effect is active on a server-side player. It pushes
 * the player along their look direction at a fixed speed and can end flight on landing. It can
 * also grab and carry one nearby living entity. Amplifier 1 selects the _AMP1 settings. Any other
 * amplifier, including -1 when the effect is missing, uses the base settings. State between ticks
 * lives in the player's persistent data: an airborne flag, plus a caught flag and UUID string.
 * tryCatchEntity sets the caught pair, pullCaughtEntity reads it, and releaseCaughtEntity clears
 * it.
 */
package com.velnotro.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PhoenixElytraOnEffectActiveTickProcedure {
	private static final ResourceLocation PHOENIX_FLIGHT_EFFECT_ID = new ResourceLocation("velnotro:phoenix_elytra");
	private static final double FLIGHT_SPEED = 2.25;
	private static final double LEVEL_FLIGHT_Y_ASSIST = 0.08;
	private static final boolean END_ON_GROUND = false;
	private static final double FLIGHT_SPEED_AMP1 = 3.5;
	private static final double LEVEL_FLIGHT_Y_ASSIST_AMP1 = 0.08;
	private static final boolean END_ON_GROUND_AMP1 = true;
	private static final boolean CAN_CATCH_ENTITIES = false;
	private static final double CATCH_RANGE = 2.5;
	private static final double CAUGHT_Y_OFFSET = -0.55;
	private static final boolean CAN_CATCH_ENTITIES_AMP1 = false;
	private static final double CATCH_RANGE_AMP1 = 2.5;
	private static final double CAUGHT_Y_OFFSET_AMP1 = -0.55;
	private static final TagKey<EntityType<?>> ABILITYMOB_TAG = TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("cursedfate", "abilitymob"));

	public static void execute(Entity entity) {
		if (!(entity instanceof Player player))
			return;
		if (!(player.level() instanceof ServerLevel serverLevel))
			return;

		// The amplifier is read before any branch, so the landing branch below still knows the
		// level after it removes the effect.
		int amplifier = getAmplifier(player);
		double flightSpeed = amplifier == 1 ? FLIGHT_SPEED_AMP1 : FLIGHT_SPEED;
		double levelFlightYAssist = amplifier == 1 ? LEVEL_FLIGHT_Y_ASSIST_AMP1 : LEVEL_FLIGHT_Y_ASSIST;
		boolean endOnGround = amplifier == 1 ? END_ON_GROUND_AMP1 : END_ON_GROUND;
		boolean canCatchEntities = amplifier == 1 ? CAN_CATCH_ENTITIES_AMP1 : CAN_CATCH_ENTITIES;
		double catchRange = amplifier == 1 ? CATCH_RANGE_AMP1 : CATCH_RANGE;
		double caughtYOffset = amplifier == 1 ? CAUGHT_Y_OFFSET_AMP1 : CAUGHT_Y_OFFSET;

		// Fall distance is reset every tick, including ticks where the player sneaks, so a landing
		// after flight builds up no fall damage.
		player.fallDistance = 0;
		// Sneaking drops any carried entity and skips the velocity update for this tick, so normal
		// physics applies. The effect itself stays active.
		if (player.isShiftKeyDown()) {
			releaseCaughtEntity(serverLevel, player);
			return;
		}

		// This flag records that the player has left the ground since it was last cleared.
		// Starting flight while standing therefore does not end it on the first tick.
		if (!player.getPersistentData().getBoolean("PhoenixFlightAirborneStarted") && !player.onGround()) {
			player.getPersistentData().putBoolean("PhoenixFlightAirborneStarted", true);
		}
		// Only when endOnGround is true (amplifier 1) does landing end flight. The steps run in
		// order: release the carried entity, clear the flag so the next flight needs a fresh
		// takeoff, remove the effect, then run the matching end procedure.
		if (endOnGround && player.getPersistentData().getBoolean("PhoenixFlightAirborneStarted") && player.onGround()) {
			releaseCaughtEntity(serverLevel, player);
			player.getPersistentData().putBoolean("PhoenixFlightAirborneStarted", false);
			removePhoenixFlightEffect(player);
			if (amplifier == 1) {
				PhoenixElytraEndAmpProcedure.execute(player.level(), player.getX(), player.getY(), player.getZ(), player);
			} else {
				PhoenixElytraEndProcedure.execute(player.level(), player.getX(), player.getY(), player.getZ(), player);
			}
			return;
		}

		// The two fallbacks make sure normalize gets a non-zero vector, so the player is never
		// given a zero direction.
		Vec3 look = player.getLookAngle();
		if (look.lengthSqr() < 1.0e-9) {
			look = Vec3.directionFromRotation(player.getXRot(), player.getYRot());
		}
		if (look.lengthSqr() < 1.0e-9) {
			look = new Vec3(0.0, 0.0, 1.0);
		}
		look = look.normalize();

		Vec3 velocity = look.scale(flightSpeed);
		// When the look is within about 11.5 degrees of horizontal (|y| < 0.2), vertical speed is
		// replaced by a small upward assist. Horizontal speed is left unchanged. For example, at
		// amplifier 0, looking straight ahead gives velocity (0, 0.08, 2.25).
		if (Math.abs(look.y) < 0.2) {
			velocity = new Vec3(velocity.x, levelFlightYAssist, velocity.z);
		}
		player.setDeltaMovement(velocity);
		// hurtMarked makes the server send the new velocity to the player's client.
		player.hurtMarked = true;

		// Catching runs before pulling, so a newly caught entity is moved on the same tick.
		if (canCatchEntities) {
			tryCatchEntity(serverLevel, player, catchRange);
			pullCaughtEntity(serverLevel, player, caughtYOffset);
		}
	}

	/**
	 * Returns -1 when the effect is not registered or not active on the player.
	 */
	private static int getAmplifier(Player player) {
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(PHOENIX_FLIGHT_EFFECT_ID);
		if (effect == null)
			return -1;
		MobEffectInstance instance = player.getEffect(effect);
		return instance != null ? instance.getAmplifier() : -1;
	}

	private static void tryCatchEntity(ServerLevel serverLevel, Player player, double catchRange) {
		// Only one entity is held at a time. While the caught flag is set, no new search is made.
		if (player.getPersistentData().getBoolean("RoslonPhoenixAb2SuperMaxFlightCaught"))
			return;
		// The search box is a cube with half-side catchRange, so its corners reach past
		// catchRange. Dead entities, non-living entities, the player and entities tagged
		// cursedfate:abilitymob are excluded. The nearest by squared distance is chosen.
		List<Entity> nearby = serverLevel.getEntitiesOfClass(Entity.class, new AABB(player.getX() - catchRange, player.getY() - catchRange, player.getZ() - catchRange,
				player.getX() + catchRange, player.getY() + catchRange, player.getZ() + catchRange),
				e -> e != null && e.isAlive() && e != player && e instanceof LivingEntity && !e.getType().is(ABILITYMOB_TAG));
		Entity caught = nearby.stream().min(Comparator.comparingDouble(e -> e.distanceToSqr(player))).orElse(null);
		if (caught == null)
			return;
		player.getPersistentData().putBoolean("RoslonPhoenixAb2SuperMaxFlightCaught", true);
		player.getPersistentData().putString("RoslonPhoenixAb2SuperMaxFlightCaughtUUID", caught.getUUID().toString());
	}

	private static void pullCaughtEntity(ServerLevel serverLevel, Player player, double caughtYOffset) {
		if (!player.getPersistentData().getBoolean("RoslonPhoenixAb2SuperMaxFlightCaught"))
			return;
		String uuidString = player.getPersistentData().getString("RoslonPhoenixAb2SuperMaxFlightCaughtUUID");
		if (uuidString == null || uuidString.isEmpty()) {
			player.getPersistentData().putBoolean("RoslonPhoenixAb2SuperMaxFlightCaught", false);
			return;
		}
		Entity caught;
		// A malformed UUID string makes UUID.fromString throw. The catch block then clears both
		// keys so later ticks stop retrying.
		try {
			caught = serverLevel.getEntity(UUID.fromString(uuidString));
		} catch (Exception ignored) {
			player.getPersistentData().putBoolean("RoslonPhoenixAb2SuperMaxFlightCaught", false);
			player.getPersistentData().putString("RoslonPhoenixAb2SuperMaxFlightCaughtUUID", "");
			return;
		}
		// This also covers a null result when the entity is not loaded in this level, which
		// releases the hold.
		if (!(caught instanceof LivingEntity) || !caught.isAlive()) {
			player.getPersistentData().putBoolean("RoslonPhoenixAb2SuperMaxFlightCaught", false);
			player.getPersistentData().putString("RoslonPhoenixAb2SuperMaxFlightCaughtUUID", "");
			return;
		}
		// The carried entity is placed at the player's X and Z, caughtYOffset blocks below the
		// player's feet (0.55 with the current values).
		Vec3 carryPos = new Vec3(player.getX(), player.getY() + caughtYOffset, player.getZ());
		// The entity is teleported every tick instead of being steered. Zeroing its motion and
		// fall distance keeps it from drifting, or taking fall damage, when released.
		caught.teleportTo(carryPos.x, carryPos.y, carryPos.z);
		caught.setDeltaMovement(Vec3.ZERO);
		caught.fallDistance = 0;
		caught.hurtMarked = true;
	}

	private static void releaseCaughtEntity(ServerLevel serverLevel, Player player) {
		// The UUID is cleared even when no entity is held, so a leftover id cannot outlive the
		// flag.
		if (!player.getPersistentData().getBoolean("RoslonPhoenixAb2SuperMaxFlightCaught")) {
			player.getPersistentData().putString("RoslonPhoenixAb2SuperMaxFlightCaughtUUID", "");
			return;
		}
		String uuidString = player.getPersistentData().getString("RoslonPhoenixAb2SuperMaxFlightCaughtUUID");
		if (uuidString != null && !uuidString.isEmpty()) {
			try {
				Entity caught = serverLevel.getEntity(UUID.fromString(uuidString));
				if (caught != null) {
					// Only a sync is requested. Position and velocity are left as they are, so the
					// entity drops from where it was carried.
					caught.hurtMarked = true;
				}
			} catch (Exception ignored) {
			}
		}
		// Both keys are cleared even if the lookup failed or threw.
		player.getPersistentData().putBoolean("RoslonPhoenixAb2SuperMaxFlightCaught", false);
		player.getPersistentData().putString("RoslonPhoenixAb2SuperMaxFlightCaughtUUID", "");
	}

	private static void removePhoenixFlightEffect(Player player) {
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(PHOENIX_FLIGHT_EFFECT_ID);
		if (effect != null) {
			player.removeEffect(effect);
		}
	}

}
