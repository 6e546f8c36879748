/*
 * Runs each server tick for an effect entity and plays one of four timed attacks, picked by the
 * mode stored in its persistent data. A per-entity tick counter moves every mode through the same
 * phases: a warmup, an active window that deals damage and removes blocks, then a linger that ends
 * with m_146870_. Modes 1, 3 and 4 fire a straight beam from a stored start point along a stored
 * direction, and mode 2 grows an ellipsoid around the entity. Spawn point, angles, direction,
 * owner UUID, base damage and the amped flag are all read from persistent data, and mode 3 also
 * writes the spawn point and direction while it follows its owner. Damage and status effects are
 * applied by running commands as each target, and block removal depends on a game rule and has a
 * per-tick cap.
 */
package com.velnotro.procedures;

import com.velnotro.init.CursedfateRoslonPhoenixModGameRules;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Stateless holder; all per-entity state lives in the entity's persistent data under keys prefixed
 * PhoenixFx5, so the static methods can be shared by every instance.
 */
public class RoslonFxEntity5OnEntityTickUpdateProcedure {
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_5";
	private static final String MODE1_PHOTON_ID = "photon:roslon_phoenix_ultimate_2";
	/**
	 * Mode 1 phases in counter values: active while life is 2..24 (2 + 23), lingering from 25, and
	 * removed once the linger age reaches 15, i.e. at life 40.
	 */
	private static final int MODE1_WARMUP_TICKS = 2;
	private static final int MODE1_ACTIVE_TICKS = 23;
	private static final int MODE1_DESPAWN_DELAY_TICKS = 15;
	private static final double MODE1_LENGTH = 78.0;
	/**
	 * The beam segment runs from 2 to 78 blocks along the direction, so it is 76 long; block
	 * removal then walks it in steps of 3 (half of the 6-block radius).
	 */
	private static final double MODE1_START_RANGE_OVERRIDE = 2.0;
	private static final double MODE1_WIDTH_RADIUS = 6.0;
	/**
	 * With an 11-tick interval inside a 23-tick window, damage lands at active ages 0, 11 and 22,
	 * i.e. life 2, 13 and 24.
	 */
	private static final int MODE1_DAMAGE_INTERVAL_TICKS = 11;
	/**
	 * The owner's innate boost is divided by this before it is added to the base damage; see
	 * getFinalDamage.
	 */
	private static final double MODE1_INNATE_DIVISOR = 3.0;
	private static final double MODE1_BREAK_MAX_HARDNESS = 2.9;
	private static final int MODE1_BREAK_BLOCKS_PER_TICK = 350;

	private static final String MODE2_PHOTON_ID = "photon:roslon_phoenix_ultimate_3";
	/**
	 * Mode 2 is active for life 1..109 and removed 30 ticks after that, at life 140; damage at
	 * every 11th active tick gives ten hits (ages 0 through 99).
	 */
	private static final int MODE2_WARMUP_TICKS = 1;
	private static final int MODE2_ACTIVE_TICKS = 109;
	private static final int MODE2_OFF_TICKS = 30;
	private static final int MODE2_DAMAGE_INTERVAL_TICKS = 11;
	private static final double MODE2_INNATE_DIVISOR = 10.0;
	private static final double MODE2_MAX_RANGE_XZ = 27.0;
	private static final double MODE2_MAX_RANGE_Y_UP = 30.0;
	private static final double MODE2_MAX_RANGE_Y_DOWN = 30.0;
	/**
	 * Only its absolute value is used, so block removal reaches at most 4 blocks below the center
	 * while damage reaches 30.
	 */
	private static final double MODE2_DESTROY_Y_DOWN_OVERRIDE = -4.0;
	/**
	 * Radii reach full size at active age 69, since progress is (age + 1) / 70.
	 */
	private static final int MODE2_RAMP_UP_TICKS = 70;
	private static final double MODE2_BREAK_MAX_HARDNESS = 2.9;
	private static final int MODE2_BREAK_BLOCKS_PER_TICK = 300;

	private static final String MODE3_PREP_PHOTON_ID = "photon:roslon_phoenix_ultimate_4";
	private static final String MODE3_ACTIVE_PHOTON_ID = "photon:roslon_phoenix_ultimate_5";
	private static final double MODE3_FOLLOW_FORWARD_DISTANCE = 3.0;
	private static final double MODE3_FOLLOW_Y_OFFSET = 0.0;
	/**
	 * Follows the owner for life 0..59, stays locked at the last follow position for life 60..64,
	 * and goes active at 65 (60 + 5).
	 */
	private static final int MODE3_FOLLOW_TICKS = 60;
	private static final int MODE3_LOCK_TICKS = 5;
	private static final int MODE3_ACTIVE_TICKS = 10;
	/**
	 * Active for life 65..74 and removed at life 105; a 40-tick interval inside a 10-tick window
	 * gives exactly one damage hit, at life 65.
	 */
	private static final int MODE3_DESPAWN_DELAY_TICKS = 30;
	private static final double MODE3_LENGTH = 73.0;
	private static final double MODE3_START_RANGE_OVERRIDE = 1.0;
	private static final double MODE3_WIDTH_RADIUS = 1.5;
	private static final int MODE3_DAMAGE_INTERVAL_TICKS = 40;
	private static final double MODE3_INNATE_DIVISOR = 1.0;
	private static final double MODE3_BREAK_MAX_HARDNESS = 2.9;
	private static final int MODE3_BREAK_BLOCKS_PER_TICK = 450;

	private static final String MODE4_PHOTON_ID = "photon:roslon_phoenix_ability4max_2";
	/**
	 * Active for life 20..29 and removed at life 90; as in mode 3 the 40-tick interval gives a
	 * single hit, at life 20, while blocks are removed on all ten active ticks.
	 */
	private static final int MODE4_WARMUP_TICKS = 20;
	private static final int MODE4_ACTIVE_TICKS = 10;
	private static final int MODE4_DESPAWN_DELAY_TICKS = 60;
	private static final double MODE4_LENGTH = 25.0;
	private static final double MODE4_START_RANGE_OVERRIDE = 1.0;
	private static final double MODE4_WIDTH_RADIUS = 4.0;
	private static final double MODE4_DAMAGE_Y_UP = 10.0;
	private static final double MODE4_DAMAGE_Y_DOWN = 2.0;
	/**
	 * Zero means no blocks are removed below the beam's start height; the absolute value is passed
	 * on as yDown.
	 */
	private static final double MODE4_DESTROY_Y_DOWN_OVERRIDE = 0.0;
	private static final int MODE4_DAMAGE_INTERVAL_TICKS = 40;
	private static final double MODE4_INNATE_DIVISOR = 1.0;
	private static final double MODE4_BREAK_MAX_HARDNESS = 2.9;
	private static final int MODE4_BREAK_BLOCKS_PER_TICK = 100;

