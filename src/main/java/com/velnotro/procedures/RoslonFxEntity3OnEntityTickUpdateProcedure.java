/*
 * Drives each server tick of an effect entity through a warmup, an active phase and an ending
 * phase, using counters and flags kept in its persistent data. execute raises the tick counter and
 * picks one of three parameter sets by the stored mode. handleMode then keeps the entity in front
 * of its owner, hits nearby living entities through commands at a fixed interval and, when a game
 * rule allows, clears soft blocks around it. A cancel flag or the active time limit switches it to
 * the ending phase, where it is held at its last position and removed a few ticks later. The owner
 * is looked up from a stored UUID by each step that needs it.
 */
package com.velnotro.procedures;

import com.velnotro.init.CursedfateRoslonPhoenixModGameRules;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RoslonFxEntity3OnEntityTickUpdateProcedure {
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_3";

	/**
	 * Entity types carrying this tag are never picked as damage targets.
	 */
	private static final TagKey<EntityType<?>> ABILITY_MOB_TAG = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("cursedfate", "abilitymob"));

	/**
	 * Mode 1 settings: distances are in blocks and ticks count calls to execute. Damage hits every
	 * 10 active ticks, and only blocks of hardness at most 2.9 are removed.
	 */
	private static final double MODE1_FOLLOW_DISTANCE = 2.0D;
	private static final double MODE1_FOLLOW_Y_OFFSET = 0.0D;
	private static final int MODE1_WARMUP_TICKS = 2;
	private static final int MODE1_ACTIVE_TICKS = 9999;
	private static final int MODE1_DAMAGE_INTERVAL = 10;
	private static final double MODE1_DAMAGE_XZ = 2.0D;
	private static final double MODE1_DAMAGE_Y_UP = 1.0D;
	private static final double MODE1_DAMAGE_Y_DOWN = 1.0D;
	private static final double MODE1_INNATE_DIVISOR = 10.0D;
	private static final double MODE1_DESTROY_XZ = 1.5D;
	private static final double MODE1_DESTROY_Y_UP = 0.5D;
	private static final double MODE1_DESTROY_Y_DOWN = 0.5D;
	private static final double MODE1_MAX_HARDNESS = 2.9D;
	private static final int MODE1_POST_ACTIVE_TICKS = 10;

	private static final double MODE2_FOLLOW_DISTANCE = 2.0D;
	private static final double MODE2_FOLLOW_Y_OFFSET = 0.0D;
	private static final int MODE2_WARMUP_TICKS = 2;
	private static final int MODE2_ACTIVE_TICKS = 9999;
	private static final int MODE2_DAMAGE_INTERVAL = 10;
	private static final double MODE2_DAMAGE_XZ = 2.0D;
	private static final double MODE2_DAMAGE_Y_UP = 1.0D;
	private static final double MODE2_DAMAGE_Y_DOWN = 1.0D;
	private static final double MODE2_INNATE_DIVISOR = 10.0D;
	private static final double MODE2_DESTROY_XZ = 1.5D;
	private static final double MODE2_DESTROY_Y_UP = 0.5D;
	private static final double MODE2_DESTROY_Y_DOWN = 0.5D;
	private static final double MODE2_MAX_HARDNESS = 2.9D;
	private static final int MODE2_POST_ACTIVE_TICKS = 10;

	/**
	 * Mode 3 widens the damage box to 3 blocks out and 2 up and down, and widens the
	 * block-clearing cylinder to radius 2.
	 */
	private static final double MODE3_FOLLOW_DISTANCE = 2.0D;
	private static final double MODE3_FOLLOW_Y_OFFSET = 0.0D;
	private static final int MODE3_WARMUP_TICKS = 2;
	private static final int MODE3_ACTIVE_TICKS = 9999;
	private static final int MODE3_DAMAGE_INTERVAL = 10;
	private static final double MODE3_DAMAGE_XZ = 3.0D;
	private static final double MODE3_DAMAGE_Y_UP = 2.0D;
	private static final double MODE3_DAMAGE_Y_DOWN = 2.0D;
	private static final double MODE3_INNATE_DIVISOR = 10.0D;
	private static final double MODE3_DESTROY_XZ = 2.0D;
	private static final double MODE3_DESTROY_Y_UP = 0.75D;
	private static final double MODE3_DESTROY_Y_DOWN = 0.75D;
	private static final double MODE3_MAX_HARDNESS = 2.9D;
	private static final int MODE3_POST_ACTIVE_TICKS = 10;

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		entity.m_20095_();

		if (!(entity.m_9236_() instanceof ServerLevel serverLevel))
			return;

		// Mode and counter are read before the counter is written back one higher, so handleMode,
		// which reads it again, works with the incremented value. On a fresh entity whose counter
		// starts at 0, the first handled call sees 1.
		int mode = entity.getPersistentData().m_128451_("Phoenix4Mode");
		int life = entity.getPersistentData().m_128451_("Phoenix4Life");

		entity.getPersistentData().m_128405_("Phoenix4Life", life + 1);

		// Modes 1 and 2 share the same settings and effect id and differ only in slowness. Any
		// other mode value gets nothing beyond the steps above.
		if (mode == 1) {
			handleMode(
					serverLevel,
					entity,
					"OFFphoton:roslon_phoenix_ability4_2",
					MODE1_FOLLOW_DISTANCE,
					MODE1_FOLLOW_Y_OFFSET,
					MODE1_WARMUP_TICKS,
					MODE1_ACTIVE_TICKS,
					MODE1_DAMAGE_INTERVAL,
					MODE1_DAMAGE_XZ,
					MODE1_DAMAGE_Y_UP,
					MODE1_DAMAGE_Y_DOWN,
					MODE1_INNATE_DIVISOR,
					MODE1_DESTROY_XZ,
					MODE1_DESTROY_Y_UP,
					MODE1_DESTROY_Y_DOWN,
					MODE1_MAX_HARDNESS,
					MODE1_POST_ACTIVE_TICKS,
					false
			);
		} else if (mode == 2) {
			handleMode(
					serverLevel,
					entity,
					"OFFphoton:roslon_phoenix_ability4_2",
					MODE2_FOLLOW_DISTANCE,
					MODE2_FOLLOW_Y_OFFSET,
					MODE2_WARMUP_TICKS,
					MODE2_ACTIVE_TICKS,
					MODE2_DAMAGE_INTERVAL,
					MODE2_DAMAGE_XZ,
					MODE2_DAMAGE_Y_UP,
					MODE2_DAMAGE_Y_DOWN,
					MODE2_INNATE_DIVISOR,
					MODE2_DESTROY_XZ,
					MODE2_DESTROY_Y_UP,
					MODE2_DESTROY_Y_DOWN,
					MODE2_MAX_HARDNESS,
					MODE2_POST_ACTIVE_TICKS,
					true
			);
		} else if (mode == 3) {
			handleMode(
					serverLevel,
					entity,
					"OFFphoton:roslon_phoenix_ability4_3",
					MODE3_FOLLOW_DISTANCE,
					MODE3_FOLLOW_Y_OFFSET,
					MODE3_WARMUP_TICKS,
					MODE3_ACTIVE_TICKS,
					MODE3_DAMAGE_INTERVAL,
					MODE3_DAMAGE_XZ,
					MODE3_DAMAGE_Y_UP,
					MODE3_DAMAGE_Y_DOWN,
					MODE3_INNATE_DIVISOR,
					MODE3_DESTROY_XZ,
					MODE3_DESTROY_Y_UP,
					MODE3_DESTROY_Y_DOWN,
					MODE3_MAX_HARDNESS,
					MODE3_POST_ACTIVE_TICKS,
					true
			);
		}
	}

	/**
	 * State moves one way: inactive, then Phoenix4Active, then Phoenix4Ending. Nothing here clears
	 * Ending once it is set, so the follow and damage branch is skipped for the rest of the
	 * entity's life.
	 */
	private static void handleMode(
			ServerLevel serverLevel,
			Entity entity,
			String photonId,
			double followDistance,
			double followYOffset,
			int warmupTicks,
			int activeTicks,
			int damageInterval,
			double damageXZ,
			double damageYUp,
			double damageYDown,
			double innateDivisor,
			double destroyXZ,
			double destroyYUp,
			double destroyYDown,
			double maxHardness,
			int postActiveTicks,
			boolean applySlowness
	) {
		int life = entity.getPersistentData().m_128451_("Phoenix4Life");
		Entity owner = getOwner(serverLevel, entity);

		// The effect command runs only on the call where life is exactly 1, with the _b suffix
		// when Phoenix4Amped is set.
		if (life == 1) {
			runPhotonFxOnEntity(
					entity,
					withAmpedSuffix(photonId, entity.getPersistentData().m_128471_("Phoenix4Amped"))
			);
		}

		boolean active = entity.getPersistentData().m_128471_("Phoenix4Active");
		boolean ending = entity.getPersistentData().m_128471_("Phoenix4Ending");

		if (!ending) {
			// With warmupTicks 2, activation happens at life 2 and that tick is stored as the
			// start, so activeAge begins at 0.
			if (life >= warmupTicks && !active) {
				entity.getPersistentData().m_128379_("Phoenix4Active", true);
				entity.getPersistentData().m_128405_("Phoenix4ActiveStartedAt", life);
				active = true;
			}

			// Following also runs during warmup, and each call overwrites the stored fixed
			// position with the new follow point.
			if (owner != null && !entity.getPersistentData().m_128471_("Phoenix4Ending")) {
				updateFollowPosition(entity, owner, followDistance, followYOffset);
			}

			if (active) {
				int activeStartedAt = entity.getPersistentData().m_128451_("Phoenix4ActiveStartedAt");
				int activeAge = life - activeStartedAt;

				// Either the cancel flag or reaching the time limit switches to ending. The
				// current position is saved so the ending phase holds the entity where it stopped,
				// and the ending block below runs in this same call.
				if (entity.getPersistentData().m_128471_("Phoenix4CancelSignal") || activeAge >= activeTicks) {
					entity.getPersistentData().m_128379_("Phoenix4Ending", true);
					entity.getPersistentData().m_128379_("Phoenix4Active", false);
					entity.getPersistentData().m_128405_("Phoenix4EndingStartedAt", life);

					entity.getPersistentData().m_128347_("Phoenix4FixedX", entity.m_20185_());
					entity.getPersistentData().m_128347_("Phoenix4FixedY", entity.m_20186_());
					entity.getPersistentData().m_128347_("Phoenix4FixedZ", entity.m_20189_());
				} else {
					// activeAge 0 passes the modulo test, so damage lands on the activation tick
					// and then at ages 10, 20 and so on. An interval of 1 or less damages every
					// tick and never reaches the modulo, so there is no modulo by zero.
					if (damageInterval <= 1 || activeAge % damageInterval == 0) {
						applyAreaDamage(
								serverLevel,
								entity,
								damageXZ,
								damageYUp,
								damageYDown,
								innateDivisor,
								applySlowness
						);
					}

					// Block clearing runs on every active tick, not on the damage interval, and
					// only while the game rule is on.
					if (canDestroyTerrain(serverLevel)) {
						destroyBlocksInArea(serverLevel, entity, destroyXZ, destroyYUp, destroyYDown, maxHardness);
					}
				}
			}
		}

		if (entity.getPersistentData().m_128471_("Phoenix4Ending")) {
			lockToStoredPosition(entity);

			int endingStartedAt = entity.getPersistentData().m_128451_("Phoenix4EndingStartedAt");
			// With postActiveTicks 10 and ending started at life 500, the entity is removed on the
			// call where life reaches 510.
			if (life - endingStartedAt >= postActiveTicks) {
				entity.m_146870_();
			}
		}
	}

	/**
	 * Places the entity forwardDistance along the owner's look direction from the owner's eye
	 * position and zeroes its motion. It also records that point as the fixed position for a later
	 * ending phase.
	 */
	private static void updateFollowPosition(Entity entity, Entity owner, double forwardDistance, double verticalOffset) {
		Vec3 look = owner.m_20154_();
		// A near-zero look vector falls back to one built from pitch and yaw, then to +Z, so
		// normalization is never given a zero vector.
		if (look.m_82556_() < 1.0E-7D) {
			look = Vec3.m_82498_(owner.m_146909_(), owner.m_146908_());
		}

		if (look.m_82556_() < 1.0E-7D) {
			look = new Vec3(0.0D, 0.0D, 1.0D);
		}

		look = look.m_82541_();

		Vec3 followPos = owner
				.m_146892_()
				.m_82549_(look.m_82490_(forwardDistance))
				.m_82520_(0.0D, verticalOffset, 0.0D);

		entity.m_6021_(followPos.f_82479_, followPos.f_82480_, followPos.f_82481_);
		entity.m_20256_(Vec3.f_82478_);

		entity.f_19794_ = true;
		entity.m_20242_(true);

		entity.f_19864_ = true;

		entity.getPersistentData().m_128347_("Phoenix4FixedX", followPos.f_82479_);
		entity.getPersistentData().m_128347_("Phoenix4FixedY", followPos.f_82480_);
		entity.getPersistentData().m_128347_("Phoenix4FixedZ", followPos.f_82481_);
	}

	/**
	 * Applies the same zero motion and flags as following, but pins the entity to the stored
	 * coordinates instead of a point that tracks the owner.
	 */
	private static void lockToStoredPosition(Entity entity) {
		entity.m_20256_(Vec3.f_82478_);

		entity.f_19794_ = true;
		entity.m_20242_(true);
		entity.f_19864_ = true;

		double sx = entity.getPersistentData().m_128459_("Phoenix4FixedX");
		double sy = entity.getPersistentData().m_128459_("Phoenix4FixedY");
		double sz = entity.getPersistentData().m_128459_("Phoenix4FixedZ");

		entity.m_6021_(sx, sy, sz);
	}

	/**
	 * Does nothing without a resolvable owner, since the damage command passes the owner's UUID.
	 */
	private static void applyAreaDamage(
			ServerLevel serverLevel,
			Entity entity,
			double aoeXZ,
			double aoeYUp,
			double aoeYDown,
			double innateDivisor,
			boolean applySlowness
	) {
		Entity owner = getOwner(serverLevel, entity);
		if (owner == null)
			return;

		double baseDamage = entity.getPersistentData().m_128459_("Phoenix4BaseDamage");
		// Example: base 6, boost 25 and divisor 10 give 6 + 2.5 = 8.5, sent as "8.50". A divisor
		// of zero or below is treated as 1.
		double divisor = innateDivisor <= 0.0D ? 1.0D : innateDivisor;
		// The boost is fetched through a command once per damage round, not once per target.
		double innateBoost = getInnateBoost(owner);
		double finalDamage = baseDamage + (innateBoost / divisor);
		String damageString = formatDamage(finalDamage);

		List<Entity> targets = getTargets(serverLevel, entity, owner, aoeXZ, aoeYUp, aoeYDown);

		for (Entity target : targets) {
			// These fields are zeroed on each living target right before its damage command runs.
			if (target instanceof LivingEntity livingTarget) {
				livingTarget.f_19802_ = 0;
				livingTarget.f_20916_ = 0;
				livingTarget.f_20917_ = 0;
			}

			// The command runs with the target as its source, so @s selects the target. The owner
			// UUID and the formatted amount are passed as arguments.
			runCommandAsEntity(
					target,
					"/cursedfate Addon DealDamageInnate @s " + owner.m_20149_() + " " + damageString
			);

			if (applySlowness) {
				runCommandAsEntity(target, "/effect give @s minecraft:slowness 1 0 true");
			}
		}
	}

	/**
	 * Collects candidates in an axis-aligned box centred on the entity, reaching aoeXZ on x and z,
	 * aoeYDown below and aoeYUp above. It excludes the entity itself, its owner, non-living
	 * entities, other entities of this same type and tagged ability mobs.
	 */
	private static List<Entity> getTargets(
			ServerLevel serverLevel,
			Entity entity,
			Entity owner,
			double aoeXZ,
			double aoeYUp,
			double aoeYDown
	) {
		return serverLevel.m_6443_(
				Entity.class,
				new AABB(
						entity.m_20185_() - aoeXZ,
						entity.m_20186_() - aoeYDown,
						entity.m_20189_() - aoeXZ,
						entity.m_20185_() + aoeXZ,
						entity.m_20186_() + aoeYUp,
						entity.m_20189_() + aoeXZ
				),
				e -> e != null
						&& e.m_6084_()
						&& e != entity
						&& e != owner
						&& e instanceof LivingEntity
						&& !isPhoenixFxEntity3(e)
						&& !e.m_6095_().m_204039_(ABILITY_MOB_TAG)
		);
	}

	/**
	 * Removes blocks inside a vertical cylinder. The x and z range is rounded outward, then each
	 * column is kept only if its block centre lies within aoeXZ of the entity horizontally.
	 */
	private static void destroyBlocksInArea(
			ServerLevel serverLevel,
			Entity entity,
			double aoeXZ,
			double aoeYUp,
			double aoeYDown,
			double maxHardness
	) {
		int minX = (int) Math.floor(entity.m_20185_() - aoeXZ);
		int maxX = (int) Math.ceil(entity.m_20185_() + aoeXZ);
		int minZ = (int) Math.floor(entity.m_20189_() - aoeXZ);
		int maxZ = (int) Math.ceil(entity.m_20189_() + aoeXZ);
		int minY = (int) Math.floor(entity.m_20186_() - aoeYDown);
		int maxY = (int) Math.ceil(entity.m_20186_() + aoeYUp);

		for (int x = minX; x <= maxX; x++) {
			for (int z = minZ; z <= maxZ; z++) {
				double dx = (x + 0.5D) - entity.m_20185_();
				double dz = (z + 0.5D) - entity.m_20189_();

				// Example: x 10.3 with radius 1.5 gives columns 8 to 12. Column 8 has centre 8.5,
				// dx -1.8 and dx squared 3.24, which exceeds 2.25, so it is skipped when dz is 0.
				if (dx * dx + dz * dz > aoeXZ * aoeXZ)
					continue;

				for (int y = minY; y <= maxY; y++) {
					BlockPos pos = BlockPos.m_274561_(x, y, z);
					BlockState state = serverLevel.m_8055_(pos);

					// Air is skipped, negative hardness marks blocks that cannot be broken, and
					// anything harder than maxHardness stays in place.
					if (state.m_60795_())
						continue;

					float hardness = state.m_60800_(serverLevel, pos);
					if (hardness < 0.0F)
						continue;

					if (hardness > maxHardness)
						continue;

					serverLevel.m_7471_(pos, false);
				}
			}
		}
	}

	private static boolean canDestroyTerrain(ServerLevel serverLevel) {
		return serverLevel.m_46469_().m_46207_(CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_WORLD_DESTRUCTION);
	}

	/**
	 * Matches by registry name, so entities of this same effect type never damage one another.
	 */
	private static boolean isPhoenixFxEntity3(Entity entity) {
		if (entity == null)
			return false;

		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return key != null && ENTITY_ID.equals(key.toString());
	}

	private static String withAmpedSuffix(String photonId, boolean amped) {
		return amped ? photonId + "_b" : photonId;
	}

	private static void runPhotonFxOnEntity(Entity entity, String fxId) {
		runCommandAsEntity(
				entity,
				"/photon fx " + fxId + " entity @s 0 0 0 0 0 0 1 1 1 0 false false none"
		);
	}

	/**
	 * Runs a command on the server as the given entity, at permission level 4, from its position
	 * and rotation. Client-side levels are ignored.
	 */
	private static void runCommandAsEntity(Entity entity, String command) {
		if (entity == null || entity.m_9236_().m_5776_())
			return;

		if (!(entity.m_9236_() instanceof ServerLevel serverLevel))
			return;

		CommandSourceStack source = new CommandSourceStack(
				CommandSource.f_80164_,
				entity.m_20182_(),
				entity.m_20155_(),
				serverLevel,
				4,
				entity.m_7755_().getString(),
				entity.m_5446_(),
				serverLevel.m_7654_(),
				entity
		);

		serverLevel.m_7654_().m_129892_().m_230957_(source, command);
	}

	/**
	 * Finds the owner in this level only, from the stored UUID string. An empty value, or a
	 * malformed one that makes UUID.fromString throw, gives null.
	 */
	private static Entity getOwner(ServerLevel serverLevel, Entity entity) {
		try {
			String uuidString = entity.getPersistentData().m_128461_("Phoenix4OwnerUUID");
			if (uuidString == null || uuidString.isEmpty())
				return null;

			return serverLevel.m_8791_(UUID.fromString(uuidString));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Uses the integer result of a command run as the owner as the innate damage boost. Returns 0
	 * when there is no owner or it is not in a server level.
	 */
	private static double getInnateBoost(Entity owner) {
		if (owner == null || owner.m_9236_().m_5776_())
			return 0.0D;

		if (!(owner.m_9236_() instanceof ServerLevel serverLevel))
			return 0.0D;

		CommandSourceStack source = new CommandSourceStack(
				CommandSource.f_80164_,
				owner.m_20182_(),
				owner.m_20155_(),
				serverLevel,
				4,
				owner.m_7755_().getString(),
				owner.m_5446_(),
				serverLevel.m_7654_(),
				owner
		);

		int result = serverLevel.m_7654_()
				.m_129892_()
				.m_230957_(source, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost");

		return result;
	}

	/**
	 * Values within 0.000001 of a whole number print without decimals, so 8.0000001 becomes "8".
	 * Others get two decimals, and Locale.ROOT keeps a dot as the separator.
	 */
	private static String formatDamage(double value) {
		if (Math.abs(value - Math.round(value)) < 0.000001D) {
			return Integer.toString((int) Math.round(value));
		}

		return String.format(Locale.ROOT, "%.2f", value);
	}
}
