/*
 * Spawns the FX entity registered under ENTITY_ID ahead of an owner. The position and direction
 * come from the owner's look and a mode from 1 to 4. These are stored in PhoenixFx5* keys together
 * with the owner's UUID, base damage, amped flag, yaw and pitch. Modes 1, 3 and 4 place it 3
 * blocks ahead, and mode 2 at distance 0; every Y offset is 0.
 */
package com.velnotro.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RoslonFxEntity5SpawnProcedure {
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_5";

	// Фиксированные офсеты спавна модов
	private static final double MODE1_SPAWN_FORWARD_DISTANCE = 3.0D;
	private static final double MODE1_SPAWN_Y_OFFSET = 0.0D;

	private static final double MODE2_SPAWN_FORWARD_DISTANCE = 0.0D;
	private static final double MODE2_SPAWN_Y_OFFSET = 0.0D;

	private static final double MODE3_SPAWN_FORWARD_DISTANCE = 3.0D;
	private static final double MODE3_SPAWN_Y_OFFSET = 0.0D;

	private static final double MODE4_SPAWN_FORWARD_DISTANCE = 3.0D;
	private static final double MODE4_SPAWN_Y_OFFSET = 0.0D;

	/**
	 * Shorthand for mode 1.
	 */
	public static void execute(Entity owner, double baseDamage, boolean amped) {
		execute(owner, 1.0D, baseDamage, amped);
	}

	public static void execute(Entity owner, double rawMode, double baseDamage, boolean amped) {
		if (owner == null)
			return;

		if (!(owner.m_9236_() instanceof ServerLevel serverLevel))
			return;

		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(ENTITY_ID));
		if (type == null)
			return;

		Entity entity = type.m_20615_(serverLevel);
		if (entity == null)
			return;

		// Truncated, then clamped: 2.9 becomes 2, while 0 or 7 fall back to 1.
		int mode = (int) rawMode;
		if (mode < 1 || mode > 4)
			mode = 1;

		// Falls back first to a vector built from pitch and yaw, then to +X if that is also near
		// zero length, so the normalise call below always gets a usable vector.
		Vec3 rawLook = owner.m_20154_();
		if (rawLook.m_82556_() < 1.0E-7D)
			rawLook = Vec3.m_82498_(owner.m_146909_(), owner.m_146908_());
		if (rawLook.m_82556_() < 1.0E-7D)
			rawLook = new Vec3(1.0D, 0.0D, 0.0D);

		rawLook = rawLook.m_82541_();

		double forwardDistance = mode == 2 ? MODE2_SPAWN_FORWARD_DISTANCE
				: mode == 3 ? MODE3_SPAWN_FORWARD_DISTANCE
				: mode == 4 ? MODE4_SPAWN_FORWARD_DISTANCE
				: MODE1_SPAWN_FORWARD_DISTANCE;

		double yOffset = mode == 2 ? MODE2_SPAWN_Y_OFFSET
				: mode == 3 ? MODE3_SPAWN_Y_OFFSET
				: mode == 4 ? MODE4_SPAWN_Y_OFFSET
				: MODE1_SPAWN_Y_OFFSET;

		Vec3 spawnPos;
		Vec3 flatLook;

		// Mode 4 measures from the owner's x, y, z along a horizontal direction, so looking up or
		// down does not raise or sink the spawn point; looking straight down flattens to zero and
		// falls back to +X.
		if (mode == 4) {
			flatLook = new Vec3(rawLook.f_82479_, 0.0D, rawLook.f_82481_);
			if (flatLook.m_82556_() < 1.0E-7D)
				flatLook = new Vec3(1.0D, 0.0D, 0.0D);
			flatLook = flatLook.m_82541_();

			spawnPos = new Vec3(owner.m_20185_(), owner.m_20186_(), owner.m_20189_())
					.m_82549_(flatLook.m_82490_(forwardDistance))
					.m_82520_(0.0D, yOffset, 0.0D);
		} else {
			// Other modes start from a separate owner position and follow the full, unflattened
			// look, so pitch changes the spawn height.
			flatLook = rawLook;
			spawnPos = owner.m_146892_().m_82549_(rawLook.m_82490_(forwardDistance)).m_82520_(0.0D, yOffset, 0.0D);
		}

		entity.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, owner.m_146908_(), owner.m_146909_());
		entity.m_146922_(owner.m_146908_());
		entity.m_146926_(owner.m_146909_());
		entity.m_5618_(owner.m_146908_());
		entity.m_5616_(owner.m_146908_());

		entity.getPersistentData().m_128405_("PhoenixFx5Mode", mode);
		entity.getPersistentData().m_128347_("PhoenixFx5BaseDamage", baseDamage);
		entity.getPersistentData().m_128379_("PhoenixFx5Amped", amped);
		entity.getPersistentData().m_128359_("PhoenixFx5OwnerUUID", owner.m_20148_().toString());

		entity.getPersistentData().m_128347_("PhoenixFx5SpawnX", spawnPos.f_82479_);
		entity.getPersistentData().m_128347_("PhoenixFx5SpawnY", spawnPos.f_82480_);
		entity.getPersistentData().m_128347_("PhoenixFx5SpawnZ", spawnPos.f_82481_);

		// The stored direction is the flattened one in mode 4 and the full look otherwise.
		entity.getPersistentData().m_128347_("PhoenixFx5DirX", flatLook.f_82479_);
		entity.getPersistentData().m_128347_("PhoenixFx5DirY", flatLook.f_82480_);
		entity.getPersistentData().m_128347_("PhoenixFx5DirZ", flatLook.f_82481_);

		entity.getPersistentData().m_128347_("PhoenixFx5SavedYaw", owner.m_146908_());
		entity.getPersistentData().m_128347_("PhoenixFx5SavedPitch", owner.m_146909_());

		// Added last, so its first tick sees every stored key.
		serverLevel.m_7967_(entity);
	}
}
