/*
 * Drives one server-side effect entity through six modes of a fire ability, once per tick, with
 * all state kept in the entity's persistent NBT so it survives between ticks. execute counts the
 * entity's life and dispatches on Phoenix6Mode; each mode handler is a small state machine keyed
 * by the Phoenix6Phase string and the Phoenix6PhaseTicks counter, which every transition resets to
 * 0. Projectile modes integrate their own stored velocity and raycast against blocks, while
 * stationary modes are pinned to stored coordinates. Damage, sounds and Photon effects are issued
 * as server commands run as an entity, and terrain removal is gated by a gamerule.
 */
package com.velnotro.procedures;

import com.velnotro.init.CursedfateRoslonPhoenixModGameRules;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stateless holder: every field is a constant and every method is static, so all per-entity
 * progress must live in the entity's NBT rather than in this class.
 */
public class RoslonFxEntity6OnEntityTickUpdateProcedure {
	/**
	 * Controls the "roslon_fx_entity_6" entity.
	 *
	 * Stored NBT:
	 * - Phoenix6Mode              : 1..6
	 * - Phoenix6OwnerUUID         : owner UUID
	 * - Phoenix6BaseDamage        : base damage
	 * - Phoenix6BlueVariant       : true for blue variants; false for normal fire variants
	 * - Phoenix6CancelSignal      : Mode 1 cancel flag
	 * - spawn position/direction entity data are read from Mode 1/2/4
	 * - Mode 3/6 are locked to Phoenix6SpawnX/Y/Z through lockToStoredPosition().
	 *
	 * Photon rule:
	 * - Normal fire variant uses the base Photon name.
	 * - Blue variant uses the same name with "_b", for example:
	 *   photon:roslon_phoenix_ability1supermax_1_b
	 * - The Photon name is selected automatically by fx/removefx helpers below.
	 *
	 * Damage rule:
	 * - Uses /cursedfate Addon DealDamageInnate @s <ownerUUID> <damage>
	 * - Blue variant applies cursedfate:soul_damaged 3 0 true after damage.
	 *
	 * Terrain rule:
	 * - Terrain destruction is controlled by the ROSLON_PHOENIX_WORLD_DESTRUCTION gamerule.
	 * - Wave-type modes save their progress in entity NBT.
	 */

	// ================================================================
	// BASIC IDS / GENERAL TUNING
	// ================================================================
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_6";
	/**
	 * Entities of types carrying this tag are skipped by both entity-hit detection and area
	 * damage, alongside other entities of ENTITY_ID.
	 */
	private static final TagKey<EntityType<?>> ABILITY_MOB_TAG = TagKey.m_203882_(Registries.f_256939_,
			new ResourceLocation("cursedfate", "abilitymob"));

	// ================================================================
	// PHOTON FX NAMES
	// ================================================================
	private static final String MODE1_SETUP_FX = "photon:roslon_phoenix_ability1supermax_1";
	private static final String MODE1_ARMED_FX = "photon:roslon_phoenix_ability1supermax_2";
	private static final String MODE1_FLY_FX = "photon:roslon_phoenix_ability1supermax_3";
	private static final String MODE1_HIT_FX = "photon:roslon_phoenix_ability1supermax_4";
	private static final String MODE2_FLY_FX = "photon:roslon_phoenix_ability4supermax_1";
	private static final String MODE2_HIT_FX = "photon:roslon_phoenix_ability4supermax_2";
	private static final String MODE3_ACTIVE_FX = "photon:roslon_phoenix_ability3supermax_1";
	private static final String MODE4_FLY_FX = "photon:roslon_phoenix_ability4supermax_1";
	private static final String MODE4_HIT_FX = "photon:roslon_phoenix_ability4supermax_2";
	private static final String MODE5_HIT_FX = "photon:roslon_phoenix_ability1supermax_5";
	private static final String MODE6_PREPARE_FX = "photon:roslon_phoenix_ability3supermax_1";

	// ================================================================
	// PER-MODE SOUND SETTINGS
	// ================================================================
	// Mode 1
	private static final String MODE1_FLY_SOUND_ID = "";
	private static final float MODE1_FLY_SOUND_VOLUME = 2.0F;
	private static final float MODE1_FLY_SOUND_PITCH_MIN = 0.9F;
	private static final float MODE1_FLY_SOUND_PITCH_MAX = 1.0F;
	private static final String MODE1_HIT_SOUND_ID = "velnotro:bighitfire";
	private static final float MODE1_HIT_SOUND_VOLUME = 3.0F;
	private static final float MODE1_HIT_SOUND_PITCH_MIN = 1.0F;
	private static final float MODE1_HIT_SOUND_PITCH_MAX = 1.0F;

	// Mode 2
	private static final String MODE2_HIT_SOUND_ID = "velnotro:smallexp1";
	private static final float MODE2_HIT_SOUND_VOLUME = 3.0F;
	private static final float MODE2_HIT_SOUND_PITCH_MIN = 1.3F;
	private static final float MODE2_HIT_SOUND_PITCH_MAX = 1.5F;

	// Mode 4
	private static final String MODE4_HIT_SOUND_ID = "velnotro:smallexp1";
	private static final float MODE4_HIT_SOUND_VOLUME = 3.0F;
	private static final float MODE4_HIT_SOUND_PITCH_MIN = 1.3F;
	private static final float MODE4_HIT_SOUND_PITCH_MAX = 1.5F;

	// ================================================================
	// MODE 1
	// - Damage above the entity: MODE1_EXPLOSION_RANGE_Y_UP
	// - Damage below the entity: MODE1_EXPLOSION_RANGE_Y_DOWN
	// - Damage and terrain destruction share the same center point.
	// ================================================================
	private static final int MODE1_SETUP_TICKS = 20;
	/**
	 * At 20 ticks per second this is just under 500 seconds, so in practice the armed phase ends
	 * through Phoenix6CancelSignal rather than the timer.
	 */
	private static final int MODE1_ARMED_TICKS = 9999;
	private static final int MODE1_CANCEL_DESPAWN_TICKS = 20;
	private static final int MODE1_FLY_MAX_TICKS = 200;
	private static final int MODE1_EXPLOSION_TICKS = 20;
	private static final int MODE1_DESPAWN_TICKS = 45;

	private static final double MODE1_FOLLOW_DISTANCE = 0.9;
	private static final double MODE1_FOLLOW_OFFSET_RIGHT = 0.2;
	private static final double MODE1_FOLLOW_OFFSET_Y = -0.25;
	private static final double MODE1_FOLLOW_OFFSET_FORWARD = 0.0;

	private static final double MODE1_PROJECTILE_SPEED = 2.0;
	/**
	 * Subtracted from the stored Y velocity once per tick in flight: a level launch at speed 2.0
	 * is falling at 0.4 per tick after 10 ticks.
	 */
	private static final double MODE1_PROJECTILE_GRAVITY = 0.04;
	/**
	 * Multiplies horizontal velocity each tick; at 1.0 horizontal speed never decays during
	 * flight.
	 */
	private static final double MODE1_PROJECTILE_FRICTION = 1.0;
	private static final double MODE1_PROJECTILE_HITBOX = 2.0;

	private static final double MODE1_EXPLOSION_RANGE_XZ = 8.0;
	private static final double MODE1_EXPLOSION_RANGE_Y_UP = 6.0;
	private static final double MODE1_EXPLOSION_RANGE_Y_DOWN = 4.0;
	/**
	 * Divides the owner's innate boost before it is added to base damage in damageArea: base 10
	 * with boost 6 gives 10 + 6 / 2 = 13.
	 */
	private static final double MODE1_INNATE_DIVISOR = 2.0;
	/**
	 * Explosion damage repeats when the explosion phase tick count is a multiple of this; with a
	 * 20-tick phase it fires once at tick 11, after the first hit dealt on impact.
	 */
	private static final int MODE1_DAMAGE_INTERVAL = 11;
	private static final double MODE1_BREAK_MAX_HARDNESS = 2.9;
	/**
	 * Fraction of the normalised radius added to the wave each tick: progress goes 0.45, 0.90,
	 * 1.0, so the whole ellipsoid is cleared by the third tick.
	 */
	private static final double MODE1_BREAK_SPEED = 0.45;

