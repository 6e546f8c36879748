/*
 * Drives one effect entity through a timed lifecycle, one step per call, with the numeric
 * PhoenixMode in its persistent data choosing which parameter set applies. execute advances the
 * PhoenixLife counter and passes that mode's constants to handleExplosionMode. handleExplosionMode
 * pins the entity to a point taken from its owner and plays a particle effect on the first call.
 * During an active window it periodically damages living entities inside an ellipsoid and, when
 * the world destruction game rule is on, removes blocks in a growing shell; after a post delay
 * m_146870_ is called on the entity. State between calls lives only in Phoenix-prefixed persistent
 * data keys, and the owner is looked up from its stored UUID on each use.
 */
package com.velnotro.procedures;

import com.velnotro.init.CursedfateRoslonPhoenixModGameRules;
import com.mojang.brigadier.StringReader;

import java.util.ArrayList;
import java.util.Comparator;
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

public class RoslonFxEntity2OnEntityTickUpdateProcedure {
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_2";
	/**
	 * Entity types in this tag are skipped by the area damage.
	 */
	private static final TagKey<EntityType<?>> ABILITY_MOB_TAG = TagKey.m_203882_(Registries.f_256939_,
			new ResourceLocation("cursedfate", "abilitymob"));

	/**
	 * Each MODEn group is one parameter set passed in this order to handleExplosionMode. Tick
	 * values count calls to execute, and the AOE values are radii in blocks.
	 */
	private static final double MODE1_Y_OFFSET = 0.0;
	private static final int MODE1_WAIT_TICKS = 1;
	private static final int MODE1_ACTIVE_TICKS = 10;
	private static final int MODE1_ACTIVE_INTERVAL = 30;
	/**
	 * With these values mode 1 activates on its first call and hits once at active age 0, since
	 * the interval exceeds the window. Its window ends when PhoenixLife reaches 11, and the entity
	 * is finished once it reaches 51.
	 */
	private static final int MODE1_POST_TICKS = 40;
	private static final double MODE1_AOE_XZ = 5.0;
	private static final double MODE1_AOE_Y_UP = 5.0;
	private static final double MODE1_AOE_Y_DOWN = 5.0;
	private static final double MODE1_DESTROY_Y_DOWN_OVERRIDE = 0.0;
	/**
	 * Divides the owner's innate boost before it is added to the base damage; zero or negative
	 * values are treated as 1.
	 */
	private static final double MODE1_INNATE_DIVISOR = 1.0;
	private static final double MODE1_MAX_HARDNESS = 2.9;
	private static final double MODE1_DESTRUCTION_SPEED = 0.1;

	private static final double MODE2_Y_OFFSET = 0.0;
	private static final int MODE2_WAIT_TICKS = 1;
	private static final int MODE2_ACTIVE_TICKS = 10;
	private static final int MODE2_ACTIVE_INTERVAL = 30;
	private static final int MODE2_POST_TICKS = 10;
	private static final double MODE2_AOE_XZ = 5.0;
	private static final double MODE2_AOE_Y_UP = 5.0;
	private static final double MODE2_AOE_Y_DOWN = 5.0;
	private static final double MODE2_DESTROY_Y_DOWN_OVERRIDE = 0.0;
	private static final double MODE2_INNATE_DIVISOR = 1.0;
	private static final double MODE2_MAX_HARDNESS = 2.9;
	private static final double MODE2_DESTRUCTION_SPEED = 0.10;

	private static final double MODE3_Y_OFFSET = 0.0;
	private static final int MODE3_WAIT_TICKS = 1;
	/**
	 * Mode 3 hits at active ages 0, 20, 40, 60, 80 and 100, six hits in all. Its destruction
	 * progress, growing 0.05 per call, reaches 1.0 after 20 active calls.
	 */
	private static final int MODE3_ACTIVE_TICKS = 120;
	private static final int MODE3_ACTIVE_INTERVAL = 20;
	private static final int MODE3_POST_TICKS = 40;
	private static final double MODE3_AOE_XZ = 13.0;
	private static final double MODE3_AOE_Y_UP = 13.0;
	private static final double MODE3_AOE_Y_DOWN = 5.0;
	private static final double MODE3_DESTROY_Y_DOWN_OVERRIDE = 0.0;
	private static final double MODE3_INNATE_DIVISOR = 6.0;
	private static final double MODE3_MAX_HARDNESS = 2.9;
	private static final double MODE3_DESTRUCTION_SPEED = 0.05;

