/*
 * Creates a velnotro:roslon_fx_entity_2 at the calling entity's position and facing. It writes
 * PhoenixMode, PhoenixBaseDamage, PhoenixAmped and the caller's UUID as PhoenixOwnerUUID into the
 * new entity's persistent data, then adds it to the level; these are the keys the tick procedure
 * reads to pick its mode, damage and owner. Nothing happens outside a ServerLevel or when the type
 * is not registered.
 */
package com.velnotro.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RoslonFxEntity2SpawnProcedure {
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_2";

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

		Vec3 pos = entity.m_20182_();
		spawned.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, entity.m_146908_(), entity.m_146909_());
		spawned.m_146922_(entity.m_146908_());
		spawned.m_146926_(entity.m_146909_());
		spawned.m_5618_(entity.m_146908_());
		spawned.m_5616_(entity.m_146908_());

		// These are written before the entity is added, so its first tick already sees them.
		spawned.getPersistentData().m_128347_("PhoenixMode", mode);
		spawned.getPersistentData().m_128347_("PhoenixBaseDamage", baseDamage);
		spawned.getPersistentData().m_128379_("PhoenixAmped", amped);
		spawned.getPersistentData().m_128359_("PhoenixOwnerUUID", entity.m_20148_().toString());

		serverLevel.m_7967_(spawned);
	}
}