	/**
	 * Entry point; returns without effect for a null entity or when m_9236_ is not a ServerLevel,
	 * so none of the state below changes outside that case.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(entity.m_9236_() instanceof ServerLevel world))
			return;

		// The counter is read before it is incremented, so the value handed to the mode handlers
		// is the count from before this tick; phase checks such as life == 1 rely on that.
		int life = entity.getPersistentData().m_128451_("PhoenixFx5Life");
		entity.getPersistentData().m_128405_("PhoenixFx5Life", life + 1);

		// These four writes run every tick before dispatch and hold for all modes.
		entity.m_20256_(Vec3.f_82478_);
		entity.f_19794_ = true;
		entity.m_20242_(true);
		entity.f_19864_ = true;

		// When the mode key is absent the beam of mode 1 runs; any stored value other than 2, 3 or
		// 4 also falls through to mode 1.
		int mode = entity.getPersistentData().m_128441_("PhoenixFx5Mode")
				? entity.getPersistentData().m_128451_("PhoenixFx5Mode")
				: 1;

		if (mode == 2) {
			handleMode2(world, entity, life);
		} else if (mode == 3) {
			handleMode3(world, entity, life);
		} else if (mode == 4) {
			handleMode4(world, entity, life);
		} else {
			handleMode1(world, entity, life);
		}
	}

	private static void handleMode1(ServerLevel world, Entity entity, int life) {
		// The PhotonApplied flag keeps the effect from firing twice even if the counter were ever
		// reset to 1.
		if (!entity.getPersistentData().m_128471_("PhoenixFx5PhotonApplied") && life == 1) {
			Vec3 dir = getStoredDirection(entity);
			runPhotonFxOnEntity(entity,
					withAmpedSuffix(MODE1_PHOTON_ID, entity.getPersistentData().m_128471_("PhoenixFx5Amped")), 0.0,
					0.0, getPhotonYRot(dir), getPhotonZRot(dir), false);
			entity.getPersistentData().m_128379_("PhoenixFx5PhotonApplied", true);
		}

		// Re-applies the stored position and angles every tick, so the entity stays pinned for its
		// whole life.
		lockToStoredState(entity);

		boolean active = life >= MODE1_WARMUP_TICKS && life < MODE1_WARMUP_TICKS + MODE1_ACTIVE_TICKS;
		boolean despawning = life >= MODE1_WARMUP_TICKS + MODE1_ACTIVE_TICKS;

		Vec3 start = new Vec3(
				entity.getPersistentData().m_128459_("PhoenixFx5SpawnX"),
				entity.getPersistentData().m_128459_("PhoenixFx5SpawnY"),
				entity.getPersistentData().m_128459_("PhoenixFx5SpawnZ"));
		Vec3 dir = getStoredDirection(entity);
		// The beam start is offset from the spawn point, so nothing within the first 2 blocks
		// along the direction is hit or removed.
		Vec3 beamStart = start.m_82549_(dir.m_82490_(MODE1_START_RANGE_OVERRIDE));
		Vec3 end = start.m_82549_(dir.m_82490_(MODE1_LENGTH));

		if (active) {
			int activeAge = life - MODE1_WARMUP_TICKS;
			// Math.max(1, ...) guards against a zero interval, which would make the modulo throw.
			if (activeAge % Math.max(1, MODE1_DAMAGE_INTERVAL_TICKS) == 0) {
				dealBeamDamage(world, entity, beamStart, end, MODE1_WIDTH_RADIUS, MODE1_INNATE_DIVISOR);
			}
			// The game rule gates only block removal; damage runs regardless.
			if (isWorldDestructionEnabled(world)) {
				destroyBeamBlocks(world, beamStart, end, MODE1_WIDTH_RADIUS, MODE1_BREAK_MAX_HARDNESS,
						MODE1_BREAK_BLOCKS_PER_TICK);
			}
		}

		// Removal waits for the linger delay so the effect can finish after damage stops.
		if (despawning) {
			int despawnAge = life - (MODE1_WARMUP_TICKS + MODE1_ACTIVE_TICKS);
			if (despawnAge >= MODE1_DESPAWN_DELAY_TICKS) {
				entity.m_146870_();
			}
		}
	}

	private static void handleMode4(ServerLevel world, Entity entity, int life) {
		if (!entity.getPersistentData().m_128471_("PhoenixFx5PhotonApplied") && life == 1) {
			// Mode 4 uses the horizontal direction, so the photon gets a yaw but its Z rotation is
			// fixed at 0.
			Vec3 dir = getStoredFlatDirection(entity);
			runPhotonFxOnEntity(entity,
					withAmpedSuffix(MODE4_PHOTON_ID, entity.getPersistentData().m_128471_("PhoenixFx5Amped")), 0.0,
					0.0, getPhotonYRot(dir), 0.0, false);
			entity.getPersistentData().m_128379_("PhoenixFx5PhotonApplied", true);
		}

		lockToStoredState(entity);

		boolean active = life >= MODE4_WARMUP_TICKS && life < MODE4_WARMUP_TICKS + MODE4_ACTIVE_TICKS;
		boolean despawning = life >= MODE4_WARMUP_TICKS + MODE4_ACTIVE_TICKS;

		Vec3 start = new Vec3(
				entity.getPersistentData().m_128459_("PhoenixFx5SpawnX"),
				entity.getPersistentData().m_128459_("PhoenixFx5SpawnY"),
				entity.getPersistentData().m_128459_("PhoenixFx5SpawnZ"));
		Vec3 dir = getStoredFlatDirection(entity);
		// Both beam points are shifted horizontally only, so start and end share the spawn Y,
		// which the flat damage and removal code use as the vertical reference.
		Vec3 beamStart = start.m_82549_(dir.m_82490_(MODE4_START_RANGE_OVERRIDE));
		Vec3 end = start.m_82549_(dir.m_82490_(MODE4_LENGTH));

		if (active) {
			int activeAge = life - MODE4_WARMUP_TICKS;
			if (activeAge % Math.max(1, MODE4_DAMAGE_INTERVAL_TICKS) == 0) {
				dealBeamDamageFlat(world, entity, beamStart, end, MODE4_WIDTH_RADIUS, MODE4_DAMAGE_Y_UP,
						MODE4_DAMAGE_Y_DOWN, MODE4_INNATE_DIVISOR);
			}
			if (isWorldDestructionEnabled(world)) {
				// Block removal here is bounded by the damage height above (10) but by 0 below, so
				// blocks under the beam start level are kept.
				destroyBeamBlocksBottomUp(world, beamStart, end, MODE4_WIDTH_RADIUS, MODE4_DAMAGE_Y_UP,
						Math.abs(MODE4_DESTROY_Y_DOWN_OVERRIDE), MODE4_BREAK_MAX_HARDNESS, MODE4_BREAK_BLOCKS_PER_TICK);
			}
		}

		if (despawning) {
			int despawnAge = life - (MODE4_WARMUP_TICKS + MODE4_ACTIVE_TICKS);
			if (despawnAge >= MODE4_DESPAWN_DELAY_TICKS) {
				entity.m_146870_();
			}
		}
	}

	private static void handleMode3(ServerLevel world, Entity entity, int life) {
		// Looked up every tick; a null owner (missing, empty or unparsable UUID) makes the follow
		// phase fall back to the stored state.
		Entity owner = getOwner(world, entity);

		int activeStartTick = MODE3_FOLLOW_TICKS + MODE3_LOCK_TICKS;

		// The prep effect is started with the short command form, with no offset or rotation
		// arguments, since the entity is still moving with the owner.
		if (!entity.getPersistentData().m_128471_("PhoenixFx5PhotonApplied") && life == 1) {
			runCommandAsEntity(entity,
					"/photon fx "
							+ withAmpedSuffix(MODE3_PREP_PHOTON_ID,
									entity.getPersistentData().m_128471_("PhoenixFx5Amped"))
							+ " entity @s");
			entity.getPersistentData().m_128379_("PhoenixFx5PhotonApplied", true);
		}

		// While following, updateMode3FollowState rewrites the spawn point and angles each tick,
		// so whatever lockToStoredState pins later is the last follow position.
		if (life < MODE3_FOLLOW_TICKS) {
			if (owner != null) {
				updateMode3FollowState(entity, owner);
			} else {
				lockToStoredState(entity);
			}
		} else {
			lockToStoredState(entity);

			// Snapshot the owner's aim once when the follow phase ends
			if (!entity.getPersistentData().m_128471_("PhoenixFx5Mode3LockSaved")) {
				if (owner != null) {
					entity.getPersistentData().m_128347_("PhoenixFx5LockOwnerX", owner.m_20185_());
					entity.getPersistentData().m_128347_("PhoenixFx5LockOwnerY", owner.m_20186_());
					entity.getPersistentData().m_128347_("PhoenixFx5LockOwnerZ", owner.m_20189_());
					entity.getPersistentData().m_128347_("PhoenixFx5LockOwnerYaw", owner.m_146908_());
					entity.getPersistentData().m_128347_("PhoenixFx5LockOwnerPitch", owner.m_146909_());

					Vec3 look = owner.m_20154_();
					// Fallback chain for a zero-length look vector: rebuild it from pitch and yaw,
					// and if that is also degenerate use +X, so normalizing never divides by zero.
					if (look.m_82556_() < 1.0E-7) {
						look = Vec3.m_82498_(owner.m_146909_(), owner.m_146908_());
					}
					if (look.m_82556_() < 1.0E-7) {
						look = new Vec3(1.0, 0.0, 0.0);
					}

					look = look.m_82541_();

					entity.getPersistentData().m_128347_("PhoenixFx5DirX", look.f_82479_);
					entity.getPersistentData().m_128347_("PhoenixFx5DirY", look.f_82480_);
					entity.getPersistentData().m_128347_("PhoenixFx5DirZ", look.f_82481_);
					entity.getPersistentData().m_128347_("PhoenixFx5SavedYaw", owner.m_146908_());
					entity.getPersistentData().m_128347_("PhoenixFx5SavedPitch", owner.m_146909_());
				}
				entity.getPersistentData().m_128379_("PhoenixFx5Mode3LockSaved", true);
			}
		}

		// Fires exactly at life 65, after the snapshot at life 60 has fixed the direction used for
		// its rotation.
		if (!entity.getPersistentData().m_128471_("PhoenixFx5Mode3ActivePhotonApplied")
				&& life == activeStartTick) {
			Vec3 dir = getStoredDirection(entity);
			runPhotonFxOnEntity(entity,
					withAmpedSuffix(MODE3_ACTIVE_PHOTON_ID, entity.getPersistentData().m_128471_("PhoenixFx5Amped")),
					0.0, 0.0, getPhotonYRot(dir), getPhotonZRot(dir), false);
			entity.getPersistentData().m_128379_("PhoenixFx5Mode3ActivePhotonApplied", true);
		}

		boolean active = life >= activeStartTick && life < activeStartTick + MODE3_ACTIVE_TICKS;
		boolean despawning = life >= activeStartTick + MODE3_ACTIVE_TICKS;

		Vec3 start = new Vec3(
				entity.getPersistentData().m_128459_("PhoenixFx5SpawnX"),
				entity.getPersistentData().m_128459_("PhoenixFx5SpawnY"),
				entity.getPersistentData().m_128459_("PhoenixFx5SpawnZ"));
		// Direction and start are recomputed every tick; during the active window they are already
		// frozen, so the beam does not move.
		Vec3 dir = getStoredDirection(entity);
		Vec3 beamStart = start.m_82549_(dir.m_82490_(MODE3_START_RANGE_OVERRIDE));
		Vec3 end = start.m_82549_(dir.m_82490_(MODE3_LENGTH));

		if (active) {
			int activeAge = life - activeStartTick;
			if (activeAge % Math.max(1, MODE3_DAMAGE_INTERVAL_TICKS) == 0) {
				dealBeamDamage(world, entity, beamStart, end, MODE3_WIDTH_RADIUS, MODE3_INNATE_DIVISOR);
			}
			if (isWorldDestructionEnabled(world)) {
				destroyBeamBlocks(world, beamStart, end, MODE3_WIDTH_RADIUS, MODE3_BREAK_MAX_HARDNESS,
						MODE3_BREAK_BLOCKS_PER_TICK);
			}
		}

		if (despawning) {
			int despawnAge = life - (activeStartTick + MODE3_ACTIVE_TICKS);
			if (despawnAge >= MODE3_DESPAWN_DELAY_TICKS) {
				entity.m_146870_();
			}
		}
	}

	/**
	 * Places the entity 3 blocks ahead of the point given by owner.m_146892_ along the normalized
	 * look vector and copies the owner's yaw and pitch onto it. Writing the same values to the
	 * Spawn, Dir and Saved keys is what lets lockToStoredState and getStoredDirection continue
	 * from this pose when following stops.
	 */
	private static void updateMode3FollowState(Entity entity, Entity owner) {
		Vec3 look = owner.m_20154_();

		if (look.m_82556_() < 1.0E-7) {
			look = Vec3.m_82498_(owner.m_146909_(), owner.m_146908_());
		}
		if (look.m_82556_() < 1.0E-7) {
			look = new Vec3(1.0, 0.0, 0.0);
		}

		look = look.m_82541_();

		Vec3 followPos = owner.m_146892_()
				.m_82549_(look.m_82490_(MODE3_FOLLOW_FORWARD_DISTANCE))
				.m_82520_(0.0, MODE3_FOLLOW_Y_OFFSET, 0.0);

		entity.m_6021_(followPos.f_82479_, followPos.f_82480_, followPos.f_82481_);
		entity.m_146922_(owner.m_146908_());
		entity.m_146926_(owner.m_146909_());
		entity.m_5618_(owner.m_146908_());
		entity.m_5616_(owner.m_146908_());

		entity.getPersistentData().m_128347_("PhoenixFx5SpawnX", followPos.f_82479_);
		entity.getPersistentData().m_128347_("PhoenixFx5SpawnY", followPos.f_82480_);
		entity.getPersistentData().m_128347_("PhoenixFx5SpawnZ", followPos.f_82481_);
		entity.getPersistentData().m_128347_("PhoenixFx5DirX", look.f_82479_);
		entity.getPersistentData().m_128347_("PhoenixFx5DirY", look.f_82480_);
		entity.getPersistentData().m_128347_("PhoenixFx5DirZ", look.f_82481_);
		entity.getPersistentData().m_128347_("PhoenixFx5SavedYaw", owner.m_146908_());
		entity.getPersistentData().m_128347_("PhoenixFx5SavedPitch", owner.m_146909_());
	}