	// ================================================================
	// MODE 2
	// - Damage and block destruction ranges are set here, in blocks.
	// ================================================================
	private static final double MODE2_PROJECTILE_SPEED = 1.5;
	private static final double MODE2_PROJECTILE_GRAVITY = 0.04;
	private static final double MODE2_PROJECTILE_FRICTION = 1.0;
	/**
	 * Each direction component is shifted by up to this amount either way before renormalising,
	 * giving the shot a random spread.
	 */
	private static final double MODE2_INACCURACY = 0.3;
	private static final double MODE2_HITBOX_RADIUS = 1.25;
	private static final int MODE2_FLY_MAX_TICKS = 200;
	private static final int MODE2_HIT_TICKS = 10;
	private static final int MODE2_DESPAWN_TICKS = 20;
	private static final double MODE2_HIT_RANGE_XZ = 2.0;
	private static final double MODE2_HIT_RANGE_Y_UP = 2.0;
	private static final double MODE2_HIT_RANGE_Y_DOWN = 2.0;
	private static final double MODE2_HIT_DESTROY_RADIUS_XZ = 2.0;
	private static final double MODE2_HIT_DESTROY_RADIUS_Y_UP = 2.0;
	private static final double MODE2_HIT_DESTROY_RADIUS_Y_DOWN = 2.0;
	private static final double MODE2_INNATE_DIVISOR = 10.0;
	private static final double MODE2_BREAK_MAX_HARDNESS = 2.9;

	// ================================================================
	// MODE 3
	// ================================================================
	private static final double MODE3_PHOTON_OFFSET_Y = 2.0;
	private static final int MODE3_WAIT_BEFORE_ACTIVE_TICKS = 6;
	private static final int MODE3_ACTIVE_TICKS = 20;
	private static final int MODE3_DESPAWN_TICKS = 10;
	private static final int MODE3_DAMAGE_INTERVAL = 4;
	private static final double MODE3_RANGE_XZ = 6.0;
	private static final double MODE3_RANGE_Y_UP = 5.0;
	private static final double MODE3_RANGE_Y_DOWN = 2.0;
	// Terrain destruction depth below the center; damage still uses MODE3_RANGE_Y_DOWN.
	private static final double MODE3_DESTROY_Y_DOWN_OVERRIDE = 1.0;
	private static final double MODE3_INNATE_DIVISOR = 4.0;
	private static final double MODE3_BREAK_MAX_HARDNESS = 2.9;
	private static final double MODE3_BREAK_SPEED = 0.45;

	// ================================================================
	// MODE 4
	// Damage and block destruction ranges are set here, in blocks.
	// ================================================================
	private static final double MODE4_PROJECTILE_SPEED = 1.5;
	/**
	 * Steeper than Mode 2: Mode 4 launches at 1.5 straight up, so its upward velocity 1.5 − 0.06 n
	 * reaches zero after 25 ticks and then it falls back.
	 */
	private static final double MODE4_PROJECTILE_GRAVITY = 0.06;
	private static final double MODE4_PROJECTILE_FRICTION = 1.0;
	private static final double MODE4_INACCURACY = 0.1;
	private static final double MODE4_HITBOX_RADIUS = 1.25;
	private static final int MODE4_FLY_MAX_TICKS = 200;
	// 20 ticks = 1 second.
	// Entity hits and hit damage only start once the entity has lived this many ticks.
	private static final int MODE4_DAMAGE_ACTIVATION_DELAY_TICKS = 30;
	private static final int MODE4_HIT_TICKS = 10;
	private static final int MODE4_DESPAWN_TICKS = 20;
	private static final double MODE4_HIT_RANGE_XZ = 2.0;
	private static final double MODE4_HIT_RANGE_Y_UP = 2.0;
	private static final double MODE4_HIT_RANGE_Y_DOWN = 2.0;
	private static final double MODE4_HIT_DESTROY_RADIUS_XZ = 2.0;
	private static final double MODE4_HIT_DESTROY_RADIUS_Y_UP = 2.0;
	private static final double MODE4_HIT_DESTROY_RADIUS_Y_DOWN = 2.0;
	private static final double MODE4_INNATE_DIVISOR = 10.0;
	private static final double MODE4_BREAK_MAX_HARDNESS = 2.9;

	// ================================================================
	// MODE 5
	// ================================================================
	private static final int MODE5_HIT_TICKS = 10;
	private static final int MODE5_DESPAWN_TICKS = 45;

	private static final double MODE5_HIT_RANGE_XZ = 8.0;
	private static final double MODE5_HIT_RANGE_Y_UP = 6.0;
	private static final double MODE5_HIT_RANGE_Y_DOWN = 2.0;
	private static final double MODE5_INNATE_DIVISOR = 2.0;
	/**
	 * Checked against the hit phase tick count, which only runs for MODE5_HIT_TICKS before the
	 * despawn phase.
	 */
	private static final int MODE5_DAMAGE_INTERVAL = 40;
	private static final double MODE5_BREAK_MAX_HARDNESS = 2.9;
	private static final double MODE5_BREAK_SPEED = 0.45;
	private static final double MODE5_PHOTON_OFFSET_X = 0.0;
	private static final double MODE5_PHOTON_OFFSET_Y = 0.0;
	private static final double MODE5_PHOTON_OFFSET_Z = 0.0;

	// ================================================================
	// MODE 6
	// ================================================================
	private static final int MODE6_PREPARE_TICKS = 15;
	private static final int MODE6_ACTIVE_TICKS = 360;
	private static final int MODE6_DESPAWN_TICKS = 30;
	private static final int MODE6_DAMAGE_INTERVAL = 10;
	// ================================================================
	// MODE 6 - RING DAMAGE RANGE
	// ================================================================
	private static final double MODE6_RING_RADIUS_XZ = 16.0;         // Outer ring radius
	/**
	 * With the outer radius of 16 the inner radius is 12.5, so only targets between 12.5 and 16
	 * blocks away horizontally are hit.
	 */
	private static final double MODE6_RING_THICKNESS_XZ = 3.5;     // Ring thickness; inner radius = outer minus thickness
	private static final double MODE6_RANGE_Y_UP = 4.0;            // Damage top height
	private static final double MODE6_RANGE_Y_DOWN = 3.0;          // Damage bottom depth

	// ================================================================
	// MODE 6 - TEST PARTICLES
	// ================================================================
	private static final boolean MODE6_TEST = false; // true = draw test particles outlining the damage ring
	private static final double MODE6_INNATE_DIVISOR = 5.0;
	/**
	 * Passed as the seconds argument of /effect give, together with MODE6_SLOW_AMPLIFIER, for each
	 * ring hit.
	 */
	private static final int MODE6_SLOW_DURATION = 60;
	private static final int MODE6_SLOW_AMPLIFIER = 2;

