/*
 * Tells each live effect entity of a second type that belongs to the given entity and is not yet
 * ending to cancel, by setting a flag in its persistent data. It searches a cube that reaches 512
 * blocks from the caller in each direction and matches entities by registry name and stored owner
 * UUID.
 */
package com.velnotro.procedures;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class RoslonFxEntity4CancelProcedure {
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_4";
	private static final double SEARCH_RADIUS = 512.0D;

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (!(entity.m_9236_() instanceof ServerLevel serverLevel))
			return;

		String ownerUuid = entity.m_20148_().toString();
		double r = SEARCH_RADIUS;

		// Entities already flagged as ending are skipped, so a repeat call leaves them untouched.
		List<Entity> found = serverLevel.m_6443_(
				Entity.class,
				new AABB(
						entity.m_20185_() - r,
						entity.m_20186_() - r,
						entity.m_20189_() - r,
						entity.m_20185_() + r,
						entity.m_20186_() + r,
						entity.m_20189_() + r
				),
				e -> e != null
						&& e.m_6084_()
						&& isPhoenixFxEntity4(e)
						&& ownerUuid.equals(e.getPersistentData().m_128461_("Phoenix6OwnerUUID"))
						&& !e.getPersistentData().m_128471_("Phoenix6Ending")
		);

		for (Entity fx : found) {
			fx.getPersistentData().m_128379_("Phoenix6CancelSignal", true);
		}
	}

	private static boolean isPhoenixFxEntity4(Entity entity) {
		if (entity == null)
			return false;

		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return key != null && ENTITY_ID.equals(key.toString());
	}
}
