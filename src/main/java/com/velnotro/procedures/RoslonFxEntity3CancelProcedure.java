/*
 * Lets an entity cancel its running velnotro:roslon_fx_entity_3 effects. It searches a cube
 * reaching 192 blocks each way for entities that pass m_6084_, have this type, whose
 * Phoenix4OwnerUUID equals the caller's UUID string and whose Phoenix4Ending flag is unset. It
 * sets Phoenix4CancelSignal on each match and touches nothing else.
 */
package com.velnotro.procedures;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class RoslonFxEntity3CancelProcedure {
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_3";
	private static final double SEARCH_RADIUS = 192.0;

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (!(entity.m_9236_() instanceof ServerLevel serverLevel))
			return;

		// This must use the same string form that the effect entities store, or the equality test
		// never matches.
		String ownerUuid = entity.m_20148_().toString();
		double r = SEARCH_RADIUS;

		// Signal every still-running fx entity owned by this entity to cancel
		List<Entity> found = serverLevel.m_6443_(Entity.class,
				new AABB(entity.m_20185_() - r, entity.m_20186_() - r, entity.m_20189_() - r, entity.m_20185_() + r,
						entity.m_20186_() + r, entity.m_20189_() + r),
				e -> e != null && e.m_6084_() && isPhoenixFxEntity3(e)
						&& ownerUuid.equals(e.getPersistentData().m_128461_("Phoenix4OwnerUUID"))
						&& !e.getPersistentData().m_128471_("Phoenix4Ending"));

		for (Entity fx : found) {
			fx.getPersistentData().m_128379_("Phoenix4CancelSignal", true);
		}
	}

	/**
	 * Compares the type's registry key as a string with ENTITY_ID; an unregistered type yields
	 * null and never matches.
	 */
	private static boolean isPhoenixFxEntity3(Entity entity) {
		if (entity == null)
			return false;
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return key != null && ENTITY_ID.equals(key.toString());
	}
}