	private static final double MODE4_Y_OFFSET = 0.0;
	private static final int MODE4_WAIT_TICKS = 1;
	/**
	 * Mode 4 hits only at active ages 0 and 20 within its 40-call window.
	 */
	private static final int MODE4_ACTIVE_TICKS = 40;
	private static final int MODE4_ACTIVE_INTERVAL = 20;
	private static final int MODE4_POST_TICKS = 60;
	private static final double MODE4_AOE_XZ = 11.0;
	private static final double MODE4_AOE_Y_UP = 11.0;
	private static final double MODE4_AOE_Y_DOWN = 5.0;
	private static final double MODE4_DESTROY_Y_DOWN_OVERRIDE = 0.0;
	private static final double MODE4_INNATE_DIVISOR = 2.0;
	private static final double MODE4_MAX_HARDNESS = 2.9;
	private static final double MODE4_DESTRUCTION_SPEED = 0.05;

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		entity.m_20095_();

		if (!(entity.m_9236_() instanceof ServerLevel serverLevel))
			return;

		// The mode is compared exactly as a double. Any value other than 1 through 4 runs no mode
		// logic, though the life counter still advances.
		double mode = entity.getPersistentData().m_128459_("PhoenixMode");
		int life = entity.getPersistentData().m_128451_("PhoenixLife");
		// This is written before the handler reads it back, so the handler sees life 1 on the
		// first call.
		entity.getPersistentData().m_128405_("PhoenixLife", life + 1);

		if (mode == 1.0) {
			handleExplosionMode(serverLevel, entity, "photon:roslon_phoenix_ability3_1", MODE1_Y_OFFSET,
					MODE1_WAIT_TICKS, MODE1_ACTIVE_TICKS, MODE1_ACTIVE_INTERVAL, MODE1_POST_TICKS, MODE1_AOE_XZ,
					MODE1_AOE_Y_UP, MODE1_AOE_Y_DOWN, MODE1_DESTROY_Y_DOWN_OVERRIDE, MODE1_INNATE_DIVISOR,
					MODE1_MAX_HARDNESS, MODE1_DESTRUCTION_SPEED);
			return;
		}

		if (mode == 2.0) {
			handleExplosionMode(serverLevel, entity, "photon:roslon_phoenix_ability3_2", MODE2_Y_OFFSET,
					MODE2_WAIT_TICKS, MODE2_ACTIVE_TICKS, MODE2_ACTIVE_INTERVAL, MODE2_POST_TICKS, MODE2_AOE_XZ,
					MODE2_AOE_Y_UP, MODE2_AOE_Y_DOWN, MODE2_DESTROY_Y_DOWN_OVERRIDE, MODE2_INNATE_DIVISOR,
					MODE2_MAX_HARDNESS, MODE2_DESTRUCTION_SPEED);
			return;
		}

