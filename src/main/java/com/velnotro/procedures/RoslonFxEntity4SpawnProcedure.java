/*
 * Creates the FX entity registered under ENTITY_ID at a given point and seeds the persistent keys
 * its tick handler reads: mode, base damage, owner UUID and spawn point. The mode arrives as a
 * double and is truncated, so 2.7 becomes 2, and both Y offsets are 0, so the entity spawns
 * exactly at y. Nothing happens if the owner is null, is not on a server level, or the type is
 * unregistered.
 */
package com.velnotro.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class RoslonFxEntity4SpawnProcedure {
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_4";

	private static final double MODE1_SPAWN_Y_OFFSET = 0.0D;
	private static final double MODE2_SPAWN_Y_OFFSET = 0.0D;

	public static void execute(Entity owner, double x, double y, double z, double mode, double baseDamage) {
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

		int safeMode = (int) mode;
		double spawnY = y + (safeMode == 2 ? MODE2_SPAWN_Y_OFFSET : MODE1_SPAWN_Y_OFFSET);

		entity.getPersistentData().m_128405_("Phoenix6Mode", safeMode);
		entity.getPersistentData().m_128347_("Phoenix6BaseDamage", baseDamage);
		entity.getPersistentData().m_128359_("Phoenix6OwnerUUID", owner.m_20148_().toString());

		entity.getPersistentData().m_128347_("Phoenix6SpawnX", x);
		entity.getPersistentData().m_128347_("Phoenix6SpawnY", spawnY);
		entity.getPersistentData().m_128347_("Phoenix6SpawnZ", z);

		// The entity takes the owner's yaw and pitch, and the owner's yaw is also copied into two
		// further rotation setters.
		entity.m_7678_(x, spawnY, z, owner.m_146908_(), owner.m_146909_());
		entity.m_146922_(owner.m_146908_());
		entity.m_146926_(owner.m_146909_());
		entity.m_5618_(owner.m_146908_());
		entity.m_5616_(owner.m_146908_());

		// Added to the level only after all data is stored, so its first tick already sees mode,
		// owner and spawn point.
		serverLevel.m_7967_(entity);
	}
}