	/**
	 * Entry point called once per tick for the entity; anything other than a ServerLevel is
	 * ignored, so all logic and commands run only on the server.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.m_9236_() instanceof ServerLevel) {
			ServerLevel serverLevel = (ServerLevel) entity.m_9236_();
			// Life is read before the increment, so handlers see 0 on the first tick and use that
			// to play their opening effects exactly once.
			int life = entity.getPersistentData().m_128451_("Phoenix6Life");
			entity.getPersistentData().m_128405_("Phoenix6Life", life + 1);
			// A mode outside 1..6, including an unset one, matches no branch: only the life
			// counter advances.
			int mode = entity.getPersistentData().m_128451_("Phoenix6Mode");

			if (mode == 1) {
				handleMode1(serverLevel, entity, life);
			} else if (mode == 2) {
				handleMode2(serverLevel, entity, life);
			} else if (mode == 3) {
				handleMode3(serverLevel, entity, life);
			} else if (mode == 4) {
				handleMode4(serverLevel, entity, life);
			} else if (mode == 5) {
				handleMode5(serverLevel, entity, life);
			} else if (mode == 6) {
				handleMode6(serverLevel, entity, life);
			}
		}
	}

	/**
	 * Mode 1 cycles setup → armed → fly → explosion → despawn, with a cancel_despawn branch
	 * reachable only from setup; each branch returns so at most one phase runs per tick.
	 */
	private static void handleMode1(ServerLevel serverLevel, Entity entity, int life) {
		String phase = getPhase(entity, "Phoenix6Phase", "setup");

		if (life == 0) {
			// On the first tick the phase is still the setup fallback, so this effect and the
			// setup branch below both run in the same tick.
			playPhotonFxAsEntity(entity, MODE1_SETUP_FX);
		}

		if ("setup".equals(phase)) {
			// Owner lookup can fail (missing or malformed UUID), in which case the entity simply
			// stays where it is.
			Entity owner = getOwner(serverLevel, entity);
			if (owner != null)
				followOwnerCamera(entity, owner, MODE1_FOLLOW_DISTANCE, MODE1_FOLLOW_OFFSET_RIGHT,
						MODE1_FOLLOW_OFFSET_Y, MODE1_FOLLOW_OFFSET_FORWARD);

			// Cancelling during setup removes the effect and ends the attack without firing; the
			// next ticks only wait out MODE1_CANCEL_DESPAWN_TICKS.
			if (entity.getPersistentData().m_128471_("Phoenix6CancelSignal")) {
				removePhotonFxAsEntity(entity, MODE1_SETUP_FX);
				entity.getPersistentData().m_128359_("Phoenix6Phase", "cancel_despawn");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
				return;
			}

			// advancePhaseTicks returns 1 on the first call after a reset, so setup lasts exactly
			// 20 ticks before the armed effect swaps in.
			if (advancePhaseTicks(entity) >= MODE1_SETUP_TICKS) {
				removePhotonFxAsEntity(entity, MODE1_SETUP_FX);
				playPhotonFxAsEntity(entity, MODE1_ARMED_FX);
				entity.getPersistentData().m_128359_("Phoenix6Phase", "armed");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
			}
			return;
		}

		if ("armed".equals(phase)) {
			Entity owner = getOwner(serverLevel, entity);
			if (owner != null)
				followOwnerCamera(entity, owner, MODE1_FOLLOW_DISTANCE, MODE1_FOLLOW_OFFSET_RIGHT,
						MODE1_FOLLOW_OFFSET_Y, MODE1_FOLLOW_OFFSET_FORWARD);

			// In the armed phase the same cancel flag launches the projectile instead of
			// cancelling it; the short-circuit means the tick counter only advances while the flag
			// is unset.
			if (entity.getPersistentData().m_128471_("Phoenix6CancelSignal")
					|| advancePhaseTicks(entity) >= MODE1_ARMED_TICKS) {
				removePhotonFxAsEntity(entity, MODE1_ARMED_FX);
				playPhotonFxAsEntity(entity, MODE1_FLY_FX);
				playMode1TunedSoundAsEntity(entity, MODE1_FLY_SOUND_ID, MODE1_FLY_SOUND_VOLUME, MODE1_FLY_SOUND_PITCH_MIN,
						MODE1_FLY_SOUND_PITCH_MAX);
				entity.getPersistentData().m_128359_("Phoenix6Phase", "fly");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
				// followOwnerCamera rewrote the stored direction every tick, so the shot leaves
				// along the owner's latest full look vector, including its vertical part.
				Vec3 dir = getStoredDirection(entity);
				Vec3 initialVelocity = dir.m_82490_(MODE1_PROJECTILE_SPEED);
				// Velocity is kept in NBT rather than read back from the entity, so the fly phase
				// integrates from its own stored values each tick.
				entity.getPersistentData().m_128347_("Phoenix6FlyVelX", initialVelocity.f_82479_);
				entity.getPersistentData().m_128347_("Phoenix6FlyVelY", initialVelocity.f_82480_);
				entity.getPersistentData().m_128347_("Phoenix6FlyVelZ", initialVelocity.f_82481_);
				entity.m_20256_(initialVelocity);
			}
			return;
		}

		if ("cancel_despawn".equals(phase)) {
			entity.m_20256_(Vec3.f_82478_);
			entity.f_19794_ = true;
			entity.m_20242_(true);
			if (advancePhaseTicks(entity) >= MODE1_CANCEL_DESPAWN_TICKS)
				entity.m_146870_();
			return;
		}

		if ("fly".equals(phase)) {
			entity.f_19794_ = false;
			entity.m_20242_(true);
			double velX = entity.getPersistentData().m_128459_("Phoenix6FlyVelX");
			double velY = entity.getPersistentData().m_128459_("Phoenix6FlyVelY");
			double velZ = entity.getPersistentData().m_128459_("Phoenix6FlyVelZ");
			velX *= MODE1_PROJECTILE_FRICTION;
			velZ *= MODE1_PROJECTILE_FRICTION;
			// Gravity is applied before the move, so even the first flight tick already drops by
			// MODE1_PROJECTILE_GRAVITY.
			velY -= MODE1_PROJECTILE_GRAVITY;
			Vec3 currentPos = entity.m_20182_();
			Vec3 motion = new Vec3(velX, velY, velZ);
			Vec3 nextPos = currentPos.m_82549_(motion);
			// Raycasts the segment from the current to the next position against block collision
			// shapes, ignoring fluids, so a fast shot cannot skip through a thin wall between
			// ticks.
			BlockHitResult blockHit = serverLevel.m_45547_(
					new ClipContext(currentPos, nextPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
			boolean hitBlock = blockHit.m_6662_() == HitResult.Type.BLOCK;

			// On a block hit the entity stays at its current position instead of moving into the
			// block, and the explosion is centred there.
			if (!hitBlock) {
				entity.m_6021_(nextPos.f_82479_, nextPos.f_82480_, nextPos.f_82481_);
			}

			entity.getPersistentData().m_128347_("Phoenix6FlyVelX", velX);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelY", velY);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelZ", velZ);
			entity.m_20256_(motion);

			// The order matters: the tick counter always advances first, then a block hit, then an
			// entity within MODE1_PROJECTILE_HITBOX of the bounding box ends the flight.
			if (advancePhaseTicks(entity) >= MODE1_FLY_MAX_TICKS
					|| hitBlock
					|| findHitEntity(serverLevel, entity, MODE1_PROJECTILE_HITBOX) != null) {
				removePhotonFxAsEntity(entity, MODE1_FLY_FX);
				playPhotonFxAsEntity(entity, MODE1_HIT_FX);
				playMode1TunedSoundAsEntity(entity, MODE1_HIT_SOUND_ID, MODE1_HIT_SOUND_VOLUME, MODE1_HIT_SOUND_PITCH_MIN,
						MODE1_HIT_SOUND_PITCH_MAX);
				entity.getPersistentData().m_128359_("Phoenix6Phase", "explosion");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
				entity.m_20256_(Vec3.f_82478_);
				entity.f_19794_ = true;
				entity.m_20242_(true);
				// The first damage round happens on the impact tick itself; the explosion phase
				// then adds rounds on its own interval.
				damageArea(serverLevel, entity, MODE1_EXPLOSION_RANGE_XZ, MODE1_EXPLOSION_RANGE_Y_UP,
						MODE1_EXPLOSION_RANGE_Y_DOWN, MODE1_INNATE_DIVISOR);
			}
			return;
		}

		if ("explosion".equals(phase)) {
			entity.m_20256_(Vec3.f_82478_);
			entity.f_19794_ = true;
			entity.m_20242_(true);
			// Damage and terrain use the same centre, because the entity is no longer moving once
			// the explosion phase begins.
			int phaseTicks = advancePhaseTicks(entity);
			if (phaseTicks % Math.max(1, MODE1_DAMAGE_INTERVAL) == 0)
				damageArea(serverLevel, entity, MODE1_EXPLOSION_RANGE_XZ, MODE1_EXPLOSION_RANGE_Y_UP,
						MODE1_EXPLOSION_RANGE_Y_DOWN, MODE1_INNATE_DIVISOR);
			// The wave progress under Phoenix6WaveM1 persists in NBT, so each tick removes only
			// the next shell of the ellipsoid.
			if (canDestroyTerrain(serverLevel))
				destroyEllipsoidWave(serverLevel, entity,
						MODE1_EXPLOSION_RANGE_XZ, MODE1_EXPLOSION_RANGE_Y_UP, MODE1_EXPLOSION_RANGE_Y_DOWN,
						MODE1_BREAK_MAX_HARDNESS, MODE1_BREAK_SPEED, "Phoenix6WaveM1");
			if (phaseTicks >= MODE1_EXPLOSION_TICKS) {
				entity.getPersistentData().m_128359_("Phoenix6Phase", "despawn");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
			}
			return;
		}

		if ("despawn".equals(phase)) {
			entity.m_20256_(Vec3.f_82478_);
			entity.f_19794_ = true;
			entity.m_20242_(true);
			if (advancePhaseTicks(entity) >= MODE1_DESPAWN_TICKS)
				entity.m_146870_();
		}
	}

	/**
	 * Mode 2 is a short-lived shot with a random spread: flying → hit → despawn, with damage and
	 * terrain removal applied once on entering hit.
	 */
	private static void handleMode2(ServerLevel serverLevel, Entity entity, int life) {
		String phase = getPhase(entity, "Phoenix6Phase", "flying");
		if (life == 0) {
			playPhotonFxAsEntity(entity, MODE2_FLY_FX);
			// The spread is built once on the first tick from the stored direction and written
			// back to Phoenix6DirX/Y/Z, so later reads see the randomised direction.
			Vec3 baseDir = getStoredDirection(entity);
			// Each component is shifted by (r − 0.5) · 2 · MODE2_INACCURACY: a draw of 0.75 adds
			// 0.15, and a draw of 0.25 subtracts 0.15.
			Vec3 randomized = new Vec3(
					baseDir.f_82479_ + (serverLevel.f_46441_.m_188500_() - 0.5D) * 2.0D * MODE2_INACCURACY,
					baseDir.f_82480_ + (serverLevel.f_46441_.m_188500_() - 0.5D) * 2.0D * MODE2_INACCURACY,
					baseDir.f_82481_ + (serverLevel.f_46441_.m_188500_() - 0.5D) * 2.0D * MODE2_INACCURACY);
			// Falls back to the unshifted direction if the random shift happens to cancel it to
			// near zero, which would make normalisation undefined.
			if (randomized.m_82556_() < 0.000000001D)
				randomized = baseDir;
			randomized = randomized.m_82541_();
			entity.getPersistentData().m_128347_("Phoenix6DirX", randomized.f_82479_);
			entity.getPersistentData().m_128347_("Phoenix6DirY", randomized.f_82480_);
			entity.getPersistentData().m_128347_("Phoenix6DirZ", randomized.f_82481_);
			Vec3 initialVelocity = randomized.m_82490_(MODE2_PROJECTILE_SPEED);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelX", initialVelocity.f_82479_);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelY", initialVelocity.f_82480_);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelZ", initialVelocity.f_82481_);
			entity.m_20256_(initialVelocity);
		}

		// Because the life-zero block runs first, the freshly seeded velocity is already used for
		// movement on the first tick.
		if ("flying".equals(phase)) {
			entity.f_19794_ = false;
			entity.m_20242_(true);
			double velX = entity.getPersistentData().m_128459_("Phoenix6FlyVelX");
			double velY = entity.getPersistentData().m_128459_("Phoenix6FlyVelY");
			double velZ = entity.getPersistentData().m_128459_("Phoenix6FlyVelZ");
			velX *= MODE2_PROJECTILE_FRICTION;
			velZ *= MODE2_PROJECTILE_FRICTION;
			velY -= MODE2_PROJECTILE_GRAVITY;
			Vec3 currentPos = entity.m_20182_();
			Vec3 motion = new Vec3(velX, velY, velZ);
			Vec3 nextPos = currentPos.m_82549_(motion);
			BlockHitResult blockHit = serverLevel.m_45547_(
					new ClipContext(currentPos, nextPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
			boolean hitBlock = blockHit.m_6662_() == HitResult.Type.BLOCK;

			if (!hitBlock) {
				entity.m_6021_(nextPos.f_82479_, nextPos.f_82480_, nextPos.f_82481_);
			}

			entity.getPersistentData().m_128347_("Phoenix6FlyVelX", velX);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelY", velY);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelZ", velZ);
			entity.m_20256_(motion);

			if (advancePhaseTicks(entity) >= MODE2_FLY_MAX_TICKS
					|| hitBlock
					|| findHitEntity(serverLevel, entity, MODE2_HITBOX_RADIUS) != null) {
				removePhotonFxAsEntity(entity, MODE2_FLY_FX);
				playPhotonFxAsEntity(entity, MODE2_HIT_FX);
				playTunedSoundAsEntity(entity, MODE2_HIT_SOUND_ID, MODE2_HIT_SOUND_VOLUME,
						MODE2_HIT_SOUND_PITCH_MIN, MODE2_HIT_SOUND_PITCH_MAX);
				entity.getPersistentData().m_128359_("Phoenix6Phase", "hit");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
				// The flag is reset here so the hit phase below deals its damage once, on its
				// first tick, no matter how many ticks it lasts.
				entity.getPersistentData().m_128379_("Phoenix6Mode2DidHitDamage", false);
				entity.m_20256_(Vec3.f_82478_);
				entity.f_19794_ = true;
				entity.m_20242_(true);
			}
			return;
		}

		if ("hit".equals(phase)) {
			entity.m_20256_(Vec3.f_82478_);
			entity.f_19794_ = true;
			entity.m_20242_(true);
			// The flag is set before damage runs so a second tick of the hit phase never repeats
			// damage or terrain removal.
			if (!entity.getPersistentData().m_128471_("Phoenix6Mode2DidHitDamage")) {
				entity.getPersistentData().m_128379_("Phoenix6Mode2DidHitDamage", true);
				damageArea(serverLevel, entity, MODE2_HIT_RANGE_XZ, MODE2_HIT_RANGE_Y_UP,
						MODE2_HIT_RANGE_Y_DOWN, MODE2_INNATE_DIVISOR);
				// Mode 2 clears its whole ellipsoid in a single tick rather than as a wave, so no
				// progress key is needed.
				if (canDestroyTerrain(serverLevel))
					destroyEllipsoidInstant(serverLevel, entity,
							MODE2_HIT_DESTROY_RADIUS_XZ, MODE2_HIT_DESTROY_RADIUS_Y_UP,
							MODE2_HIT_DESTROY_RADIUS_Y_DOWN, MODE2_BREAK_MAX_HARDNESS);
			}
			if (advancePhaseTicks(entity) >= MODE2_HIT_TICKS) {
				entity.getPersistentData().m_128359_("Phoenix6Phase", "despawn");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
			}
			return;
		}

		if ("despawn".equals(phase)) {
			if (advancePhaseTicks(entity) >= MODE2_DESPAWN_TICKS)
				entity.m_146870_();
		}
	}

	/**
	 * Mode 4 is Mode 2 with a fixed upward launch and steeper gravity, so the shot arcs up and
	 * falls back; entity hits and damage are held off until the entity has lived long enough.
	 */
	private static void handleMode4(ServerLevel serverLevel, Entity entity, int life) {
		String phase = getPhase(entity, "Phoenix6Phase", "flying");
		if (life == 0) {
			playPhotonFxAsEntity(entity, MODE4_FLY_FX);
			// The stored direction is ignored here; the launch always starts from straight up
			// before the random spread is added.
			Vec3 baseDir = new Vec3(0.0D, 1.0D, 0.0D);
			Vec3 randomized = new Vec3(
					baseDir.f_82479_ + (serverLevel.f_46441_.m_188500_() - 0.5D) * 2.0D * MODE4_INACCURACY,
					baseDir.f_82480_ + (serverLevel.f_46441_.m_188500_() - 0.5D) * 2.0D * MODE4_INACCURACY,
					baseDir.f_82481_ + (serverLevel.f_46441_.m_188500_() - 0.5D) * 2.0D * MODE4_INACCURACY);
			if (randomized.m_82556_() < 0.000000001D)
				randomized = baseDir;
			randomized = randomized.m_82541_();
			entity.getPersistentData().m_128347_("Phoenix6DirX", randomized.f_82479_);
			entity.getPersistentData().m_128347_("Phoenix6DirY", randomized.f_82480_);
			entity.getPersistentData().m_128347_("Phoenix6DirZ", randomized.f_82481_);
			Vec3 initialVelocity = randomized.m_82490_(MODE4_PROJECTILE_SPEED);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelX", initialVelocity.f_82479_);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelY", initialVelocity.f_82480_);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelZ", initialVelocity.f_82481_);
			entity.m_20256_(initialVelocity);
		}

		if ("flying".equals(phase)) {
			entity.f_19794_ = false;
			entity.m_20242_(true);
			double velX = entity.getPersistentData().m_128459_("Phoenix6FlyVelX");
			double velY = entity.getPersistentData().m_128459_("Phoenix6FlyVelY");
			double velZ = entity.getPersistentData().m_128459_("Phoenix6FlyVelZ");
			velX *= MODE4_PROJECTILE_FRICTION;
			velZ *= MODE4_PROJECTILE_FRICTION;
			velY -= MODE4_PROJECTILE_GRAVITY;
			Vec3 currentPos = entity.m_20182_();
			Vec3 motion = new Vec3(velX, velY, velZ);
			Vec3 nextPos = currentPos.m_82549_(motion);
			BlockHitResult blockHit = serverLevel.m_45547_(
					new ClipContext(currentPos, nextPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
			boolean hitBlock = blockHit.m_6662_() == HitResult.Type.BLOCK;

			if (!hitBlock) {
				entity.m_6021_(nextPos.f_82479_, nextPos.f_82480_, nextPos.f_82481_);
			}

			entity.getPersistentData().m_128347_("Phoenix6FlyVelX", velX);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelY", velY);
			entity.getPersistentData().m_128347_("Phoenix6FlyVelZ", velZ);
			entity.m_20256_(motion);

			// Block collision is checked from the start; entity hits only count once the
			// entity has lived MODE4_DAMAGE_ACTIVATION_DELAY_TICKS ticks.
			int flyTicks = advancePhaseTicks(entity);
			// The delay is measured on total life, not the flight tick count; before it expires
			// only a block hit or the flight limit can end the flight.
			boolean entityHitActive = life >= MODE4_DAMAGE_ACTIVATION_DELAY_TICKS;
			Entity hitEntity = entityHitActive ? findHitEntity(serverLevel, entity, MODE4_HITBOX_RADIUS) : null;

			if (flyTicks >= MODE4_FLY_MAX_TICKS
					|| hitBlock
					|| hitEntity != null) {
				removePhotonFxAsEntity(entity, MODE4_FLY_FX);
				playPhotonFxAsEntity(entity, MODE4_HIT_FX);
				playTunedSoundAsEntity(entity, MODE4_HIT_SOUND_ID, MODE4_HIT_SOUND_VOLUME,
						MODE4_HIT_SOUND_PITCH_MIN, MODE4_HIT_SOUND_PITCH_MAX);
				entity.getPersistentData().m_128359_("Phoenix6Phase", "hit");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
				entity.getPersistentData().m_128379_("Phoenix6Mode4DidHitDamage", false);
				entity.m_20256_(Vec3.f_82478_);
				entity.f_19794_ = true;
				entity.m_20242_(true);
			}
			return;
		}

		if ("hit".equals(phase)) {
			entity.m_20256_(Vec3.f_82478_);
			entity.f_19794_ = true;
			entity.m_20242_(true);
			// Hit damage only applies after the activation delay.
			if (life >= MODE4_DAMAGE_ACTIVATION_DELAY_TICKS
					&& !entity.getPersistentData().m_128471_("Phoenix6Mode4DidHitDamage")) {
				entity.getPersistentData().m_128379_("Phoenix6Mode4DidHitDamage", true);
				damageArea(serverLevel, entity, MODE4_HIT_RANGE_XZ, MODE4_HIT_RANGE_Y_UP,
						MODE4_HIT_RANGE_Y_DOWN, MODE4_INNATE_DIVISOR);
				if (canDestroyTerrain(serverLevel))
					destroyEllipsoidInstant(serverLevel, entity,
							MODE4_HIT_DESTROY_RADIUS_XZ, MODE4_HIT_DESTROY_RADIUS_Y_UP,
							MODE4_HIT_DESTROY_RADIUS_Y_DOWN, MODE4_BREAK_MAX_HARDNESS);
			}
			if (advancePhaseTicks(entity) >= MODE4_HIT_TICKS) {
				entity.getPersistentData().m_128359_("Phoenix6Phase", "despawn");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
			}
			return;
		}

		if ("despawn".equals(phase)) {
			if (advancePhaseTicks(entity) >= MODE4_DESPAWN_TICKS)
				entity.m_146870_();
		}
	}


	/**
	 * Mode 5 is a stationary blast: it is pinned in place, deals damage on the first tick, removes
	 * terrain as a wave, then waits out its despawn time.
	 */
	private static void handleMode5(ServerLevel serverLevel, Entity entity, int life) {
		String phase = getPhase(entity, "Phoenix6Phase", "hit");
		entity.m_20256_(Vec3.f_82478_);
		entity.f_19794_ = true;
		entity.m_20242_(true);

		if (life == 0) {
			// The extra arguments are three offsets formatted as integers or three-decimal
			// numbers, giving " 0 0 0" with the current constants.
			playPhotonFxAsEntity(entity, MODE5_HIT_FX,
					" " + formatNumber(MODE5_PHOTON_OFFSET_X)
							+ " " + formatNumber(MODE5_PHOTON_OFFSET_Y)
							+ " " + formatNumber(MODE5_PHOTON_OFFSET_Z));
			// Damage here runs before the phase branch, so the first tick deals the opening hit
			// before the hit phase's own interval check.
			damageArea(serverLevel, entity, MODE5_HIT_RANGE_XZ, MODE5_HIT_RANGE_Y_UP,
					MODE5_HIT_RANGE_Y_DOWN, MODE5_INNATE_DIVISOR);
		}

		if ("hit".equals(phase)) {
			int phaseTicks = advancePhaseTicks(entity);
			if (phaseTicks % Math.max(1, MODE5_DAMAGE_INTERVAL) == 0)
				damageArea(serverLevel, entity, MODE5_HIT_RANGE_XZ, MODE5_HIT_RANGE_Y_UP,
						MODE5_HIT_RANGE_Y_DOWN, MODE5_INNATE_DIVISOR);
			if (canDestroyTerrain(serverLevel))
				destroyEllipsoidWave(serverLevel, entity,
						MODE5_HIT_RANGE_XZ, MODE5_HIT_RANGE_Y_UP, MODE5_HIT_RANGE_Y_DOWN,
						MODE5_BREAK_MAX_HARDNESS, MODE5_BREAK_SPEED, "Phoenix6WaveM5");
			if (phaseTicks >= MODE5_HIT_TICKS) {
				entity.getPersistentData().m_128359_("Phoenix6Phase", "despawn");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
			}
			return;
		}

		if ("despawn".equals(phase)) {
			if (advancePhaseTicks(entity) >= MODE5_DESPAWN_TICKS)
				entity.m_146870_();
		}
	}

	/**
	 * Mode 3 is a stationary area attack: it waits, deals interval damage while carving a wave,
	 * then despawns, and is re-pinned to Phoenix6SpawnX/Y/Z every tick.
	 */
	private static void handleMode3(ServerLevel serverLevel, Entity entity, int life) {
		String phase = getPhase(entity, "Phoenix6Phase", "wait");
		entity.m_20256_(Vec3.f_82478_);
		entity.f_19794_ = true;
		entity.m_20242_(true);
		// Re-pinning every tick keeps it at the stored point even if other movement changed its
		// position since the last tick.
		lockToStoredPosition(entity);

		if (life == 0) {
			playPhotonFxAsEntity(entity, MODE3_ACTIVE_FX, " 0 " + formatNumber(MODE3_PHOTON_OFFSET_Y) + " 0");
		}

		if ("wait".equals(phase)) {
			if (advancePhaseTicks(entity) >= MODE3_WAIT_BEFORE_ACTIVE_TICKS) {
				entity.getPersistentData().m_128359_("Phoenix6Phase", "active");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
			}
			return;
		}

		if ("active".equals(phase)) {
			int phaseTicks = advancePhaseTicks(entity);
			// With a 20-tick active phase and an interval of 4, damage lands on ticks 4, 8, 12, 16
			// and 20: five rounds.
			if (phaseTicks % Math.max(1, MODE3_DAMAGE_INTERVAL) == 0)
				damageArea(serverLevel, entity, MODE3_RANGE_XZ, MODE3_RANGE_Y_UP,
						MODE3_RANGE_Y_DOWN, MODE3_INNATE_DIVISOR);
			if (canDestroyTerrain(serverLevel))
				destroyEllipsoidWave(serverLevel, entity,
						MODE3_RANGE_XZ, MODE3_RANGE_Y_UP, MODE3_DESTROY_Y_DOWN_OVERRIDE,
						MODE3_BREAK_MAX_HARDNESS, MODE3_BREAK_SPEED, "Phoenix6WaveM3");
			if (phaseTicks >= MODE3_ACTIVE_TICKS) {
				entity.getPersistentData().m_128359_("Phoenix6Phase", "despawn");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
			}
			return;
		}

		if ("despawn".equals(phase)) {
			if (advancePhaseTicks(entity) >= MODE3_DESPAWN_TICKS)
				entity.m_146870_();
		}
	}

	/**
	 * Mode 6 holds a ring of damage around a fixed point: a prepare delay, then repeated ring hits
	 * that also slow targets, and a despawn wait.
	 */
	private static void handleMode6(ServerLevel serverLevel, Entity entity, int life) {
		String phase = getPhase(entity, "Phoenix6Phase", "prepare");
		entity.m_20256_(Vec3.f_82478_);
		entity.f_19794_ = true;
		entity.m_20242_(true);
		lockToStoredPosition(entity);

		if (life == 0) {
			playPhotonFxAsEntity(entity, MODE6_PREPARE_FX);
		}

		if ("prepare".equals(phase)) {
			if (advancePhaseTicks(entity) >= MODE6_PREPARE_TICKS) {
				entity.getPersistentData().m_128359_("Phoenix6Phase", "active");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
			}
			return;
		}

		if ("active".equals(phase)) {
			int phaseTicks = advancePhaseTicks(entity);

			// Debug particles outlining the damage ring.
			if (MODE6_TEST && life % 2 == 0)
				spawnMode6TestParticles(serverLevel, entity);
			// Over 360 active ticks with an interval of 10 this gives 36 ring hits, one every half
			// second.
			if (phaseTicks % Math.max(1, MODE6_DAMAGE_INTERVAL) == 0)
				damageRing(serverLevel, entity, MODE6_RING_RADIUS_XZ, MODE6_RING_THICKNESS_XZ,
						MODE6_RANGE_Y_UP, MODE6_RANGE_Y_DOWN, MODE6_INNATE_DIVISOR,
						MODE6_SLOW_DURATION, MODE6_SLOW_AMPLIFIER);
			if (phaseTicks >= MODE6_ACTIVE_TICKS) {
				entity.getPersistentData().m_128359_("Phoenix6Phase", "despawn");
				entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
			}
			return;
		}

		if ("despawn".equals(phase)) {
			if (advancePhaseTicks(entity) >= MODE6_DESPAWN_TICKS)
				entity.m_146870_();
		}
	}

	/**
	 * Places the entity in front of and to the side of the owner, and records that placement and
	 * the owner's look direction in NBT so a later launch can use them.
	 */
	private static void followOwnerCamera(Entity entity, Entity owner, double followDistance, double offsetRight,
			double offsetY, double offsetForward) {
		Vec3 look = owner.m_20154_();
		// Two fallbacks guard a zero look vector: first a vector built from the owner's two
		// rotation angles, then a fixed +Z direction.
		if (look.m_82556_() < 0.000000001D)
			look = Vec3.m_82498_(owner.m_146909_(), owner.m_146908_());
		if (look.m_82556_() < 0.000000001D)
			look = new Vec3(0.0D, 0.0D, 1.0D);
		look = look.m_82541_();
		// The offset uses only the horizontal part of the look, so looking up or down does not
		// push the entity above or below the owner.
		Vec3 flatLook = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
		if (flatLook.m_82556_() < 0.000000001D)
			flatLook = new Vec3(0.0D, 0.0D, 1.0D);
		flatLook = flatLook.m_82541_();
		// Rotating the flat look a quarter turn gives the side axis: a look of (0, 0, 1) gives
		// (−1, 0, 0), so a positive offsetRight moves the entity along −X.
		Vec3 right = new Vec3(-flatLook.f_82481_, 0.0D, flatLook.f_82479_);
		// With the Mode 1 values the target is 0.9 blocks ahead of the owner's anchor point, 0.2
		// to the side and 0.25 lower.
		Vec3 targetPos = owner.m_146892_().m_82549_(flatLook.m_82490_(followDistance + offsetForward))
				.m_82549_(right.m_82490_(offsetRight)).m_82520_(0.0D, offsetY, 0.0D);
		entity.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
		entity.m_146922_(0.0F);
		entity.m_146926_(owner.m_146909_());
		entity.m_5618_(0.0F);
		entity.m_5616_(0.0F);
		entity.getPersistentData().m_128347_("Phoenix6SpawnX", targetPos.f_82479_);
		entity.getPersistentData().m_128347_("Phoenix6SpawnY", targetPos.f_82480_);
		entity.getPersistentData().m_128347_("Phoenix6SpawnZ", targetPos.f_82481_);
		// The full, non-flattened look is saved here; getStoredDirection reads it when Mode 1
		// launches.
		entity.getPersistentData().m_128347_("Phoenix6DirX", look.f_82479_);
		entity.getPersistentData().m_128347_("Phoenix6DirY", look.f_82480_);
		entity.getPersistentData().m_128347_("Phoenix6DirZ", look.f_82481_);
		entity.getPersistentData().m_128347_("Phoenix6SavedYaw", 0.0D);
		entity.getPersistentData().m_128347_("Phoenix6SavedPitch", owner.m_146909_());
	}

	/**
	 * Missing coordinates read as 0, so a Mode 3 or 6 entity spawned without Phoenix6SpawnX/Y/Z
	 * would be moved to the world origin.
	 */
	private static void lockToStoredPosition(Entity entity) {
		double x = entity.getPersistentData().m_128459_("Phoenix6SpawnX");
		double y = entity.getPersistentData().m_128459_("Phoenix6SpawnY");
		double z = entity.getPersistentData().m_128459_("Phoenix6SpawnZ");
		entity.m_6021_(x, y, z);
	}

	/**
	 * Missing or empty phase strings fall back to each mode's starting phase, so a new entity
	 * needs no phase set at spawn.
	 */
	private static String getPhase(Entity entity, String key, String fallback) {
		String phase = entity.getPersistentData().m_128461_(key);
		return phase == null || phase.isEmpty() ? fallback : phase;
	}

	/**
	 * Shared by every phase: callers must reset Phoenix6PhaseTicks to 0 on each transition, or the
	 * next phase would inherit the old count and end early.
	 */
	private static int advancePhaseTicks(Entity entity) {
		int ticks = entity.getPersistentData().m_128451_("Phoenix6PhaseTicks") + 1;
		entity.getPersistentData().m_128405_("Phoenix6PhaseTicks", ticks);
		return ticks;
	}

	/**
	 * Grows the projectile's bounding box by radius on every side and returns the first qualifying
	 * entity; the owner, the projectile, other entities of ENTITY_ID and tagged ability mobs never
	 * count as hits.
	 */
	private static Entity findHitEntity(ServerLevel serverLevel, Entity projectile, double radius) {
		Entity owner = getOwner(serverLevel, projectile);
		List<Entity> candidates = serverLevel.m_6443_(Entity.class, projectile.m_20191_().m_82400_(radius),
				e -> e != null && e.m_6084_() && e != projectile && e != owner && !isPhoenixFxEntity6(e)
						&& !isAbilityMob(e));
		return candidates.isEmpty() ? null : candidates.get(0);
	}

	/**
	 * Deals damage to every living entity in an axis-aligned box around the source, with separate
	 * up and down heights; without a resolvable owner it deals nothing at all.
	 */
	private static void damageArea(ServerLevel serverLevel, Entity source, double rangeXZ, double rangeYUp,
			double rangeYDown, double innateDivisor) {
		Entity owner = getOwner(serverLevel, source);
		if (owner == null)
			return;
		String ownerRef = owner.m_20149_();
		double baseDamage = source.getPersistentData().m_128459_("Phoenix6BaseDamage");
		// A zero or negative divisor is treated as 1, so the boost is added in full instead of
		// dividing by zero.
		double divisor = innateDivisor <= 0.0D ? 1.0D : innateDivisor;
		// The owner's innate damage boost is queried through the cursedfate datapack command.
		double finalDamage = baseDamage + getInnateBoost(owner) / divisor;
		// Formatted once for all targets: 13.0 becomes "13" and 11.5 becomes "11.500" in the
		// command text.
		String damageString = formatNumber(finalDamage);
		List<Entity> targets = serverLevel.m_6443_(Entity.class,
				new AABB(source.m_20185_() - rangeXZ, source.m_20186_() - rangeYDown, source.m_20189_() - rangeXZ,
						source.m_20185_() + rangeXZ, source.m_20186_() + rangeYUp, source.m_20189_() + rangeXZ),
				e -> e != null && e.m_6084_() && e != source && e != owner && e instanceof LivingEntity
						&& !isPhoenixFxEntity6(e) && !isAbilityMob(e));
		for (Entity target : targets) {
			if (target instanceof LivingEntity) {
				LivingEntity living = (LivingEntity) target;
				// Three fields on each living target are zeroed before the damage command runs.
				living.f_19802_ = 0;
				living.f_20916_ = 0;
				living.f_20917_ = 0;
			}
			// The command runs as the target, so @s is the victim while the owner's UUID string
			// names the attacker.
			runCommandAsEntity(target,
					"cursedfate Addon DealDamageInnate @s " + ownerRef + " " + damageString);
			if (source.getPersistentData().m_128471_("Phoenix6BlueVariant")) {
				// In /effect give the arguments are seconds, amplifier and the hide-particles
				// flag, so this is a 3-second, level-0 effect with its particles hidden.
				runCommandAsEntity(target, "effect give @s cursedfate:soul_damaged 3 0 true");
			}
		}
	}

	/**
	 * Uses the same box query as damageArea to collect candidates, then keeps only those whose
	 * horizontal distance from the centre falls between the inner and outer radius.
	 */
	private static void damageRing(ServerLevel serverLevel, Entity source, double outerRadiusXZ, double thicknessXZ,
			double rangeYUp, double rangeYDown, double innateDivisor, int slowDuration, int slowAmplifier) {
		Entity owner = getOwner(serverLevel, source);
		if (owner == null)
			return;
		// Clamped at 0 so a thickness larger than the radius turns the ring into a full disc
		// instead of a negative inner bound.
		double innerRadius = Math.max(0.0D, outerRadiusXZ - thicknessXZ);
		String ownerRef = owner.m_20149_();
		double baseDamage = source.getPersistentData().m_128459_("Phoenix6BaseDamage");
		double divisor = innateDivisor <= 0.0D ? 1.0D : innateDivisor;
		// The owner's innate damage boost is queried through the cursedfate datapack command.
		double finalDamage = baseDamage + getInnateBoost(owner) / divisor;
		String damageString = formatNumber(finalDamage);
		List<Entity> targets = serverLevel.m_6443_(Entity.class,
				new AABB(source.m_20185_() - outerRadiusXZ, source.m_20186_() - rangeYDown, source.m_20189_() - outerRadiusXZ,
						source.m_20185_() + outerRadiusXZ, source.m_20186_() + rangeYUp, source.m_20189_() + outerRadiusXZ),
				e -> e != null && e.m_6084_() && e != source && e != owner && e instanceof LivingEntity
						&& !isPhoenixFxEntity6(e) && !isAbilityMob(e));
		for (Entity target : targets) {
			double dx = target.m_20185_() - source.m_20185_();
			double dz = target.m_20189_() - source.m_20189_();
			double horizontal = Math.sqrt(dx * dx + dz * dz);
			double yDiff = target.m_20186_() - source.m_20186_();
			// Worked check with the Mode 6 values: a target 14 blocks away lies within 12.5–16 and
			// is hit, one 10 blocks away is skipped, as is one 5 blocks above the centre when the
			// top limit is 4.
			if (horizontal < innerRadius || horizontal > outerRadiusXZ || yDiff > rangeYUp || yDiff < -rangeYDown)
				continue;
			if (target instanceof LivingEntity) {
				LivingEntity living = (LivingEntity) target;
				living.f_19802_ = 0;
				living.f_20916_ = 0;
				living.f_20917_ = 0;
			}
			runCommandAsEntity(target,
					"cursedfate Addon DealDamageInnate @s " + ownerRef + " " + damageString);
			// Every ring hit also applies slowness, independent of the blue variant.
			runCommandAsEntity(target, "effect give @s minecraft:slowness " + slowDuration + " " + slowAmplifier + " true");
			if (source.getPersistentData().m_128471_("Phoenix6BlueVariant")) {
				runCommandAsEntity(target, "effect give @s cursedfate:soul_damaged 3 0 true");
			}
		}
	}

	private static void spawnMode6TestParticles(ServerLevel serverLevel, Entity source) {
		// Test only: draws the inner and outer edge of the Mode 6 damage ring at several heights.
		double innerRadius = Math.max(0.0D, MODE6_RING_RADIUS_XZ - MODE6_RING_THICKNESS_XZ);
		double minY = source.m_20186_() - MODE6_RANGE_Y_DOWN;
		double maxY = source.m_20186_() + MODE6_RANGE_Y_UP;
		// At least 3 height steps, and the loop runs inclusively, so with a thickness of 3.5 (ceil
		// 4) the rings are drawn at 5 heights evenly spaced from the bottom to the top of the
		// damage range.
		int verticalSteps = Math.max(3, (int) Math.ceil(MODE6_RING_THICKNESS_XZ));
		int pointsPerRing = 120;

		for (int yi = 0; yi <= verticalSteps; yi++) {
			double y = minY + (maxY - minY) * yi / Math.max(1.0D, verticalSteps);
			for (int i = 0; i < pointsPerRing; i++) {
				double angle = Math.PI * 2.0D * i / pointsPerRing;
				double cos = Math.cos(angle);
				double sin = Math.sin(angle);
				double outerX = source.m_20185_() + cos * MODE6_RING_RADIUS_XZ;
				double outerZ = source.m_20189_() + sin * MODE6_RING_RADIUS_XZ;
				double innerX = source.m_20185_() + cos * innerRadius;
				double innerZ = source.m_20189_() + sin * innerRadius;

				serverLevel.m_8767_(ParticleTypes.f_123769_, outerX, y, outerZ, 2, 0.03D, 0.03D, 0.03D, 0.005D);
				serverLevel.m_8767_(ParticleTypes.f_123804_, outerX, y, outerZ, 2, 0.02D, 0.02D, 0.02D, 0.0D);

				serverLevel.m_8767_(ParticleTypes.f_123769_, innerX, y, innerZ, 2, 0.03D, 0.03D, 0.03D, 0.005D);
				serverLevel.m_8767_(ParticleTypes.f_123804_, innerX, y, innerZ, 2, 0.02D, 0.02D, 0.02D, 0.0D);
			}
		}
	}

	/**
	 * Removes in one pass every block whose centre lies inside an ellipsoid around the source,
	 * using the down radius below the centre and the up radius above it.
	 */
	private static void destroyEllipsoidInstant(ServerLevel serverLevel, Entity source, double rangeXZ, double rangeYUp,
			double rangeYDown, double maxHardness) {
		int minX = (int) Math.floor(source.m_20185_() - rangeXZ);
		int maxX = (int) Math.ceil(source.m_20185_() + rangeXZ);
		int minY = (int) Math.floor(source.m_20186_() - rangeYDown);
		int maxY = (int) Math.ceil(source.m_20186_() + rangeYUp);
		int minZ = (int) Math.floor(source.m_20189_() - rangeXZ);
		int maxZ = (int) Math.ceil(source.m_20189_() + rangeXZ);
		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					// Offsets are measured to block centres (+0.5) and divided by the radius, so
					// the test is simply a sum of squares ≤ 1; e.g. a centre 1.5 blocks off with a
					// radius of 2 gives 0.75.
					double nx = (x + 0.5D - source.m_20185_()) / Math.max(0.0001D, rangeXZ);
					// The 0.0001 floor keeps a zero range from dividing by zero; such an axis then
					// admits almost nothing off-centre.
					double verticalRange = y >= source.m_20186_() ? Math.max(0.0001D, rangeYUp) : Math.max(0.0001D, rangeYDown);
					double ny = (y + 0.5D - source.m_20186_()) / verticalRange;
					double nz = (z + 0.5D - source.m_20189_()) / Math.max(0.0001D, rangeXZ);
					if (nx * nx + ny * ny + nz * nz > 1.0D)
						continue;
					BlockPos pos = BlockPos.m_274561_(x, y, z);
					destroyBlockIfAllowed(serverLevel, pos, maxHardness);
				}
			}
		}
	}

	/**
	 * Removes only the shell of the ellipsoid between last tick's normalised radius and this
	 * tick's, with progress saved under progressKey so the wave continues across ticks.
	 */
	private static void destroyEllipsoidWave(ServerLevel serverLevel, Entity source, double rangeXZ, double rangeYUp,
			double rangeYDown, double maxHardness, double speed, String progressKey) {
		double previous = source.getPersistentData().m_128459_(progressKey);
		// Progress is capped at 1.0; once reached, current equals previous and no block satisfies
		// the shell test, so later calls remove nothing.
		double current = Math.min(1.0D, previous + Math.max(0.0D, speed));
		source.getPersistentData().m_128347_(progressKey, current);
		List<BlockPos> toDestroy = new ArrayList<>();
		int minX = (int) Math.floor(source.m_20185_() - rangeXZ);
		int maxX = (int) Math.ceil(source.m_20185_() + rangeXZ);
		int minY = (int) Math.floor(source.m_20186_() - rangeYDown);
		int maxY = (int) Math.ceil(source.m_20186_() + rangeYUp);
		int minZ = (int) Math.floor(source.m_20189_() - rangeXZ);
		int maxZ = (int) Math.ceil(source.m_20189_() + rangeXZ);
		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					double nx = (x + 0.5D - source.m_20185_()) / Math.max(0.0001D, rangeXZ);
					double verticalRange = y >= source.m_20186_() ? Math.max(0.0001D, rangeYUp) : Math.max(0.0001D, rangeYDown);
					double ny = (y + 0.5D - source.m_20186_()) / verticalRange;
					double nz = (z + 0.5D - source.m_20189_()) / Math.max(0.0001D, rangeXZ);
					double dist = Math.sqrt(nx * nx + ny * ny + nz * nz);
					// With speed 0.45 the shells are (0, 0.45], (0.45, 0.9] and (0.9, 1.0] on the
					// first three calls.
					if (dist <= current && dist > previous) {
						toDestroy.add(BlockPos.m_274561_(x, y, z));
					}
				}
			}
		}
		// Sorting by distance from the source to each block's corner makes the nearest blocks go
		// first within a shell.
		toDestroy.sort(Comparator.comparingDouble(pos -> source.m_20182_()
				.m_82554_(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()))));
		for (BlockPos pos : toDestroy) {
			destroyBlockIfAllowed(serverLevel, pos, maxHardness);
		}
	}

	/**
	 * Shared by both destruction styles: skips empty states, blocks with negative hardness and
	 * anything harder than maxHardness, then removes the block.
	 */
	private static void destroyBlockIfAllowed(ServerLevel serverLevel, BlockPos pos, double maxHardness) {
		BlockState state = serverLevel.m_8055_(pos);
		if (state.m_60795_())
			return;
		double hardness = state.m_60800_(serverLevel, pos);
		// Vanilla gives unbreakable blocks a negative hardness, so they are never removed here;
		// 2.9 as the cap admits only softer blocks.
		if (hardness < 0.0D || hardness > maxHardness)
			return;
		serverLevel.m_7471_(pos, false);
	}

	/**
	 * Compares the registry name of the entity's type with ENTITY_ID, so effect entities never hit
	 * or damage one another.
	 */
	private static boolean isPhoenixFxEntity6(Entity entity) {
		if (entity == null)
			return false;
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return key != null && ENTITY_ID.equals(key.toString());
	}

	private static boolean isAbilityMob(Entity entity) {
		return entity != null && entity.m_6095_().m_204039_(ABILITY_MOB_TAG);
	}

	private static boolean canDestroyTerrain(ServerLevel serverLevel) {
		return serverLevel.m_46469_().m_46207_(CursedfateRoslonPhoenixModGameRules.ROSLON_PHOENIX_WORLD_DESTRUCTION);
	}

	/**
	 * Any failure, such as a malformed UUID string that UUID.fromString rejects, is turned into
	 * null, so callers only need a null check.
	 */
	private static Entity getOwner(ServerLevel serverLevel, Entity entity) {
		try {
			String uuidString = entity.getPersistentData().m_128461_("Phoenix6OwnerUUID");
			if (uuidString == null || uuidString.isEmpty())
				return null;
			return serverLevel.m_8791_(UUID.fromString(uuidString));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Falls back to +Z when no direction has been stored, since an all-zero vector cannot be
	 * normalised.
	 */
	private static Vec3 getStoredDirection(Entity entity) {
		Vec3 dir = new Vec3(entity.getPersistentData().m_128459_("Phoenix6DirX"),
				entity.getPersistentData().m_128459_("Phoenix6DirY"),
				entity.getPersistentData().m_128459_("Phoenix6DirZ"));
		if (dir.m_82556_() < 0.000000001D)
			dir = new Vec3(0.0D, 0.0D, 1.0D);
		return dir.m_82541_();
	}

	/**
	 * Runs a datapack query as the owner with permission level 4 and uses the command's numeric
	 * result as the boost; returns 0 for a missing owner or a non-server level.
	 */
	private static double getInnateBoost(Entity owner) {
		if (owner == null || owner.m_9236_().m_5776_())
			return 0.0D;
		if (owner.m_9236_() instanceof ServerLevel) {
			ServerLevel serverLevel = (ServerLevel) owner.m_9236_();
			CommandSourceStack source = new CommandSourceStack(CommandSource.f_80164_, owner.m_20182_(), owner.m_20155_(),
					serverLevel, 4, owner.m_7755_().getString(), owner.m_5446_(), serverLevel.m_7654_(), owner);
			return serverLevel.m_7654_().m_129892_().m_230957_(source,
					"/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost");
		}
		return 0.0D;
	}

	private static void playPhotonFxAsEntity(Entity entity, String baseFx) {
		playPhotonFxAsEntity(entity, baseFx, "");
	}

	private static void playPhotonFxAsEntity(Entity entity, String baseFx, String extraArgs) {
		runCommandAsEntity(entity,
				"photon fx " + getVariantPhotonFx(entity, baseFx) + " entity @s" + extraArgs);
	}

	/**
	 * Removal must name the same variant-suffixed effect that was played, so Phoenix6BlueVariant
	 * must not change between a play and its matching remove.
	 */
	private static void removePhotonFxAsEntity(Entity entity, String baseFx) {
		runCommandAsEntity(entity,
				"photon fx remove entity @s false " + getVariantPhotonFx(entity, baseFx));
	}

	/**
	 * The suffix is chosen from the entity's flag on every call, giving for example ..._1 for fire
	 * and ..._1_b for blue.
	 */
	private static String getVariantPhotonFx(Entity entity, String baseFx) {
		if (entity != null && entity.getPersistentData().m_128471_("Phoenix6BlueVariant")) {
			return baseFx + "_b";
		}
		return baseFx;
	}

	/**
	 * Picks one fixed pitch instead of a random one: the blue variant uses pitchMin and the fire
	 * variant uses pitchMax, e.g. 0.9 or 1.0 for the fly sound.
	 */
	private static void playMode1TunedSoundAsEntity(Entity entity, String soundId, float volume, float pitchMin,
			float pitchMax) {
		if (entity == null)
			return;
		float fixedPitch = entity.getPersistentData().m_128471_("Phoenix6BlueVariant") ? pitchMin : pitchMax;
		playTunedSoundAsEntity(entity, soundId, volume, fixedPitch, fixedPitch);
	}

	private static void playTunedSoundAsEntity(Entity entity, String soundId, float volume, float pitchMin, float pitchMax) {
		if (entity == null || entity.m_9236_().m_5776_())
			return;
		if (soundId == null || soundId.isBlank())
			return;
		if (!(entity.m_9236_() instanceof ServerLevel))
			return;
		ServerLevel serverLevel = (ServerLevel) entity.m_9236_();
		// Swapping the bounds tolerates arguments given in either order; with 1.3 and 1.5 a random
		// draw of 0.5 gives pitch 1.4.
		float min = Math.min(pitchMin, pitchMax);
		float max = Math.max(pitchMin, pitchMax);
		float pitch = min == max ? min : (float) (min + serverLevel.f_46441_.m_188500_() * (max - min));
		// ~ ~ ~ resolves to the entity's position because the command source is built at that
		// position below.
		runCommandAsEntity(entity, "playsound " + soundId + " player @a ~ ~ ~ " + formatNumber(volume) + " "
				+ formatNumber(pitch));
	}

	private static void runCommandAsEntity(Entity entity, String command) {
		if (entity == null || entity.m_9236_().m_5776_())
			return;
		if (!(entity.m_9236_() instanceof ServerLevel))
			return;
		ServerLevel serverLevel = (ServerLevel) entity.m_9236_();
		// The source uses the entity as executor, its position and rotation, and permission level
		// 4, so @s and relative coordinates in the command refer to this entity.
		CommandSourceStack source = new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
				serverLevel, 4, entity.m_7755_().getString(), entity.m_5446_(), serverLevel.m_7654_(), entity);
		serverLevel.m_7654_().m_129892_().m_230957_(source, command);
	}

	/**
	 * Keeps command arguments parseable: values within 0.000001 of a whole number print as
	 * integers (12.0 → "12"), others with three decimals (0.9 → "0.900"), and Locale.ROOT
	 * guarantees a dot as the decimal separator.
	 */
	private static String formatNumber(double value) {
		if (Math.abs(value - Math.round(value)) < 0.000001D)
			return Integer.toString((int) Math.round(value));
		return String.format(Locale.ROOT, "%.3f", value);
	}
}
