/*
 * Creates one effect entity in front of a caller and seeds the persistent data its tick procedure
 * reads: mode, base damage, amped flag, owner UUID and a starting fixed position. The spawn point
 * is the caller's eye position moved along its look direction by a mode-dependent distance and
 * lowered slightly. The new entity copies the caller's yaw and pitch before it is added to the
 * level.
 */
package com.velnotro.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RoslonFxEntity3SpawnProcedure {
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_3";

	private static final double MODE1_FOLLOW_DISTANCE = 1.4D;
	private static final double MODE1_SPAWN_Y_OFFSET = -0.2D;

	private static final double MODE2_FOLLOW_DISTANCE = 1.4D;
	private static final double MODE2_SPAWN_Y_OFFSET = -0.2D;

	private static final double MODE3_FOLLOW_DISTANCE = 1.55D;
	private static final double MODE3_SPAWN_Y_OFFSET = -0.15D;

	public static void execute(Entity entity, double mode, double baseDamage, boolean amped) {
		if (entity == null)
			return;

		if (!(entity.m_9236_() instanceof ServerLevel serverLevel))
			return;

		EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(ENTITY_ID));
		if (entityType == null)
			return;

		Entity spawned = entityType.m_20615_(serverLevel);
		if (spawned == null)
			return;

		// Mode arrives as a double and is rounded, so 2.6 becomes 3. Any result other than 2 or 3
		// takes the mode 1 distance and offset, but it is still stored as it is.
		int safeMode = (int) Math.round(mode);

		Vec3 look = entity.m_20154_();
		// Uses the same fallback chain as the tick procedure, a rotation-based direction and then
		// +Z, so normalization always gets a non-zero vector.
		if (look.m_82556_() < 1.0E-9D) {
			look = Vec3.m_82498_(entity.m_146909_(), entity.m_146908_());
		}

		if (look.m_82556_() < 1.0E-9D) {
			look = new Vec3(0.0D, 0.0D, 1.0D);
		}

		look = look.m_82541_();

		double followDistance = safeMode == 3
				? MODE3_FOLLOW_DISTANCE
				: safeMode == 2 ? MODE2_FOLLOW_DISTANCE : MODE1_FOLLOW_DISTANCE;

		double yOffset = safeMode == 3
				? MODE3_SPAWN_Y_OFFSET
				: safeMode == 2 ? MODE2_SPAWN_Y_OFFSET : MODE1_SPAWN_Y_OFFSET;

		Vec3 spawnPos = entity
				.m_146892_()
				.m_82549_(look.m_82490_(followDistance))
				.m_82520_(0.0D, yOffset, 0.0D);

		spawned.getPersistentData().m_128405_("Phoenix4Mode", safeMode);
		spawned.getPersistentData().m_128347_("Phoenix4BaseDamage", baseDamage);
		spawned.getPersistentData().m_128379_("Phoenix4Amped", amped);
		// The tick procedure parses this UUID string to find the owner; the fixed coordinates
		// below seed its held position.
		spawned.getPersistentData().m_128359_("Phoenix4OwnerUUID", entity.m_20148_().toString());

		spawned.getPersistentData().m_128347_("Phoenix4FixedX", spawnPos.f_82479_);
		spawned.getPersistentData().m_128347_("Phoenix4FixedY", spawnPos.f_82480_);
		spawned.getPersistentData().m_128347_("Phoenix4FixedZ", spawnPos.f_82481_);

		spawned.m_7678_(
				spawnPos.f_82479_,
				spawnPos.f_82480_,
				spawnPos.f_82481_,
				entity.m_146908_(),
				entity.m_146909_()
		);

		spawned.m_146922_(entity.m_146908_());
		spawned.m_146926_(entity.m_146909_());
		spawned.m_5618_(entity.m_146908_());
		spawned.m_5616_(entity.m_146908_());

		serverLevel.m_7967_(spawned);
	}
}