	private static void handleMode2(ServerLevel world, Entity entity, int life) {
		if (!entity.getPersistentData().m_128471_("PhoenixFx5PhotonApplied") && life == 1) {
			runCommandAsEntity(entity,
					"/photon fx "
							+ withAmpedSuffix(MODE2_PHOTON_ID,
									entity.getPersistentData().m_128471_("PhoenixFx5Amped"))
							+ " entity @s");
			entity.getPersistentData().m_128379_("PhoenixFx5PhotonApplied", true);
		}

		lockToStoredState(entity);

		boolean active = life >= MODE2_WARMUP_TICKS && life < MODE2_WARMUP_TICKS + MODE2_ACTIVE_TICKS;
		// Unlike the beam modes, mode 2 has no despawn delay constant; the off phase plays that
		// role.
		boolean offPhase = life >= MODE2_WARMUP_TICKS + MODE2_ACTIVE_TICKS;

		if (active) {
			int activeAge = life - MODE2_WARMUP_TICKS;
			// Ranges grow linearly until the ramp-up is complete
			double progress = Math.min(1.0, (activeAge + 1.0) / MODE2_RAMP_UP_TICKS);
			double currentRangeXZ = MODE2_MAX_RANGE_XZ * progress;
			double currentRangeYUp = MODE2_MAX_RANGE_Y_UP * progress;
			double currentRangeYDown = MODE2_MAX_RANGE_Y_DOWN * progress;
			double currentDestroyYDown = MODE2_DESTROY_Y_DOWN_OVERRIDE * progress;

			if (activeAge % Math.max(1, MODE2_DAMAGE_INTERVAL_TICKS) == 0) {
				// Centered on the entity's current position, which lockToStoredState has just set
				// to the stored spawn point.
				dealGrowingSunDamage(world, entity, currentRangeXZ, currentRangeYUp, currentRangeYDown,
						MODE2_INNATE_DIVISOR);
			}
			if (isWorldDestructionEnabled(world)) {
				destroyGrowingSunBlocks(world, entity, currentRangeXZ, currentRangeYUp, currentDestroyYDown,
						MODE2_BREAK_MAX_HARDNESS, MODE2_BREAK_BLOCKS_PER_TICK);
			}
		}

		if (offPhase) {
			int offAge = life - (MODE2_WARMUP_TICKS + MODE2_ACTIVE_TICKS);
			if (offAge >= MODE2_OFF_TICKS) {
				entity.m_146870_();
			}
		}
	}

