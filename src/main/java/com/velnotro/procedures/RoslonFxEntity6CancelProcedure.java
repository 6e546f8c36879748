/*
 * Signals a cancel to the owner's FX entities of the type registered under ENTITY_ID. It searches
 * a cube reaching 256 blocks along each axis from the owner and sets Phoenix6CancelSignal on each
 * live match whose stored Phoenix6OwnerUUID equals the owner's UUID. It only sets the flag; the
 * entity's own tick logic decides what a cancel does.
 */
package com.velnotro.procedures;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class RoslonFxEntity6CancelProcedure {
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_6";
	private static final double SEARCH_RADIUS = 256.0D;

	public static void execute(Entity owner) {
		if (owner == null)
			return;

		if (!(owner.m_9236_() instanceof ServerLevel serverLevel))
			return;

		String ownerUUID = owner.m_20148_().toString();

		// Entities of other owners, or with no stored UUID, fail the string comparison and are
		// left alone.
		List<Entity> found = serverLevel.m_6443_(
				Entity.class,
				new AABB(
						owner.m_20185_() - SEARCH_RADIUS, owner.m_20186_() - SEARCH_RADIUS, owner.m_20189_() - SEARCH_RADIUS,
						owner.m_20185_() + SEARCH_RADIUS, owner.m_20186_() + SEARCH_RADIUS, owner.m_20189_() + SEARCH_RADIUS),
				e -> e != null
						&& e.m_6084_()
						&& isPhoenixFxEntity6(e)
						&& ownerUUID.equals(e.getPersistentData().m_128461_("Phoenix6OwnerUUID")));

		for (Entity fx : found) {
			fx.getPersistentData().m_128379_("Phoenix6CancelSignal", true);
		}
	}

	private static boolean isPhoenixFxEntity6(Entity entity) {
		if (entity == null)
			return false;

		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return key != null && ENTITY_ID.equals(key.toString());
	}
}