		if (mode == 3.0) {
			handleExplosionMode(serverLevel, entity, "photon:roslon_phoenix_ability3max_1", MODE3_Y_OFFSET,
					MODE3_WAIT_TICKS, MODE3_ACTIVE_TICKS, MODE3_ACTIVE_INTERVAL, MODE3_POST_TICKS, MODE3_AOE_XZ,
					MODE3_AOE_Y_UP, MODE3_AOE_Y_DOWN, MODE3_DESTROY_Y_DOWN_OVERRIDE, MODE3_INNATE_DIVISOR,
					MODE3_MAX_HARDNESS, MODE3_DESTRUCTION_SPEED);
		}
		if (mode == 4.0) {
			handleExplosionMode(serverLevel, entity, "photon:roslon_phoenix_ability3max_3", MODE4_Y_OFFSET,
					MODE4_WAIT_TICKS, MODE4_ACTIVE_TICKS, MODE4_ACTIVE_INTERVAL, MODE4_POST_TICKS, MODE4_AOE_XZ,
					MODE4_AOE_Y_UP, MODE4_AOE_Y_DOWN, MODE4_DESTROY_Y_DOWN_OVERRIDE, MODE4_INNATE_DIVISOR,
					MODE4_MAX_HARDNESS, MODE4_DESTRUCTION_SPEED);
		}
	}

	/**
	 * Phases are driven by persistent flags. Before PhoenixActive is set, the fixed point follows
	 * the owner. Once life reaches waitTicks, the active window runs for activeTicks calls.
	 * PhoenixEnded is then set, and postTicks calls later the entity is finished. Because
	 * activation checks both flags, an ended entity never becomes active again.
	 */
	private static void handleExplosionMode(ServerLevel serverLevel, Entity entity, String basePhotonId, double yOffset,
			int waitTicks, int activeTicks, int activeInterval, int postTicks, double aoeXZ, double aoeYUp,
			double aoeYDown, double destroyYDownOverride, double innateDivisor, double maxHardness,
			double destructionSpeed) {
		int life = entity.getPersistentData().m_128451_("PhoenixLife");
		Entity owner = getOwner(serverLevel, entity);

		// The fixed point is seeded and the effect started only on the first call.
		if (life == 1) {
			updateTrackedPositionToOwner(entity, owner, yOffset);
			runPhotonFxOnEntity(entity, getPhotonId(basePhotonId, entity));
		}

		if (life >= waitTicks && !entity.getPersistentData().m_128471_("PhoenixActive")
				&& !entity.getPersistentData().m_128471_("PhoenixEnded")) {
			entity.getPersistentData().m_128379_("PhoenixActive", true);
			// Resetting progress here makes the destruction shell start from the center on
			// activation.
			entity.getPersistentData().m_128405_("PhoenixActiveStartedAt", life);
			entity.getPersistentData().m_128347_("PhoenixDestroyProgress", 0.0);
		}

		boolean active = entity.getPersistentData().m_128471_("PhoenixActive");
		boolean ended = entity.getPersistentData().m_128471_("PhoenixEnded");

		if (!active && !ended)
			updateTrackedPositionToOwner(entity, owner, yOffset);

		// This runs in every phase, so once tracking stops the entity stays at the stored point
		// even if the owner moves.
		lockEntityToFixedPosition(entity);

		if (active) {
			int activeStartedAt = entity.getPersistentData().m_128451_("PhoenixActiveStartedAt");
			int activeAge = life - activeStartedAt;

			if (activeAge < activeTicks) {
				// Age 0 always passes the modulo test, so the first active call deals damage;
				// Math.max keeps a zero or negative interval from dividing by zero.
				if (activeAge >= 0 && activeAge % Math.max(1, activeInterval) == 0) {
					applyAreaDamage(serverLevel, entity, aoeXZ, aoeYUp, aoeYDown, innateDivisor);
				}

				if (canDestroyTerrain(serverLevel)) {
					processGradualDestruction(serverLevel, entity, aoeXZ, aoeYUp, aoeYDown, destroyYDownOverride,
							maxHardness, destructionSpeed);
				}
			} else {
				// This is reached when activeAge equals activeTicks, so ages 0 to activeTicks-1
				// are exactly activeTicks active calls.
				entity.getPersistentData().m_128379_("PhoenixActive", false);
				entity.getPersistentData().m_128379_("PhoenixEnded", true);
				entity.getPersistentData().m_128405_("PhoenixEndedAt", life);
			}
		}

		if (entity.getPersistentData().m_128471_("PhoenixEnded")) {
			int endedAt = entity.getPersistentData().m_128451_("PhoenixEndedAt");

			// The count runs from the life recorded at the end: ending at 11 with 40 post ticks
			// means the entity is finished at life 51.
			if (life - endedAt >= postTicks) {
				entity.m_146870_();
			}
		}
	}

	private static void applyAreaDamage(ServerLevel serverLevel, Entity entity, double aoeXZ, double aoeYUp,
			double aoeYDown, double innateDivisor) {
		Entity owner = getOwner(serverLevel, entity);

		if (owner == null)
			return;

		double baseDamage = entity.getPersistentData().m_128459_("PhoenixBaseDamage");
		double divisor = innateDivisor <= 0.0 ? 1.0 : innateDivisor;
		double innateBoost = getInnateBoost(owner);
		double finalDamage = baseDamage + innateBoost / divisor;
		String damageString = formatDamage(finalDamage);

		String ownerUuid = owner.m_20149_();
		// The owner's UUID is spliced unquoted into the command, so anything that would not parse
		// as a single token stops the damage for the whole tick.
		if (!isPlainCommandToken(ownerUuid))
			return;

		for (Entity target : getExplosionTargets(serverLevel, entity, aoeXZ, aoeYUp, aoeYDown)) {
			runCommandAsEntity(target,
					"/cursedfate Addon DealDamageInnate @s " + ownerUuid + " " + damageString);
		}
	}

	/**
	 * Accepts only a non-empty string in which every character is allowed in a Brigadier unquoted
	 * string.
	 */
	private static boolean isPlainCommandToken(String value) {
		if (value == null || value.isEmpty())
			return false;
		for (int i = 0; i < value.length(); i++) {
			if (!StringReader.isAllowedInUnquotedString(value.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * A box sized by the three radii is filtered first. It drops the effect entity, its owner,
	 * non-living entities, other entities of this same effect type and ability-mob types; the
	 * ellipsoid test then trims the box corners.
	 */
	private static List<Entity> getExplosionTargets(ServerLevel serverLevel, Entity entity, double aoeXZ, double aoeYUp,
			double aoeYDown) {
		Entity owner = getOwner(serverLevel, entity);
		double cx = entity.m_20185_();
		double cy = entity.m_20186_();
		double cz = entity.m_20189_();

		List<Entity> candidates = serverLevel
				.m_6443_(Entity.class,
						new AABB(cx - aoeXZ, cy - aoeYDown, cz - aoeXZ, cx + aoeXZ, cy + aoeYUp, cz + aoeXZ),
						e1 -> e1 != null && e1.m_6084_() && e1 != entity && e1 != owner
								&& e1 instanceof LivingEntity && !isPhoenixFxEntity2(e1)
								&& !e1.m_6095_().m_204039_(ABILITY_MOB_TAG));

		List<Entity> result = new ArrayList<>();
		for (Entity e : candidates) {
			if (isInsideEllipsoid(e, cx, cy, cz, aoeXZ, aoeYUp, aoeYDown))
				result.add(e);
		}

		return result;
	}

	/**
	 * The up or down radius is used depending on which side of the center the target is, forming
	 * two half ellipsoids. With all radii 5, a target 3 east and 4 up scores 9/25 + 16/25 = 1 and
	 * counts as inside. The 0.0001 floor keeps a zero radius from dividing by zero.
	 */
	private static boolean isInsideEllipsoid(Entity target, double cx, double cy, double cz, double aoeXZ,
			double aoeYUp, double aoeYDown) {
		double tx = target.m_20185_() - cx;
		double tz = target.m_20189_() - cz;
		double ty = target.m_20186_() - cy;
		double xz = (tx * tx + tz * tz) / Math.max(0.0001, aoeXZ * aoeXZ);
		double yPart = ty >= 0.0 ? (ty * ty) / Math.max(0.0001, aoeYUp * aoeYUp)
				: (ty * ty) / Math.max(0.0001, aoeYDown * aoeYDown);
		return xz + yPart <= 1.0;
	}

	/**
	 * PhoenixDestroyProgress grows by speed per call, capped at 1. Only blocks whose normalized
	 * distance lies in (previous, new] are removed, so slices never overlap and the hole grows
	 * outward. With aoeXZ 5, a block center 2.4 east at equal height scores 0.48 and goes on the
	 * fifth active call at speed 0.1. Once progress is 1.0 the slice is empty.
	 */
	private static void processGradualDestruction(ServerLevel serverLevel, Entity entity, double aoeXZ, double aoeYUp,
			double aoeYDown, double destroyYDownOverride, double maxHardness, double speed) {
		double previousProgress = entity.getPersistentData().m_128459_("PhoenixDestroyProgress");
		double newProgress = Math.min(1.0, previousProgress + Math.max(0.0001, speed));
		entity.getPersistentData().m_128347_("PhoenixDestroyProgress", newProgress);

		double cx = entity.m_20185_();
		double cy = entity.m_20186_();
		double cz = entity.m_20189_();
		// The downward reach comes from the override, not aoeYDown. At 0.0, ny below the center
		// becomes huge, so only blocks whose center is at or above cy qualify.
		double destroyYDown = destroyYDownOverride;

		List<BlockCandidate> candidates = new ArrayList<>();
		// Bounds round outward so every block whose center could qualify is scanned; the full box
		// is rescanned on each active call.
		int minX = (int) Math.floor(cx - aoeXZ);
		int maxX = (int) Math.ceil(cx + aoeXZ);
		int minY = (int) Math.floor(cy - destroyYDown);
		int maxY = (int) Math.ceil(cy + aoeYUp);
		int minZ = (int) Math.floor(cz - aoeXZ);
		int maxZ = (int) Math.ceil(cz + aoeXZ);

		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = BlockPos.m_274561_(x, y, z);
					BlockState state = serverLevel.m_8055_(pos);

					if (state.m_60795_())
						continue;

					double hardness = state.m_60800_(serverLevel, pos);
					// Negative hardness and hardness above maxHardness are left alone, as are air
					// blocks.
					if (hardness < 0.0 || hardness > maxHardness)
						continue;

					double nx = (x + 0.5 - cx) / Math.max(0.0001, aoeXZ);
					double nz = (z + 0.5 - cz) / Math.max(0.0001, aoeXZ);
					double yDist = y + 0.5 - cy;
					double ny = yDist >= 0.0 ? yDist / Math.max(0.0001, aoeYUp) : yDist / Math.max(0.0001, destroyYDown);
					double normalizedDistance = Math.sqrt(nx * nx + ny * ny + nz * nz);

					if (normalizedDistance <= newProgress && normalizedDistance > previousProgress)
						candidates.add(new BlockCandidate(pos, normalizedDistance));
				}
			}
		}

		// Within a slice, blocks are removed nearest first.
		candidates.sort(Comparator.comparingDouble(c -> c.distance));
		for (BlockCandidate c : candidates) {
			serverLevel.m_7471_(c.pos, false);
		}
	}

	/**
	 * With an owner, the point is the owner's position raised by yOffset. Without one, the
	 * entity's own position is stored only if no point exists yet, so an earlier point is kept.
	 */
	private static void updateTrackedPositionToOwner(Entity entity, Entity owner, double yOffset) {
		if (owner != null) {
			Vec3 pos = owner.m_20182_().m_82520_(0.0, yOffset, 0.0);
			entity.getPersistentData().m_128347_("PhoenixFixedX", pos.f_82479_);
			entity.getPersistentData().m_128347_("PhoenixFixedY", pos.f_82480_);
			entity.getPersistentData().m_128347_("PhoenixFixedZ", pos.f_82481_);
		} else if (!entity.getPersistentData().m_128441_("PhoenixFixedX")) {
			entity.getPersistentData().m_128347_("PhoenixFixedX", entity.m_20185_());
			entity.getPersistentData().m_128347_("PhoenixFixedY", entity.m_20186_());
			entity.getPersistentData().m_128347_("PhoenixFixedZ", entity.m_20189_());
		}
	}

	/**
	 * Every call clears motion, sets the flags and moves the entity back to the stored
	 * PhoenixFixedX/Y/Z point.
	 */
	private static void lockEntityToFixedPosition(Entity entity) {
		entity.m_20256_(Vec3.f_82478_);
		entity.f_19794_ = true;
		entity.m_20242_(true);
		entity.f_19864_ = true;

		double x = entity.getPersistentData().m_128459_("PhoenixFixedX");
		double y = entity.getPersistentData().m_128459_("PhoenixFixedY");
		double z = entity.getPersistentData().m_128459_("PhoenixFixedZ");
		entity.m_6021_(x, y, z);
	}

	/**
	 * Amped entities play the _b variant, e.g. photon:roslon_phoenix_ability3_1_b.
	 */
	private static String getPhotonId(String basePhotonId, Entity entity) {
		return entity.getPersistentData().m_128471_("PhoenixAmped")
				?
				basePhotonId + "_b"
				: basePhotonId;
	}

	private static void runPhotonFxOnEntity(Entity entity, String photonId) {
		runCommandAsEntity(entity, "/photon fx " + photonId + " entity @s");
	}

	private static boolean canDestroyTerrain(ServerLevel serverLevel) {
		return serverLevel.m_46469_().m_46207_(CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_WORLD_DESTRUCTION);
	}

	private static boolean isPhoenixFxEntity2(Entity entity) {
		if (entity == null)
			return false;
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return key != null && ENTITY_ID.equals(key.toString());
	}

	private static void runCommandAsEntity(Entity entity, String command) {
		if (entity == null || entity.m_9236_().m_5776_())
			return;

		if (entity.m_9236_() instanceof ServerLevel serverLevel) {
			CommandSourceStack source = new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(),
					entity.m_20155_(), serverLevel, 4, entity.m_7755_().getString(), entity.m_5446_(),
					serverLevel.m_7654_(), entity);

			serverLevel.m_7654_().m_129892_().m_230957_(source, command);
		}
	}

	/**
	 * The owner is resolved afresh on every call. An empty UUID string, or any exception such as
	 * an unparsable UUID, gives null.
	 */
	private static Entity getOwner(ServerLevel serverLevel, Entity entity) {
		try {
			String uuidString = entity.getPersistentData().m_128461_("PhoenixOwnerUUID");

			if (uuidString == null || uuidString.isEmpty())
				return null;

			return serverLevel.m_8791_(UUID.fromString(uuidString));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The boost is the integer result of dispatching ReturnAndPrint as the owner, so it is always
	 * a whole number.
	 */
	private static double getInnateBoost(Entity owner) {
		if (owner == null || owner.m_9236_().m_5776_())
			return 0.0;

		if (owner.m_9236_() instanceof ServerLevel serverLevel) {
			CommandSourceStack source = new CommandSourceStack(CommandSource.f_80164_, owner.m_20182_(),
					owner.m_20155_(), serverLevel, 4, owner.m_7755_().getString(), owner.m_5446_(),
					serverLevel.m_7654_(), owner);

			int result = serverLevel.m_7654_().m_129892_().m_230957_(source,
					"/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost");
			return result;
		}

		return 0.0;
	}

	/**
	 * Values within 1e-6 of an integer print without decimals, e.g. 12.0000001 as "12". Others use
	 * two decimals with Locale.ROOT, so 7.5 becomes "7.50" with a dot whatever the server locale.
	 */
	private static String formatDamage(double value) {
		if (Math.abs(value - Math.round(value)) < 1.0E-6)
			return Integer.toString((int) Math.round(value));

		return String.format(Locale.ROOT, "%.2f", value);
	}

	/**
	 * Pairs a block position with its normalized distance so the slice can be sorted.
	 */
	private static class BlockCandidate {

		final BlockPos pos;
		final double distance;

		BlockCandidate(BlockPos pos, double distance) {
			this.pos = pos;
			this.distance = distance;
		}
	}
}