	/**
	 * Missing keys are not checked; whatever m_128459_ returns for them is applied directly, so
	 * the stored state should be written before the first tick.
	 */
	private static void lockToStoredState(Entity entity) {
		double x = entity.getPersistentData().m_128459_("PhoenixFx5SpawnX");
		double y = entity.getPersistentData().m_128459_("PhoenixFx5SpawnY");
		double z = entity.getPersistentData().m_128459_("PhoenixFx5SpawnZ");
		// Angles are stored as doubles and narrowed to float here.
		float yaw = (float) entity.getPersistentData().m_128459_("PhoenixFx5SavedYaw");
		float pitch = (float) entity.getPersistentData().m_128459_("PhoenixFx5SavedPitch");
		entity.m_6021_(x, y, z);
		entity.m_146922_(yaw);
		entity.m_146926_(pitch);
		entity.m_5618_(yaw);
		entity.m_5616_(yaw);
	}

	/**
	 * Walks the segment, removing blocks in spheres around sample points until the per-tick budget
	 * is used up. The shared visited set stops a block from being counted twice where neighbouring
	 * spheres overlap, and each step receives only the remaining budget.
	 */
	private static void destroyBeamBlocks(ServerLevel world, Vec3 start, Vec3 end, double widthRadius,
			double maxHardness, int blocksPerTick) {
		Vec3 direction = end.m_82546_(start);
		double length = direction.m_82553_();
		// A degenerate segment would make the normalization divide by zero, so nothing is removed.
		if (length < 1.0E-7)
			return;

		Vec3 normalized = direction.m_82490_(1.0 / length);
		Set<BlockPos> visited = new HashSet<>();
		int removed = 0;

		// Step is half the radius but at least 0.5; for mode 3 (radius 1.5, length 72) that is
		// 0.75, about 97 sample points, so consecutive spheres overlap heavily.
		for (double d = 0.0; d <= length && removed < blocksPerTick; d += Math.max(0.5, widthRadius * 0.5)) {
			Vec3 center = start.m_82549_(normalized.m_82490_(d));
			removed += destroyBeamStep(world, center, widthRadius, maxHardness, blocksPerTick - removed, visited);
		}
	}

