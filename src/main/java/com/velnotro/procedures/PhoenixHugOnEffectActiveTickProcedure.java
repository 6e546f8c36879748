/*
 * Each tick while active on a server-side player, pulls every living entity in a cube of half-side
 * GRAB_RANGE toward a point just ahead of the player. The player, dead entities and entities
 * tagged cursedfate:abilitymob are left alone. getGrabTargetPosition computes this anchor once per
 * tick from the player's horizontal facing. pullTarget then sets each target's velocity toward it.
 */
package com.velnotro.procedures;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PhoenixHugOnEffectActiveTickProcedure {
	private static final double GRAB_RANGE = 4.0;
	private static final double GRAB_STRENGTH = 1.15;
	private static final double OFFSET_RIGHT = 0;
	private static final double OFFSET_UP = 0;
	private static final double OFFSET_FORWARD = 0.5;
	private static final double CLOSE_DISTANCE = 0.45;
	private static final TagKey<EntityType<?>> ABILITYMOB_TAG = TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("cursedfate", "abilitymob"));

	public static void execute(Entity entity) {
		if (!(entity instanceof Player player))
			return;
		if (!(player.level() instanceof ServerLevel serverLevel))
			return;

		Vec3 targetPos = getGrabTargetPosition(player);
		List<LivingEntity> targets = serverLevel.getEntitiesOfClass(LivingEntity.class,
				new AABB(player.getX() - GRAB_RANGE, player.getY() - GRAB_RANGE, player.getZ() - GRAB_RANGE, player.getX() + GRAB_RANGE, player.getY() + GRAB_RANGE, player.getZ() + GRAB_RANGE),
				living -> living != null && living.isAlive() && living != player && !living.getType().is(ABILITYMOB_TAG));

		for (LivingEntity target : targets) {
			pullTarget(target, targetPos);
		}
	}

	private static Vec3 getGrabTargetPosition(Player player) {
		Vec3 look = player.getLookAngle();
		if (look.lengthSqr() < 1.0e-9) {
			look = Vec3.directionFromRotation(player.getXRot(), player.getYRot());
		}
		if (look.lengthSqr() < 1.0e-9) {
			look = new Vec3(0.0, 0.0, 1.0);
		}
		look = look.normalize();

		// Pitch is dropped so the anchor stays at foot height. Looking straight up or down gives a
		// zero flat vector, which falls back to +Z.
		Vec3 flatForward = new Vec3(look.x, 0.0, look.z);
		if (flatForward.lengthSqr() < 1.0e-9) {
			flatForward = new Vec3(0.0, 0.0, 1.0);
		}
		flatForward = flatForward.normalize();

		// The right vector lies in the horizontal plane at 90 degrees to the facing. With both
		// offsets at zero, the anchor is 0.5 blocks ahead of the feet, so a player facing +Z at
		// (px, py, pz) pulls toward (px, py, pz + 0.5).
		Vec3 right = new Vec3(-flatForward.z, 0.0, flatForward.x).normalize();
		return player.position().add(right.scale(OFFSET_RIGHT)).add(0.0, OFFSET_UP, 0.0).add(flatForward.scale(OFFSET_FORWARD));
	}

	private static void pullTarget(LivingEntity target, Vec3 targetPos) {
		Vec3 current = target.position();
		Vec3 toTarget = targetPos.subtract(current);
		double distance = toTarget.length();

		// These flags are set before the early returns, so even a zero velocity is sent to
		// clients.
		target.fallDistance = 0;
		target.hasImpulse = true;
		target.hurtMarked = true;

		if (distance < 1.0e-6) {
			target.setDeltaMovement(Vec3.ZERO);
			return;
		}

		// Within 0.45 blocks, the target moves 85% of the remaining gap so it settles instead of
		// overshooting. For example, a target 0.4 blocks away gets a speed of 0.34.
		if (distance <= CLOSE_DISTANCE) {
			Vec3 precise = toTarget.scale(0.85);
			target.setDeltaMovement(precise);
			return;
		}

		// Farther away, speed is fixed at 1.15 blocks per tick toward the anchor, whatever the
		// distance.
		Vec3 velocity = toTarget.normalize().scale(GRAB_STRENGTH);
		target.setDeltaMovement(velocity);
	}
}