	/**
	 * Collects solid, breakable blocks whose centers lie within widthRadius of center, sorts them
	 * by m_203198_ from center, and removes up to limit of them. Returns how many were removed so
	 * the caller can shrink the budget.
	 */
	private static int destroyBeamStep(ServerLevel world, Vec3 center, double widthRadius, double maxHardness,
			int limit, Set<BlockPos> visited) {
		List<BlockPos> candidates = new ArrayList<>();
		int minX = (int) Math.floor(center.f_82479_ - widthRadius);
		int maxX = (int) Math.ceil(center.f_82479_ + widthRadius);
		int minY = (int) Math.floor(center.f_82480_ - widthRadius);
		int maxY = (int) Math.ceil(center.f_82480_ + widthRadius);
		int minZ = (int) Math.floor(center.f_82481_ - widthRadius);
		int maxZ = (int) Math.ceil(center.f_82481_ + widthRadius);

		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					double dx = (x + 0.5) - center.f_82479_;
					double dy = (y + 0.5) - center.f_82480_;
					double dz = (z + 0.5) - center.f_82481_;
					// Tests the block center (x + 0.5 and so on), so a block counts when its
					// middle is inside the sphere even if only part of it is.
					if ((dx * dx + dy * dy + dz * dz) > (widthRadius * widthRadius))
						continue;

					BlockPos pos = BlockPos.m_274561_(x, y, z);
					if (visited.contains(pos))
						continue;

					BlockState state = world.m_8055_(pos);
					if (state.m_60795_())
						continue;

					double hardness = state.m_60800_(world, pos);
					// Negative hardness values and those above the cap (2.9 in every mode) are
					// skipped, so only blocks at or below that value are candidates.
					if (hardness < 0.0 || hardness > maxHardness)
						continue;

					candidates.add(pos);
				}
			}
		}

		candidates.sort(Comparator.comparingDouble(pos -> pos.m_203198_(center.f_82479_, center.f_82480_, center.f_82481_)));

		int removed = 0;
		for (BlockPos pos : candidates) {
			if (removed >= limit)
				break;
			// Positions enter visited only here, when removal is tried; candidates left over after
			// the budget runs out stay eligible for later steps.
			if (!visited.add(pos))
				continue;
			// Re-checks the state at removal time, since earlier removals this tick may already
			// have changed it.
			if (world.m_8055_(pos).m_60795_())
				continue;

			world.m_7471_(pos, false);
			removed++;
		}
		return removed;
	}

	/**
	 * Removes blocks inside an ellipsoid around the source with radius rangeXZ horizontally,
	 * rangeYUp above the center and |destroyYDown| below, taking up to blocksPerTick per call
	 * sorted by m_203198_ from the center. Without a visited set the same region is rescanned
	 * every tick as the radii grow.
	 */
	private static void destroyGrowingSunBlocks(ServerLevel world, Entity source, double rangeXZ,
			double rangeYUp, double destroyYDown, double maxHardness, int blocksPerTick) {
		// A zero horizontal radius would make every normalized distance degenerate, so nothing is
		// removed.
		if (rangeXZ <= 0.0 || rangeYUp < 0.0)
			return;
		double effectiveDestroyYDown = Math.abs(destroyYDown);

		Vec3 center = new Vec3(source.m_20185_(), source.m_20186_(), source.m_20189_());
		List<BlockPos> candidates = new ArrayList<>();
		int minX = (int) Math.floor(center.f_82479_ - rangeXZ);
		int maxX = (int) Math.ceil(center.f_82479_ + rangeXZ);
		int minY = (int) Math.floor(center.f_82480_ - effectiveDestroyYDown);
		int maxY = (int) Math.ceil(center.f_82480_ + rangeYUp);
		int minZ = (int) Math.floor(center.f_82481_ - rangeXZ);
		int maxZ = (int) Math.ceil(center.f_82481_ + rangeXZ);

		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					double dx = (x + 0.5) - center.f_82479_;
					double dz = (z + 0.5) - center.f_82481_;
					double nx = dx / Math.max(0.0001, rangeXZ);
					double nz = dz / Math.max(0.0001, rangeXZ);
					double dy = (y + 0.5) - center.f_82480_;
					// Ellipsoid with separate radii above and below the center
					double verticalRange = dy >= 0.0 ? Math.max(0.0001, rangeYUp)
							: Math.max(0.0001, effectiveDestroyYDown);
					double ny = dy / verticalRange;

					if (nx * nx + ny * ny + nz * nz > 1.0)
						continue;

					BlockPos pos = BlockPos.m_274561_(x, y, z);
					BlockState state = world.m_8055_(pos);
					if (state.m_60795_())
						continue;

					double hardness = state.m_60800_(world, pos);
					if (hardness < 0.0 || hardness > maxHardness)
						continue;

					candidates.add(pos);
				}
			}
		}

		candidates.sort(Comparator.comparingDouble(pos -> pos.m_203198_(center.f_82479_, center.f_82480_, center.f_82481_)));

		int removed = 0;
		for (BlockPos pos : candidates) {
			if (removed >= blocksPerTick)
				break;
			if (world.m_8055_(pos).m_60795_())
				continue;
			world.m_7471_(pos, false);
			removed++;
		}
	}

	/**
	 * Damages every living entity whose mid-height point lies within widthRadius of the segment,
	 * skipping the source and its owner. The owner's UUID, or the source's own when there is no
	 * owner, is passed to the damage command, and one damage value is computed per call and shared
	 * by all targets.
	 */
	private static void dealBeamDamage(ServerLevel world, Entity source, Vec3 start, Vec3 end, double widthRadius,
			double innateDivisor) {
		Entity owner = getOwner(world, source);
		String ownerUuid = owner != null ? owner.m_20149_() : source.m_20149_();
		double finalDamage = getFinalDamage(world, source, innateDivisor);

		// The segment's bounding box padded by the radius is only a coarse query; the filter below
		// does the exact distance test.
		Vec3 min = new Vec3(
				Math.min(start.f_82479_, end.f_82479_) - widthRadius,
				Math.min(start.f_82480_, end.f_82480_) - widthRadius,
				Math.min(start.f_82481_, end.f_82481_) - widthRadius);
		Vec3 max = new Vec3(
				Math.max(start.f_82479_, end.f_82479_) + widthRadius,
				Math.max(start.f_82480_, end.f_82480_) + widthRadius,
				Math.max(start.f_82481_, end.f_82481_) + widthRadius);

		List<LivingEntity> targets = world.m_6443_(LivingEntity.class, new AABB(min, max), e -> {
			if (e == null || !e.m_6084_() || e == source || e == owner)
				return false;
			// Samples the target at its position raised by half of m_20206_, so only that one
			// point decides the hit.
			return distancePointToSegmentSquared(e.m_20182_().m_82520_(0.0, e.m_20206_() * 0.5, 0.0), start,
					end) <= widthRadius * widthRadius;
		});

		for (LivingEntity target : targets) {
			// Counters are cleared right before the command so it sees them at zero for this hit.
			resetIFrames(target);
			dealDamageInnateAsTarget(target, ownerUuid, finalDamage);
			// The amped flag is read from the source for each target; when set, the soul_damaged
			// effect is given for 4 with amplifier 0 on top of the damage.
			if (source.getPersistentData().m_128471_("PhoenixFx5Amped")) {
				runCommandAsEntity(target, "/effect give @s cursedfate:soul_damaged 4 0 true");
			}
		}
	}

	private static void dealGrowingSunDamage(ServerLevel world, Entity source, double rangeXZ, double rangeYUp,
			double rangeYDown, double innateDivisor) {
		// At active age 0 the radii are already positive (27/70 and so on), so this only triggers
		// for zero or negative input.
		if (rangeXZ <= 0.0 || rangeYUp < 0.0 || rangeYDown < 0.0)
			return;

		Entity owner = getOwner(world, source);
		String ownerUuid = owner != null ? owner.m_20149_() : source.m_20149_();
		double finalDamage = getFinalDamage(world, source, innateDivisor);
		Vec3 center = new Vec3(source.m_20185_(), source.m_20186_(), source.m_20189_());

		// The box is asymmetric vertically (rangeYDown below, rangeYUp above) to match the
		// ellipsoid tested in isInsideGrowingSun.
		List<LivingEntity> targets = world.m_6443_(LivingEntity.class,
				new AABB(center.f_82479_ - rangeXZ, center.f_82480_ - rangeYDown, center.f_82481_ - rangeXZ,
						center.f_82479_ + rangeXZ, center.f_82480_ + rangeYUp, center.f_82481_ + rangeXZ),
				e -> {
					if (e == null || !e.m_6084_() || e == source || e == owner)
						return false;
					return isInsideGrowingSun(e, center, rangeXZ, rangeYUp, rangeYDown);
				});

		for (LivingEntity target : targets) {
			resetIFrames(target);
			dealDamageInnateAsTarget(target, ownerUuid, finalDamage);
			if (source.getPersistentData().m_128471_("PhoenixFx5Amped")) {
				runCommandAsEntity(target, "/effect give @s cursedfate:soul_damaged 4 0 true");
			}
		}
	}

	/**
	 * Same ellipsoid test as block removal but on the target's mid-height point; damage uses
	 * rangeYDown, which reaches 30, while removal goes at most 4 below.
	 */
	private static boolean isInsideGrowingSun(LivingEntity target, Vec3 center, double rangeXZ, double rangeYUp,
			double rangeYDown) {
		Vec3 sample = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
		double dx = sample.f_82479_ - center.f_82479_;
		double dz = sample.f_82481_ - center.f_82481_;
		double nx = dx / Math.max(0.0001, rangeXZ);
		double nz = dz / Math.max(0.0001, rangeXZ);
		double dy = sample.f_82480_ - center.f_82480_;
		// Each vertical half has its own radius, floored at 0.0001 to avoid division by zero.
		double verticalRange = dy >= 0.0 ? Math.max(0.0001, rangeYUp) : Math.max(0.0001, rangeYDown);
		double ny = dy / verticalRange;
		return nx * nx + ny * ny + nz * nz <= 1.0;
	}

	/**
	 * Drops the stored Y component and normalizes the rest. Example: a stored (0.6, 0.8, 0)
	 * becomes (1, 0, 0); a purely vertical (0, 1, 0) becomes zero and falls back to the entity's
	 * yaw via (cos, 0, -sin), then to +X.
	 */
	private static Vec3 getStoredFlatDirection(Entity entity) {
		Vec3 dir = new Vec3(
				entity.getPersistentData().m_128459_("PhoenixFx5DirX"),
				0.0,
				entity.getPersistentData().m_128459_("PhoenixFx5DirZ"));
		if (dir.m_82556_() < 1.0E-7) {
			dir = new Vec3(Math.cos(Math.toRadians(entity.m_146908_())), 0.0,
					-Math.sin(Math.toRadians(entity.m_146908_())));
		}
		if (dir.m_82556_() < 1.0E-7) {
			dir = new Vec3(1.0, 0.0, 0.0);
		}
		return dir.m_82541_();
	}

	/**
	 * Like dealBeamDamage, but the hit region is a horizontal band: within widthRadius of the
	 * segment in the XZ plane, and between yDown below and yUp above the start's Y (mode 4: 2
	 * below, 10 above).
	 */
	private static void dealBeamDamageFlat(ServerLevel world, Entity source, Vec3 start, Vec3 end, double widthRadius,
			double yUp, double yDown, double innateDivisor) {
		Entity owner = getOwner(world, source);
		String ownerUuid = owner != null ? owner.m_20149_() : source.m_20149_();
		double finalDamage = getFinalDamage(world, source, innateDivisor);

		Vec3 min = new Vec3(
				Math.min(start.f_82479_, end.f_82479_) - widthRadius,
				start.f_82480_ - yDown,
				Math.min(start.f_82481_, end.f_82481_) - widthRadius);
		Vec3 max = new Vec3(
				Math.max(start.f_82479_, end.f_82479_) + widthRadius,
				start.f_82480_ + yUp,
				Math.max(start.f_82481_, end.f_82481_) + widthRadius);

		List<LivingEntity> targets = world.m_6443_(LivingEntity.class, new AABB(min, max),
				e -> e != null && e.m_6084_() && e != source && e != owner
						&& isInsideFlatBeam(e, start, end, widthRadius, yUp, yDown));

		for (LivingEntity target : targets) {
			resetIFrames(target);
			dealDamageInnateAsTarget(target, ownerUuid, finalDamage);
			if (source.getPersistentData().m_128471_("PhoenixFx5Amped")) {
				runCommandAsEntity(target, "/effect give @s cursedfate:soul_damaged 4 0 true");
			}
		}
	}

	/**
	 * Horizontal and vertical tests are separate, so the region is a flat capsule with a square
	 * vertical profile rather than a round tube.
	 */
	private static boolean isInsideFlatBeam(LivingEntity target, Vec3 start, Vec3 end, double widthRadius, double yUp,
			double yDown) {
		Vec3 sample = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
		Vec3 point = new Vec3(sample.f_82479_, 0.0, sample.f_82481_);
		Vec3 flatStart = new Vec3(start.f_82479_, 0.0, start.f_82481_);
		Vec3 flatEnd = new Vec3(end.f_82479_, 0.0, end.f_82481_);
		if (distancePointToSegmentSquared(point, flatStart, flatEnd) > widthRadius * widthRadius)
			return false;

		double dy = sample.f_82480_ - start.f_82480_;
		// Inclusive on both ends; a sample exactly 10 above the start still counts.
		return dy <= yUp && dy >= -yDown;
	}

	/**
	 * Scans the padded box around the flat segment, keeps breakable blocks inside the band, then
	 * removes up to blocksPerTick of them in order. With yDown 0 only blocks whose center is at or
	 * above the start Y qualify.
	 */
	private static void destroyBeamBlocksBottomUp(ServerLevel world, Vec3 start, Vec3 end, double widthRadius,
			double yUp, double yDown, double maxHardness, int blocksPerTick) {
		Vec3 flatDir = new Vec3(end.f_82479_ - start.f_82479_, 0.0, end.f_82481_ - start.f_82481_);
		double flatLength = flatDir.m_82553_();
		if (flatLength < 1.0E-7)
			return;

		Vec3 flatNorm = flatDir.m_82490_(1.0 / flatLength);
		List<BlockPos> candidates = new ArrayList<>();
		Set<BlockPos> seen = new HashSet<>();

		int minX = (int) Math.floor(Math.min(start.f_82479_, end.f_82479_) - widthRadius);
		int maxX = (int) Math.ceil(Math.max(start.f_82479_, end.f_82479_) + widthRadius);
		int minY = (int) Math.floor(start.f_82480_ - yDown);
		int maxY = (int) Math.ceil(start.f_82480_ + yUp);
		int minZ = (int) Math.floor(Math.min(start.f_82481_, end.f_82481_) - widthRadius);
		int maxZ = (int) Math.ceil(Math.max(start.f_82481_, end.f_82481_) + widthRadius);

		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = BlockPos.m_274561_(x, y, z);
					if (!seen.add(pos))
						continue;

					BlockState state = world.m_8055_(pos);
					if (state.m_60795_())
						continue;

					double hardness = state.m_60800_(world, pos);
					if (hardness < 0.0 || hardness > maxHardness)
						continue;

					Vec3 center = Vec3.m_82512_(pos);
					Vec3 flatPoint = new Vec3(center.f_82479_, 0.0, center.f_82481_);
					Vec3 flatStart = new Vec3(start.f_82479_, 0.0, start.f_82481_);
					Vec3 flatEnd = new Vec3(end.f_82479_, 0.0, end.f_82481_);

					// Uses the block center; a block is inside when its center's horizontal
					// distance to the segment is at most widthRadius.
					if (distancePointToSegmentSquared(flatPoint, flatStart, flatEnd) > widthRadius * widthRadius)
						continue;

					double dy = center.f_82480_ - start.f_82480_;
					if (dy > yUp || dy < -yDown)
						continue;

					candidates.add(pos);
				}
			}
		}

		// Lowest layer first, then along the beam direction
		candidates.sort(
				Comparator.<BlockPos>comparingInt(BlockPos::m_123342_).thenComparingDouble(pos -> {
					Vec3 center = Vec3.m_82512_(pos);
					Vec3 toPoint = new Vec3(center.f_82479_ - start.f_82479_, 0.0, center.f_82481_ - start.f_82481_);
					// The secondary key is the distance along the beam from the start, so within a
					// layer removal sweeps outward from the start.
					return toPoint.m_82526_(flatNorm);
				}));

		int removed = 0;
		for (BlockPos pos : candidates) {
			if (removed >= blocksPerTick)
				break;
			if (world.m_8055_(pos).m_60795_())
				continue;
			world.m_7471_(pos, false);
			removed++;
		}
	}

	/**
	 * Base damage comes from persistent data; the owner's innate boost is divided and added.
	 * Example with base 20 and boost 30: mode 2 (divisor 10) gives 23, mode 1 (3) gives 30, modes
	 * 3 and 4 (1) give 50. No owner means a boost of 0, and a divisor of 0 or less is treated as
	 * 1.
	 */
	private static double getFinalDamage(ServerLevel world, Entity source, double innateDivisor) {
		double baseDamage = source.getPersistentData().m_128459_("PhoenixFx5BaseDamage");
		Entity owner = getOwner(world, source);
		double innateBoost = owner != null ? getInnateBoost(owner) : 0.0;
		double divisor = innateDivisor <= 0.0 ? 1.0 : innateDivisor;
		return baseDamage + (innateBoost / divisor);
	}

	/**
	 * Clears three counters on the target before each damage command.
	 */
	private static void resetIFrames(LivingEntity target) {
		target.f_19802_ = 0;
		target.f_20916_ = 0;
		target.f_20917_ = 0;
	}

	/**
	 * Runs as the target at permission level 4, with the owner's UUID spliced into the command
	 * text.
	 */
	private static void dealDamageInnateAsTarget(LivingEntity target, String ownerUuid, double damage) {
		// The amount is formatted by formatDamage, so 23.0 is sent as "23" and 23.333 as "23.33".
		runCommandAsEntity(target,
				"/cursedfate Addon DealDamageInnate @s " + ownerUuid + " " + formatDamage(damage));
	}

	/**
	 * Returns 0 when there is no owner, when m_5776_ is true for its level, or when that level is
	 * not a ServerLevel; otherwise runs the query at permission level 4 with the owner as the
	 * source.
	 */
	private static double getInnateBoost(Entity owner) {
		if (owner == null || owner.m_9236_().m_5776_()) {
			return 0.0;
		}
		if (!(owner.m_9236_() instanceof ServerLevel serverLevel))
			return 0.0;

		var commandSource = new CommandSourceStack(
				CommandSource.f_80164_,
				owner.m_20182_(),
				owner.m_20155_(),
				serverLevel,
				4,
				owner.m_7755_().getString(),
				owner.m_5446_(),
				serverLevel.m_7654_(),
				owner);

		// The command's result value carries the boost
		return serverLevel.m_7654_().m_129892_().m_230957_(
				commandSource,
				"/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost");
	}

	/**
	 * Reads the boolean game rule that gates every block-removal call in the mode handlers.
	 */
	private static boolean isWorldDestructionEnabled(ServerLevel world) {
		return world.m_46469_().m_46207_(CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_WORLD_DESTRUCTION);
	}

	/**
	 * Projects the point onto the line, clamps the parameter to [0, 1] so the result stays on the
	 * segment, and returns the squared distance. Example: segment (0,0,0) to (10,0,0) and point
	 * (12,3,0) give t = 1.2, clamped to 1, so the closest point is (10,0,0) and the result is 4 +
	 * 9 = 13.
	 */
	private static double distancePointToSegmentSquared(Vec3 point, Vec3 segA, Vec3 segB) {
		Vec3 ab = segB.m_82546_(segA);
		double abLengthSq = ab.m_82556_();
		// A degenerate segment reduces to the distance from its first point, which avoids dividing
		// by a near-zero length.
		if (abLengthSq < 1.0E-7) {
			return point.m_82557_(segA);
		}
		double t = point.m_82546_(segA).m_82526_(ab) / abLengthSq;
		t = Math.max(0.0, Math.min(1.0, t));
		Vec3 closest = segA.m_82549_(ab.m_82490_(t));
		return point.m_82557_(closest);
	}

	/**
	 * Returns a unit vector: the stored direction if it is nonzero, otherwise one built by
	 * Vec3.m_82498_ from the entity's pitch and yaw, otherwise +X.
	 */
	private static Vec3 getStoredDirection(Entity entity) {
		Vec3 dir = new Vec3(
				entity.getPersistentData().m_128459_("PhoenixFx5DirX"),
				entity.getPersistentData().m_128459_("PhoenixFx5DirY"),
				entity.getPersistentData().m_128459_("PhoenixFx5DirZ"));
		if (dir.m_82556_() < 1.0E-7) {
			dir = Vec3.m_82498_(entity.m_146909_(), entity.m_146908_());
		}
		if (dir.m_82556_() < 1.0E-7) {
			dir = new Vec3(1.0, 0.0, 0.0);
		}
		return dir.m_82541_();
	}

	private static String withAmpedSuffix(String photonId, boolean amped) {
		// Example: "photon:roslon_phoenix_ultimate_2" becomes "photon:roslon_phoenix_ultimate_2_b"
		// when amped.
		return amped ? photonId + "_b" : photonId;
	}

	private static double getPhotonYRot(Vec3 direction) {
		Vec3 dir = direction.m_82541_();
		// Yaw in degrees from the horizontal components: (1, 0, 0) gives 0, (0, 0, 1) gives -90
		// and (0, 0, -1) gives 90.
		return Math.toDegrees(Math.atan2(-dir.f_82481_, dir.f_82479_));
	}

	private static double getPhotonZRot(Vec3 direction) {
		Vec3 dir = direction.m_82541_();
		// Clamping keeps asin defined when rounding leaves |y| slightly above 1; (0, 1, 0) gives
		// 90 and a horizontal direction gives 0.
		double y = Math.max(-1.0, Math.min(1.0, dir.f_82480_));
		return Math.toDegrees(Math.asin(y));
	}

	private static void runPhotonFxOnEntity(Entity entity, String fxId, double offsetX, double offsetY, double rotY,
			double rotZ, boolean forceDeath) {
		runCommandAsEntity(entity,
				"/photon fx " + fxId
						+ " entity @s "
						+ formatPhoton(offsetX) + " "
						+ formatPhoton(offsetY) + " 0 "
						+ "0 "
						+ formatPhoton(rotY) + " "
						+ formatPhoton(rotZ)
						+ " 1 1 1 0 "
						+ forceDeath
						+ " false none");
	}

	private static void runCommandAsEntity(Entity entity, String command) {
		if (entity == null || entity.m_9236_().m_5776_())
			return;
		if (!(entity.m_9236_() instanceof ServerLevel serverLevel))
			return;

		var commandSource = new CommandSourceStack(
				CommandSource.f_80164_,
				entity.m_20182_(),
				entity.m_20155_(),
				serverLevel,
				4,
				entity.m_7755_().getString(),
				entity.m_5446_(),
				serverLevel.m_7654_(),
				entity);

		serverLevel.m_7654_().m_129892_().m_230957_(commandSource, command);
	}

	/**
	 * Any failure, including a malformed UUID string that makes UUID.fromString throw, yields
	 * null, so callers only have to handle null. It is called several times per tick (mode 3, each
	 * damage call and getFinalDamage), and each call parses the UUID again.
	 */
	private static Entity getOwner(ServerLevel world, Entity entity) {
		try {
			String uuidString = entity.getPersistentData().m_128461_("PhoenixFx5OwnerUUID");
			if (uuidString == null || uuidString.isEmpty())
				return null;
			return world.m_8791_(UUID.fromString(uuidString));
		} catch (Exception ignored) {
			return null;
		}
	}

	private static String formatDamage(double value) {
		// Values within 1e-6 of a whole number print with no decimals (1.0000004 gives "1");
		// others get two decimals, and Locale.ROOT keeps the separator a dot whatever the default
		// locale.
		if (Math.abs(value - Math.round(value)) < 1.0E-6) {
			return Integer.toString((int) Math.round(value));
		}
		return String.format(Locale.ROOT, "%.2f", value);
	}

	private static String formatPhoton(double value) {
		// Same rule as formatDamage but with three decimals, so 12.3456 becomes "12.346" and -90.0
		// becomes "-90".
		if (Math.abs(value - Math.round(value)) < 1.0E-6) {
			return Integer.toString((int) Math.round(value));
		}
		return String.format(Locale.ROOT, "%.3f", value);
	}
}
