/*
 * Runs the per-tick behaviour of a stationary effect entity whose persistent data picks one of
 * seven attack modes. Each call advances the PhoenixLife counter and pins the entity to its stored
 * spawn point. It then passes the pre-increment age to a mode handler, which runs an effect
 * command at age 1, deals damage on interval ticks inside an active window, grows a block-breaking
 * wave, and finally removes the entity. Damage and wave shapes (fan, cylinder, forward box) are
 * measured from the entity's position along a stored direction, and all of them share the owner
 * lookup, command-running and block-scanning helpers. Mode, owner UUID, base damage, amped flag,
 * spawn point and direction are read from persistent data here, and this class writes them only
 * for the mode 3 child that mode 2 spawns.
 */
package com.velnotro.procedures;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Predicate;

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
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Every member is static and the only fields are constants, so all per-entity state, counters and
 * wave progress included, has to live in getPersistentData.
 */
public class RoslonFxEntity1OnEntityTickUpdateProcedure {

	// =========================================================================
	// FX ENTITY SETTINGS
	// =========================================================================
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_1";

	/**
	 * Entity types in this tag are filtered out of every target search, along with the owner and
	 * any entity of ENTITY_ID's type.
	 */
	private static final TagKey<EntityType<?>> ABILITY_MOB_TAG = TagKey.m_203882_(Registries.f_256939_,
			new ResourceLocation("cursedfate", "abilitymob"));

	// =========================================================================
	// MODE 1
	// Normal photon: roslon_phoenix_ability1_1
	// Plus version: roslon_phoenix_ability1_1_b
	// =========================================================================
	private static final String MODE1_PHOTON_ID = "photon:roslon_phoenix_ability1_1";
	/**
	 * The hit window opens at life 1, the same call that runs the effect command.
	 */
	private static final int MODE1_HIT_TICK = 1;
	private static final int MODE1_ACTIVE_TICKS = 30;
	/**
	 * With a 30-tick window and an interval of 40, hitAge % 40 is 0 only at hitAge 0, so mode 1
	 * deals a single hit on life 1 while its wave keeps growing through the rest of the window.
	 */
	private static final int MODE1_DAMAGE_INTERVAL = 40;
	/**
	 * The owner's innate boost is divided by this before being added to the base damage, so 1.0
	 * adds the whole boost.
	 */
	private static final double MODE1_INNATE_DIVISOR = 1.0;

	/**
	 * Removal comes at life 40, after the window ends at life 31, leaving nine ticks with no
	 * damage or breaking.
	 */
	private static final int MODE1_MAX_LIFE = 40;

	private static final double MODE1_FAN_FORWARD = 6.0;
	/**
	 * The fan's half width grows from 0 at the origin to 7 blocks at the 6-block forward limit,
	 * and MODE1_Y_HALF bounds it to 1.5 blocks either way along the up vector.
	 */
	private static final double MODE1_FAN_HALF_WIDTH = 7.0;
	private static final double MODE1_Y_HALF = 1.5;

	/**
	 * Blocks whose hardness exceeds this value are left standing by destroyBlocksByPredicate.
	 */
	private static final double MODE1_MAX_HARDNESS = 2.9;
	/**
	 * The wave front advances 0.7 blocks per active tick: 0.7 after hitAge 0, 5.6 after hitAge 7,
	 * and clamped to 6.0 from hitAge 8 on, after which destroyFanWave returns early.
	 */
	private static final double MODE1_WAVE_BLOCKS_PER_TICK = 0.7;

	// =========================================================================
	// MODE 2
	// Normal photon: roslon_phoenix_ability1_1
	// Plus version: roslon_phoenix_ability1_1_b
	// =========================================================================
	private static final String MODE2_PHOTON_ID = "photon:roslon_phoenix_ability1_1";
	private static final int MODE2_HIT_TICK = 1;
	private static final int MODE2_ACTIVE_TICKS = 30;
	private static final int MODE2_DAMAGE_INTERVAL = 40;
	/**
	 * Mode 2 shares mode 1's timings and fan but halves the innate boost.
	 */
	private static final double MODE2_INNATE_DIVISOR = 2.0;

	private static final int MODE2_MAX_LIFE = 40;

	private static final double MODE2_FAN_FORWARD = 6.0;
	private static final double MODE2_FAN_HALF_WIDTH = 7.0;
	private static final double MODE2_Y_HALF = 1.5;

	private static final double MODE2_MAX_HARDNESS = 2.9;
	private static final double MODE2_WAVE_BLOCKS_PER_TICK = 0.7;

	/**
	 * The mode 3 child is placed 2.2 blocks along the stored direction from this entity.
	 */
	private static final double MODE2_CENTER_FORWARD = 2.2;
	private static final double MODE2_CENTER_Y_OFFSET = 0.0;
	/**
	 * The child gets this fixed base damage instead of copying the parent's PhoenixBaseDamage.
	 */
	private static final double MODE2_MODE3_BASE_DAMAGE = 12.0;
	/**
	 * The spawn check only runs inside the hit window (life 1 to 30), so this value must stay
	 * inside that range for the child to appear at all.
	 */
	private static final int MODE2_MODE3_SPAWN_TICK = 15;

	// =========================================================================
	// MODE 3 - also spawned by mode 2
	// Normal photon: roslon_phoenix_ability1_2
	// Plus version: roslon_phoenix_ability1_2_b
	// =========================================================================
	private static final String MODE3_PHOTON_ID = "photon:roslon_phoenix_ability1_2";
	private static final int MODE3_WAIT_BEFORE_ACTIVE = 5;
	private static final int MODE3_ACTIVE_TICKS = 20;
	/**
	 * Timeline: active for life 5 to 24, a single damage and launch hit at life 5, and removal
	 * once life reaches 25 + 60 = 85.
	 */
	private static final int MODE3_WAIT_BEFORE_DESPAWN = 60;

	private static final double MODE3_RADIUS_XZ = 3.0;
	/**
	 * The vertical span runs from 1 below to 8 above the entity, so the search cube in
	 * getNearbyTargets gets max(3, 8) + 2 = 10 as its half size.
	 */
	private static final double MODE3_Y_UP = 8.0;
	private static final double MODE3_Y_DOWN = 1.0;
	private static final int MODE3_DAMAGE_INTERVAL = 40;
	private static final double MODE3_INNATE_DIVISOR = 2.0;
	/**
	 * Upward speed given to each living target that is hit; a target already rising faster keeps
	 * its own speed.
	 */
	private static final double MODE3_LAUNCH_Y = 1.2;

	private static final double MODE3_MAX_HARDNESS = 2.9;
	/**
	 * Radius 3 at 0.5 per tick is reached at activeAge 5, well inside the 20-tick window.
	 */
	private static final double MODE3_WAVE_BLOCKS_PER_TICK = 0.5;

	// =========================================================================
	// MODE 4
	// Normal photon: roslon_phoenix_ability1_3
	// Plus version: roslon_phoenix_ability1_3_b
	// =========================================================================
	private static final String MODE4_PHOTON_ID = "photon:roslon_phoenix_ability1_3";
	private static final int MODE4_WAIT_BEFORE_ACTIVE = 2;
	private static final int MODE4_ACTIVE_TICKS = 30;
	/**
	 * Timeline: active for life 2 to 31, one hit at life 2, and removal at life 32 + 40 = 72.
	 */
	private static final int MODE4_WAIT_BEFORE_DESPAWN = 40;

	/**
	 * At 0.5 blocks per tick the 6-block radius is reached at activeAge 11, which is life 13.
	 */
	private static final double MODE4_RADIUS_XZ = 6.0;
	private static final double MODE4_Y_UP = 1.0;
	private static final double MODE4_Y_DOWN = 1.0;
	private static final int MODE4_DAMAGE_INTERVAL = 40;
	private static final double MODE4_INNATE_DIVISOR = 1.0;

	private static final double MODE4_MAX_HARDNESS = 2.9;
	private static final double MODE4_WAVE_BLOCKS_PER_TICK = 0.5;

	// =========================================================================
	// MODE 5
	// Normal photon: roslon_phoenix_ability1_4
	// Plus version: roslon_phoenix_ability1_4_b
	// =========================================================================
	private static final String MODE5_PHOTON_ID = "photon:roslon_phoenix_ability1_4";
	private static final int MODE5_WAIT_BEFORE_ACTIVE1 = 2;
	private static final int MODE5_ACTIVE1_TICKS = 30;
	private static final int MODE5_ACTIVE2_TICKS = 30;
	/**
	 * Timeline: first phase from life 2 to 31, second phase from life 32 to 61, and removal at 62
	 * + 40 = 102. Each phase deals one hit, at life 2 and at life 32.
	 */
	private static final int MODE5_WAIT_BEFORE_DESPAWN = 40;

	private static final double MODE5_ACTIVE1_RADIUS_XZ = 6.0;
	private static final double MODE5_ACTIVE1_Y_UP = 1.0;
	private static final double MODE5_ACTIVE1_Y_DOWN = 1.0;
	private static final int MODE5_ACTIVE1_DAMAGE_INTERVAL = 40;
	private static final double MODE5_ACTIVE1_INNATE_DIVISOR = 2.0;
	private static final double MODE5_ACTIVE1_MAX_HARDNESS = 2.9;
	private static final double MODE5_ACTIVE1_WAVE_BLOCKS_PER_TICK = 0.5;

	private static final double MODE5_ACTIVE2_RADIUS_XZ = 8.0;
	private static final double MODE5_ACTIVE2_Y_UP = 5.0;
	private static final double MODE5_ACTIVE2_Y_DOWN = 1.0;
	private static final int MODE5_ACTIVE2_DAMAGE_INTERVAL = 40;
	/**
	 * Second-phase hits use this fixed base, not the entity's PhoenixBaseDamage.
	 */
	private static final double MODE5_ACTIVE2_BASE_DAMAGE = 12.0;
	private static final double MODE5_ACTIVE2_INNATE_DIVISOR = 2.0;
	private static final double MODE5_ACTIVE2_LAUNCH_Y = 1.2;
	private static final double MODE5_ACTIVE2_MAX_HARDNESS = 2.9;
	private static final double MODE5_ACTIVE2_WAVE_BLOCKS_PER_TICK = 0.5;

	// =========================================================================
	// MODE 6 - MAX
	// Normal photon: roslon_phoenix_ability1max_1
	// Plus version: roslon_phoenix_ability1max_1_b
	// =========================================================================
	private static final String MODE6_PHOTON_ID = "photon:roslon_phoenix_ability1max_1";
	private static final int MODE6_WAIT_BEFORE_ACTIVE = 1;
	/**
	 * The box is active for life 1 to 30, and the entity is removed at life 31 with no despawn
	 * wait.
	 */
	private static final int MODE6_ACTIVE_TICKS = 30;

	/**
	 * Forward box: 10 blocks ahead, 8 to each side, and from 1 below to 3 above along the up
	 * vector.
	 */
	private static final double MODE6_RECT_FORWARD = 10.0;
	private static final double MODE6_RECT_HALF_WIDTH = 8.0;
	private static final double MODE6_Y_UP = 3.0;
	private static final double MODE6_Y_DOWN = 1.0;

	/**
	 * An interval of 10 over activeAge 0 to 29 gives three hits, at life 1, 11 and 21.
	 */
	private static final int MODE6_DAMAGE_INTERVAL = 10;
	/**
	 * damageRect raises this divisor to at least 1, while the other damage helpers only replace
	 * values at or below 0.
	 */
	private static final double MODE6_INNATE_DIVISOR = 3.0;

	private static final double MODE6_MAX_HARDNESS = 2.9;
	/**
	 * The 10-block depth is reached at activeAge 19, since 0.5 × 20 = 10.
	 */
	private static final double MODE6_WAVE_BLOCKS_PER_TICK = 0.5;

	// =========================================================================
	// MODE 7 - MAX
	// Normal photon: roslon_phoenix_ability1max_2
	// Plus version: roslon_phoenix_ability1max_2_b
	// =========================================================================
	private static final String MODE7_PHOTON_ID = "photon:roslon_phoenix_ability1max_2";
	private static final int MODE7_WAIT_BEFORE_ACTIVE = 2;
	private static final int MODE7_ACTIVE_TICKS = 19;
	/**
	 * Timeline: active for life 2 to 20, and removal at life 21 + 70 = 91.
	 */
	private static final int MODE7_WAIT_BEFORE_DESPAWN = 70;

	private static final double MODE7_RADIUS_XZ = 9.0;
	private static final double MODE7_Y_UP = 1.0;
	private static final double MODE7_Y_DOWN = 1.0;
	/**
	 * activeAge only runs from 0 to 18 here, so an interval of 20 still yields one hit, at life 2.
	 */
	private static final int MODE7_DAMAGE_INTERVAL = 20;
	private static final double MODE7_INNATE_DIVISOR = 1.0;

	private static final double MODE7_MAX_HARDNESS = 2.9;
	/**
	 * Radius 9 is reached at activeAge 17, one tick before the window closes.
	 */
	private static final double MODE7_WAVE_BLOCKS_PER_TICK = 0.5;

	/**
	 * Entry point for each tick. A null entity or a level that is not a ServerLevel returns before
	 * any data is touched, so PhoenixLife only advances on the server.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		entity.m_20095_();

		if (!(entity.m_9236_() instanceof ServerLevel level))
			return;

		// life holds the value from before the increment. With a start value of 0, the first call
		// sees 0, and the call that runs each mode's effect at life 1 is the second one.
		int life = entity.getPersistentData().m_128451_("PhoenixLife");
		entity.getPersistentData().m_128405_("PhoenixLife", life + 1);

		// Pinning happens before dispatch, so every shape below is measured from the stored spawn
		// point and not from wherever the entity drifted.
		keepEntityFixed(entity);

		int mode = entity.getPersistentData().m_128451_("PhoenixMode");

		// Any other PhoenixMode value, including an unset one, leaves the entity aging and pinned,
		// and nothing in this class removes it.
		switch (mode) {
			case 1 -> handleMode1(level, entity, life);
			case 2 -> handleMode2(level, entity, life);
			case 3 -> handleMode3(level, entity, life);
			case 4 -> handleMode4(level, entity, life);
			case 5 -> handleMode5(level, entity, life);
			case 6 -> handleMode6(level, entity, life);
			case 7 -> handleMode7(level, entity, life);
			default -> {
			}
		}
	}

	// =========================================================================
	// MODE HANDLER
	// =========================================================================

	private static void handleMode1(ServerLevel level, Entity entity, int life) {
		// Runs the direction-aware effect once, then for life 1 to 30 hits the fan on interval
		// ticks and grows the fan wave. Removal is a separate check, so it still fires after the
		// window has closed.
		if (life == 1) {
			runPhotonFxDynamic(entity, photonId(entity, MODE1_PHOTON_ID));
		}

		int hitStart = MODE1_HIT_TICK;
		int hitEnd = hitStart + MODE1_ACTIVE_TICKS;

		if (life >= hitStart && life < hitEnd) {
			// hitAge restarts from 0 at hitStart, so the modulo test fires on the window's first
			// tick.
			int hitAge = life - hitStart;

			// Math.max(1, ...) keeps the modulo from dividing by zero if an interval is ever set
			// to 0.
			if (hitAge % Math.max(1, MODE1_DAMAGE_INTERVAL) == 0) {
				// Base damage is read from PhoenixBaseDamage on each hit, so a change to that key
				// takes effect on the next hit.
				damageFan(level, entity, MODE1_FAN_FORWARD, MODE1_FAN_HALF_WIDTH, MODE1_Y_HALF,
						entity.getPersistentData().m_128459_("PhoenixBaseDamage"), MODE1_INNATE_DIVISOR);
			}

			destroyFanWave(level, entity, MODE1_FAN_FORWARD, MODE1_FAN_HALF_WIDTH, MODE1_Y_HALF,
					MODE1_MAX_HARDNESS, hitAge, MODE1_WAVE_BLOCKS_PER_TICK, "PhoenixWaveProgressM1");
		}

		if (life >= MODE1_MAX_LIFE) {
			entity.m_146870_();
		}
	}

	/**
	 * Uses the same fan attack as mode 1 and also spawns one mode 3 entity ahead of this one
	 * partway through the window.
	 */
	private static void handleMode2(ServerLevel level, Entity entity, int life) {
		if (life == 1) {
			runPhotonFxDynamic(entity, photonId(entity, MODE2_PHOTON_ID));
		}

		int hitStart = MODE2_HIT_TICK;
		int hitEnd = hitStart + MODE2_ACTIVE_TICKS;

		if (life >= hitStart && life < hitEnd) {
			int hitAge = life - hitStart;

			// The flag is written before spawning and kept in persistent data, so later ticks with
			// life at or past 15 never spawn a second child.
			if (!entity.getPersistentData().m_128471_("PhoenixMode2SpawnedMode3") && life >= MODE2_MODE3_SPAWN_TICK) {
				entity.getPersistentData().m_128379_("PhoenixMode2SpawnedMode3", true);
				spawnMode3FromMode2(level, entity);
			}

			if (hitAge % Math.max(1, MODE2_DAMAGE_INTERVAL) == 0) {
				damageFan(level, entity, MODE2_FAN_FORWARD, MODE2_FAN_HALF_WIDTH, MODE2_Y_HALF,
						entity.getPersistentData().m_128459_("PhoenixBaseDamage"), MODE2_INNATE_DIVISOR);
			}

			destroyFanWave(level, entity, MODE2_FAN_FORWARD, MODE2_FAN_HALF_WIDTH, MODE2_Y_HALF,
					MODE2_MAX_HARDNESS, hitAge, MODE2_WAVE_BLOCKS_PER_TICK, "PhoenixWaveProgressM2");
		}

		if (life >= MODE2_MAX_LIFE) {
			entity.m_146870_();
		}
	}

	/**
	 * Column attack: runs a plain effect, damages and launches targets through
	 * damageCylinderMode3, and grows a circular wave. Unlike mode 4, its damage test uses each
	 * target's bounding box.
	 */
	private static void handleMode3(ServerLevel level, Entity entity, int life) {
		if (life == 1) {
			runPhotonFxPlain(entity, photonId(entity, MODE3_PHOTON_ID));
		}

		int activeStart = MODE3_WAIT_BEFORE_ACTIVE;
		int activeEnd = activeStart + MODE3_ACTIVE_TICKS;

		if (life >= activeStart && life < activeEnd) {
			int activeAge = life - activeStart;

			if (activeAge % Math.max(1, MODE3_DAMAGE_INTERVAL) == 0) {
				damageCylinderMode3(level, entity,
						MODE3_RADIUS_XZ,
						MODE3_Y_UP,
						MODE3_Y_DOWN,
						entity.getPersistentData().m_128459_("PhoenixBaseDamage"),
						MODE3_INNATE_DIVISOR,
						MODE3_LAUNCH_Y);
			}

			destroyCylinderWave(level, entity,
					MODE3_RADIUS_XZ,
					MODE3_Y_UP,
					MODE3_Y_DOWN,
					MODE3_MAX_HARDNESS,
					activeAge,
					MODE3_WAVE_BLOCKS_PER_TICK,
					"PhoenixWaveProgressM3");
		}

		// Removal counts from the end of the active window, so it does not depend on how long the
		// wave took.
		if (life >= activeEnd + MODE3_WAIT_BEFORE_DESPAWN) {
			entity.m_146870_();
		}
	}

	/**
	 * Flat ring attack: a single non-launching cylinder hit and a radial wave, followed by a wait
	 * before removal.
	 */
	private static void handleMode4(ServerLevel level, Entity entity, int life) {
		if (life == 1) {
			runPhotonFxPlain(entity, photonId(entity, MODE4_PHOTON_ID));
		}

		int activeStart = MODE4_WAIT_BEFORE_ACTIVE;
		int activeEnd = activeStart + MODE4_ACTIVE_TICKS;

		if (life >= activeStart && life < activeEnd) {
			int activeAge = life - activeStart;

			if (activeAge % Math.max(1, MODE4_DAMAGE_INTERVAL) == 0) {
				// launchY 0.0 with launch false leaves target motion untouched.
				damageCylinder(level, entity,
						MODE4_RADIUS_XZ,
						MODE4_Y_UP,
						MODE4_Y_DOWN,
						entity.getPersistentData().m_128459_("PhoenixBaseDamage"),
						MODE4_INNATE_DIVISOR,
						0.0,
						false);
			}

			destroyCylinderWave(level, entity,
					MODE4_RADIUS_XZ,
					MODE4_Y_UP,
					MODE4_Y_DOWN,
					MODE4_MAX_HARDNESS,
					activeAge,
					MODE4_WAVE_BLOCKS_PER_TICK,
					"PhoenixWaveProgressM4");
		}

		if (life >= activeEnd + MODE4_WAIT_BEFORE_DESPAWN) {
			entity.m_146870_();
		}
	}

	/**
	 * Two back-to-back phases, each with its own wave progress key, so the second wave restarts
	 * from radius 0 and grows to 8 over a taller span.
	 */
	private static void handleMode5(ServerLevel level, Entity entity, int life) {
		if (life == 1) {
			runPhotonFxPlain(entity, photonId(entity, MODE5_PHOTON_ID));
		}

		int active1Start = MODE5_WAIT_BEFORE_ACTIVE1;
		int active1End = active1Start + MODE5_ACTIVE1_TICKS;
		int active2End = active1End + MODE5_ACTIVE2_TICKS;

		if (life >= active1Start && life < active1End) {
			int activeAge = life - active1Start;

			if (activeAge % Math.max(1, MODE5_ACTIVE1_DAMAGE_INTERVAL) == 0) {
				damageCylinder(level, entity,
						MODE5_ACTIVE1_RADIUS_XZ,
						MODE5_ACTIVE1_Y_UP,
						MODE5_ACTIVE1_Y_DOWN,
						entity.getPersistentData().m_128459_("PhoenixBaseDamage"),
						MODE5_ACTIVE1_INNATE_DIVISOR,
						0.0,
						false);
			}

			destroyCylinderWave(level, entity,
					MODE5_ACTIVE1_RADIUS_XZ,
					MODE5_ACTIVE1_Y_UP,
					MODE5_ACTIVE1_Y_DOWN,
					MODE5_ACTIVE1_MAX_HARDNESS,
					activeAge,
					MODE5_ACTIVE1_WAVE_BLOCKS_PER_TICK,
					"PhoenixWaveProgressM5A1");
		} else if (life >= active1End && life < active2End) {
			// activeAge restarts at 0 for the second phase, so its first tick deals a hit and its
			// wave begins from the centre.
			int activeAge = life - active1End;

			if (activeAge % Math.max(1, MODE5_ACTIVE2_DAMAGE_INTERVAL) == 0) {
				// The second phase launches living targets upward by at least
				// MODE5_ACTIVE2_LAUNCH_Y.
				damageCylinder(level, entity,
						MODE5_ACTIVE2_RADIUS_XZ,
						MODE5_ACTIVE2_Y_UP,
						MODE5_ACTIVE2_Y_DOWN,
						MODE5_ACTIVE2_BASE_DAMAGE,
						MODE5_ACTIVE2_INNATE_DIVISOR,
						MODE5_ACTIVE2_LAUNCH_Y,
						true);
			}

			destroyCylinderWave(level, entity,
					MODE5_ACTIVE2_RADIUS_XZ,
					MODE5_ACTIVE2_Y_UP,
					MODE5_ACTIVE2_Y_DOWN,
					MODE5_ACTIVE2_MAX_HARDNESS,
					activeAge,
					MODE5_ACTIVE2_WAVE_BLOCKS_PER_TICK,
					"PhoenixWaveProgressM5A2");
		}

		if (life >= active2End + MODE5_WAIT_BEFORE_DESPAWN) {
			entity.m_146870_();
		}
	}

	/**
	 * Forward box attack that uses the stored direction both for the effect's rotation and for the
	 * damaged and broken volume. It is the only mode that removes itself the moment its window
	 * ends.
	 */
	private static void handleMode6(ServerLevel level, Entity entity, int life) {
		if (life == 1) {
			runPhotonFxDynamic(entity, photonId(entity, MODE6_PHOTON_ID));
		}

		int activeStart = MODE6_WAIT_BEFORE_ACTIVE;
		int activeEnd = activeStart + MODE6_ACTIVE_TICKS;

		if (life >= activeStart && life < activeEnd) {
			int activeAge = life - activeStart;

			if (activeAge % Math.max(1, MODE6_DAMAGE_INTERVAL) == 0) {
				damageRect(level, entity,
						MODE6_RECT_FORWARD,
						MODE6_RECT_HALF_WIDTH,
						MODE6_Y_UP,
						MODE6_Y_DOWN,
						entity.getPersistentData().m_128459_("PhoenixBaseDamage"),
						MODE6_INNATE_DIVISOR);
			}

			// Its progress key is PhoenixWaveProgress, with no mode suffix.
			destroyRectWave(level, entity,
					MODE6_RECT_FORWARD,
					MODE6_RECT_HALF_WIDTH,
					MODE6_Y_UP,
					MODE6_Y_DOWN,
					MODE6_MAX_HARDNESS,
					activeAge,
					MODE6_WAVE_BLOCKS_PER_TICK,
					"PhoenixWaveProgress");
		}

		if (life >= activeEnd) {
			entity.m_146870_();
		}
	}

	/**
	 * Wide ring attack like mode 4, with a larger radius, a shorter window and a longer wait
	 * before removal. Amped entities in this mode also apply an extra effect on each hit, as set
	 * in applyDamageToTarget.
	 */
	private static void handleMode7(ServerLevel level, Entity entity, int life) {
		if (life == 1) {
			runPhotonFxPlain(entity, photonId(entity, MODE7_PHOTON_ID));
		}

		int activeStart = MODE7_WAIT_BEFORE_ACTIVE;
		int activeEnd = activeStart + MODE7_ACTIVE_TICKS;

		if (life >= activeStart && life < activeEnd) {
			int activeAge = life - activeStart;

			if (activeAge % Math.max(1, MODE7_DAMAGE_INTERVAL) == 0) {
				damageCylinder(level, entity,
						MODE7_RADIUS_XZ,
						MODE7_Y_UP,
						MODE7_Y_DOWN,
						entity.getPersistentData().m_128459_("PhoenixBaseDamage"),
						MODE7_INNATE_DIVISOR,
						0.0,
						false);
			}

			destroyCylinderWave(level, entity,
					MODE7_RADIUS_XZ,
					MODE7_Y_UP,
					MODE7_Y_DOWN,
					MODE7_MAX_HARDNESS,
					activeAge,
					MODE7_WAVE_BLOCKS_PER_TICK,
					"PhoenixWaveProgressM7");
		}

		if (life >= activeEnd + MODE7_WAIT_BEFORE_DESPAWN) {
			entity.m_146870_();
		}
	}

	// =========================================================================
	// FX ENTITY HELPERS
	// =========================================================================

	private static void keepEntityFixed(Entity entity) {
		// Runs every tick before any mode logic. It clears velocity and moves the entity back to
		// PhoenixSpawnX, PhoenixSpawnY and PhoenixSpawnZ, so the stored spawn point, not physics,
		// decides where every shape is centred.
		entity.m_20256_(Vec3.f_82478_);
		entity.f_19794_ = true;
		entity.m_20242_(true);
		entity.f_19864_ = true;

		double spawnX = entity.getPersistentData().m_128459_("PhoenixSpawnX");
		double spawnY = entity.getPersistentData().m_128459_("PhoenixSpawnY");
		double spawnZ = entity.getPersistentData().m_128459_("PhoenixSpawnZ");

		entity.m_6021_(spawnX, spawnY, spawnZ);
	}

	/**
	 * Creates the mode 3 child ahead of the parent and copies into its persistent data everything
	 * its own ticks read. It gives up silently if the entity type is not registered or creation
	 * returns null.
	 */
	private static void spawnMode3FromMode2(ServerLevel level, Entity parent) {
		EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(ENTITY_ID));

		if (entityType == null)
			return;

		Entity child = entityType.m_20615_(level);

		if (child == null)
			return;

		Vec3 dir = getStoredDirection(parent);
		// Offset example: a parent at (0, 64, 0) with direction (0, 0, 1) gives a spawn point of
		// (0, 64, 2.2).
		Vec3 spawnPos = parent.m_20182_().m_82549_(dir.m_82490_(MODE2_CENTER_FORWARD))
				.m_82520_(0.0, MODE2_CENTER_Y_OFFSET, 0.0);

		child.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, parent.m_146908_(), parent.m_146909_());
		child.m_146922_(parent.m_146908_());
		child.m_146926_(parent.m_146909_());
		child.m_5618_(parent.m_146908_());
		child.m_5616_(parent.m_146908_());

		child.getPersistentData().m_128405_("PhoenixMode", 3);
		child.getPersistentData().m_128347_("PhoenixBaseDamage", MODE2_MODE3_BASE_DAMAGE);
		child.getPersistentData().m_128379_("PhoenixAmped", parent.getPersistentData().m_128471_("PhoenixAmped"));
		child.getPersistentData().m_128359_("PhoenixOwnerUUID",
				parent.getPersistentData().m_128461_("PhoenixOwnerUUID"));
		// The child's spawn keys must match where it is placed, because keepEntityFixed moves it
		// to these values on every tick.
		child.getPersistentData().m_128347_("PhoenixSpawnX", spawnPos.f_82479_);
		child.getPersistentData().m_128347_("PhoenixSpawnY", spawnPos.f_82480_);
		child.getPersistentData().m_128347_("PhoenixSpawnZ", spawnPos.f_82481_);
		// This copies the normalised direction that getStoredDirection produced, so any fallback
		// it applied is fixed into the child.
		child.getPersistentData().m_128347_("PhoenixDirX", dir.f_82479_);
		child.getPersistentData().m_128347_("PhoenixDirY", dir.f_82480_);
		child.getPersistentData().m_128347_("PhoenixDirZ", dir.f_82481_);
		child.getPersistentData().m_128347_("PhoenixSavedYaw", parent.getPersistentData().m_128459_("PhoenixSavedYaw"));
		child.getPersistentData().m_128347_("PhoenixSavedPitch",
				parent.getPersistentData().m_128459_("PhoenixSavedPitch"));

		// Every key above is written before the child is handed to the level.
		level.m_7967_(child);
	}

	// =========================================================================
	// DAMAGE HELPERS
	// =========================================================================

	private static void damageFan(ServerLevel level, Entity entity, double maxForward, double maxHalfWidth,
			double yHalf, double baseDamage, double innateDivisor) {
		// Hits each filtered target whose bounding-box centre lies inside a fan opening along the
		// stored direction. Nothing happens without a resolvable owner, because the owner's UUID
		// goes into the damage command and the owner's boost sets the amount.
		Entity owner = getOwner(level, entity);

		if (owner == null)
			return;

		Vec3 dir = getStoredDirection(entity);
		Vec3 right = getRightVector(dir);
		Vec3 up = getUpVector(dir);

		// Damage example: base 12, boost 5 and divisor 2 give 14.5, sent as 14.50. A divisor at or
		// below 0 is treated as 1, so the boost is added whole.
		double divisor = innateDivisor <= 0.0 ? 1.0 : innateDivisor;
		double innate = getInnateBoost(owner);
		double totalDamage = baseDamage + (innate / divisor);
		// The damage string is built once and reused for every target in this call.
		String damageStr = formatDamage(totalDamage);

		List<Entity> targets = getNearbyTargets(level, entity, owner, maxForward, maxHalfWidth, yHalf);

		for (Entity target : targets) {
			Vec3 targetCenter = target.m_20191_().m_82399_();
			Vec3 rel = targetCenter.m_82546_(entity.m_20182_());

			double forwardDist = rel.m_82526_(dir);
			double sideDist = rel.m_82526_(right);
			double upDist = rel.m_82526_(up);

			// Targets behind the origin or past the tip are dropped before the width test.
			if (forwardDist < 0 || forwardDist > maxForward)
				continue;

			// The fan widens linearly with distance from the origin
			double progress = forwardDist / Math.max(0.001, maxForward);
			// Example: at 3 blocks forward in a fan 6 deep and 7 wide, targets within 3.5 blocks
			// sideways count.
			double allowedHalfWidth = maxHalfWidth * progress;

			if (Math.abs(sideDist) > allowedHalfWidth)
				continue;
			if (Math.abs(upDist) > yHalf)
				continue;

			applyDamageToTarget(target, owner, damageStr, entity);
		}
	}

	/**
	 * Vertical cylinder test that compares the target's position coordinates, not its box, with
	 * the entity's. Targets inside are damaged, and when launch is true, living ones have their
	 * vertical speed raised to at least launchY.
	 */
	private static void damageCylinder(ServerLevel level, Entity entity, double radiusXZ, double yUp,
			double yDown, double baseDamage, double innateDivisor, double launchY, boolean launch) {
		Entity owner = getOwner(level, entity);

		if (owner == null)
			return;

		double divisor = innateDivisor <= 0.0 ? 1.0 : innateDivisor;
		double innate = getInnateBoost(owner);
		double totalDamage = baseDamage + (innate / divisor);
		String damageStr = formatDamage(totalDamage);

		// The search cube uses the larger of yUp and yDown, and the exact vertical test below then
		// checks each side separately.
		List<Entity> targets = getNearbyTargets(level, entity, owner, radiusXZ, radiusXZ, Math.max(yUp, yDown));

		for (Entity target : targets) {
			double dx = target.m_20185_() - entity.m_20185_();
			double dz = target.m_20189_() - entity.m_20189_();
			double dy = target.m_20186_() - entity.m_20186_();

			// Squared distances avoid a square root: radius 6 accepts dx 4 and dz 4, because 32 ≤
			// 36.
			if ((dx * dx) + (dz * dz) > radiusXZ * radiusXZ)
				continue;
			if (dy > yUp || dy < -yDown)
				continue;

			applyDamageToTarget(target, owner, damageStr, entity);

			// Horizontal motion is kept, and the vertical component is only ever raised, never
			// lowered.
			if (launch && target instanceof LivingEntity living) {
				Vec3 motion = living.m_20184_();
				living.m_20334_(motion.f_82479_, Math.max(motion.f_82480_, launchY), motion.f_82481_);
				living.f_19864_ = true;
			}
		}
	}

	/**
	 * Deals the same damage and launch as damageCylinder with launch always on, but tests
	 * membership against the target's bounding box, so a large target counts when any part of it
	 * overlaps the column.
	 */
	private static void damageCylinderMode3(ServerLevel level, Entity entity, double radiusXZ, double yUp,
			double yDown, double baseDamage, double innateDivisor, double launchY) {
		Entity owner = getOwner(level, entity);

		if (owner == null)
			return;

		double divisor = innateDivisor <= 0.0 ? 1.0 : innateDivisor;
		double innate = getInnateBoost(owner);
		double totalDamage = baseDamage + (innate / divisor);
		String damageStr = formatDamage(totalDamage);

		List<Entity> targets = getNearbyTargets(level, entity, owner, radiusXZ, radiusXZ, Math.max(yUp, yDown));

		for (Entity target : targets) {
			AABB box = target.m_20191_();
			double minY = entity.m_20186_() - yDown;
			double maxY = entity.m_20186_() + yUp;

			// Rejects boxes lying entirely below minY or entirely above maxY; a box that straddles
			// either bound still counts.
			if (box.f_82292_ < minY || box.f_82289_ > maxY)
				continue;

			// Horizontal distance to the closest point of the target's bounding box
			double cx = entity.m_20185_();
			double cz = entity.m_20189_();
			double closestX = clamp(cx, box.f_82288_, box.f_82291_);
			double closestZ = clamp(cz, box.f_82290_, box.f_82293_);

			double dx = closestX - cx;
			double dz = closestZ - cz;

			// Example: with the entity at x 0, z 0 and a box spanning x 2.5 to 4 at z 0, closestX
			// is 2.5, which is inside radius 3, even though the box centre at 3.25 is outside.
			if ((dx * dx) + (dz * dz) > radiusXZ * radiusXZ)
				continue;

			applyDamageToTarget(target, owner, damageStr, entity);

			if (target instanceof LivingEntity living) {
				Vec3 motion = living.m_20184_();
				living.m_20334_(motion.f_82479_, Math.max(motion.f_82480_, launchY), motion.f_82481_);
				living.f_19864_ = true;
			}
		}
	}

	/**
	 * Box test in the direction's frame: from 0 to maxForward ahead, up to halfWidth on either
	 * side, and from yDown below to yUp above along the up vector.
	 */
	private static void damageRect(ServerLevel level, Entity entity, double maxForward, double halfWidth,
			double yUp, double yDown, double baseDamage, double innateDivisor) {
		Entity owner = getOwner(level, entity);

		if (owner == null)
			return;

		Vec3 dir = getStoredDirection(entity);
		Vec3 right = getRightVector(dir);
		Vec3 up = getUpVector(dir);

		double innate = getInnateBoost(owner);
		// Math.max(1.0, ...) also raises a divisor between 0 and 1 to 1, so the boost can never be
		// multiplied up here.
		double totalDamage = baseDamage + (innate / Math.max(1.0, innateDivisor));
		String damageStr = formatDamage(totalDamage);

		List<Entity> targets = getNearbyTargets(level, entity, owner, maxForward, halfWidth, Math.max(yUp, yDown));

		for (Entity target : targets) {
			Vec3 targetCenter = target.m_20191_().m_82399_();
			Vec3 rel = targetCenter.m_82546_(entity.m_20182_());

			double forwardDist = rel.m_82526_(dir);
			double sideDist = rel.m_82526_(right);
			double upDist = rel.m_82526_(up);

			if (forwardDist < 0 || forwardDist > maxForward)
				continue;
			if (Math.abs(sideDist) > halfWidth)
				continue;
			if (upDist > yUp || upDist < -yDown)
				continue;

			applyDamageToTarget(target, owner, damageStr, entity);
		}
	}

	/**
	 * Broad phase for every damage helper: a cube around the entity whose half size is the largest
	 * extent plus 2 blocks. Example: the mode 1 fan gives max(6, 7, 1.5) + 2 = 9, a cube 18 blocks
	 * across, and callers then apply the exact shape.
	 */
	private static List<Entity> getNearbyTargets(ServerLevel level, Entity entity, Entity owner,
			double maxForward, double maxHalfWidth, double yHalf) {
		double searchRadius = Math.max(maxForward, Math.max(maxHalfWidth, yHalf)) + 2.0;

		// Excludes the entity itself, the owner, anything that is not a LivingEntity, any entity
		// of ENTITY_ID's type and any type in ABILITY_MOB_TAG, so these effect entities never hit
		// one another.
		return level.m_6443_(Entity.class,
				new AABB(
						entity.m_20185_() - searchRadius,
						entity.m_20186_() - searchRadius,
						entity.m_20189_() - searchRadius,
						entity.m_20185_() + searchRadius,
						entity.m_20186_() + searchRadius,
						entity.m_20189_() + searchRadius),
				e -> e != null
						&& e.m_6084_()
						&& e != entity
						&& e != owner
						&& e instanceof LivingEntity
						&& !isRoslonFxEntity1(e)
						&& !e.m_6095_().m_204039_(ABILITY_MOB_TAG));
	}

	private static void applyDamageToTarget(Entity target, Entity owner, String damageStr, Entity sourceEntity) {
		if (target instanceof LivingEntity living) {
			// These three fields are zeroed before the command runs, so the command sees the
			// zeroed values.
			living.f_19802_ = 0;
			living.f_20916_ = 0;
			living.f_20917_ = 0;
		}

		runCommandAsEntity(target, "/cursedfate Addon DealDamageInnate @s "
				+ owner.m_20149_() + " " + damageStr);

		// A null sourceEntity reads as mode 0 and not amped, so only the damage command runs.
		int mode = sourceEntity == null ? 0 : sourceEntity.getPersistentData().m_128451_("PhoenixMode");
		boolean amped = sourceEntity != null && sourceEntity.getPersistentData().m_128471_("PhoenixAmped");

		// Only amped entities in modes 6 and 7 add the effect command after the damage.
		if (amped && (mode == 6 || mode == 7)) {
			runCommandAsEntity(target, "/effect give @s cursedfate:soul_damaged 2 0 true");
		}
	}

	// =========================================================================
	// BLOCK DESTRUCTION HELPERS
	// =========================================================================

	private static void destroyFan(ServerLevel level, Entity entity, double maxForward, double maxHalfWidth,
			double yHalf, double maxHardness) {
		// Breaks every qualifying block in the whole fan in one call. It uses the same fan test as
		// damageFan, applied to the point Vec3.m_82512_ gives for each block position.
		if (!canDestroyTerrain(level))
			return;

		Vec3 dir = getStoredDirection(entity);
		Vec3 right = getRightVector(dir);
		Vec3 up = getUpVector(dir);

		// A half size of maxForward + maxHalfWidth + yHalf bounds every point of the fan whatever
		// the direction, so the scan box covers it, at the cost of many blocks the predicate then
		// rejects.
		AABB area = new AABB(
				entity.m_20185_() - maxForward - maxHalfWidth - yHalf,
				entity.m_20186_() - maxForward - maxHalfWidth - yHalf,
				entity.m_20189_() - maxForward - maxHalfWidth - yHalf,
				entity.m_20185_() + maxForward + maxHalfWidth + yHalf,
				entity.m_20186_() + maxForward + maxHalfWidth + yHalf,
				entity.m_20189_() + maxForward + maxHalfWidth + yHalf);

		destroyBlocksByPredicate(level, area, pos -> {
			Vec3 rel = Vec3.m_82512_(pos).m_82546_(entity.m_20182_());
			double forwardDist = rel.m_82526_(dir);
			double sideDist = rel.m_82526_(right);
			double upDist = rel.m_82526_(up);

			if (forwardDist < 0 || forwardDist > maxForward)
				return false;

			double progress = forwardDist / Math.max(0.001, maxForward);
			double allowedHalfWidth = maxHalfWidth * progress;

			return Math.abs(sideDist) <= allowedHalfWidth && Math.abs(upDist) <= yHalf;
		}, maxHardness);
	}

	/**
	 * Grows the fan's broken region step by step. Each call breaks only blocks whose forward
	 * distance lies between the stored progress and the new front, then keeps the new front under
	 * progressTag. Once the front reaches maxForward, later calls return early.
	 */
	private static void destroyFanWave(ServerLevel level, Entity entity, double maxForward, double maxHalfWidth,
			double yHalf, double maxHardness, int hitAge, double blocksPerTick, String progressTag) {
		if (!canDestroyTerrain(level))
			return;

		// Only the band between the previous and the current wave front is destroyed each tick
		double oldProgress = entity.getPersistentData().m_128459_(progressTag);
		// hitAge + 1 makes the first call, at hitAge 0, already reach blocksPerTick rather than 0.
		double targetProgress = Math.min(maxForward, blocksPerTick * (hitAge + 1));

		// This also covers a tag already at or past the target, so blocks are never scanned
		// backwards.
		if (targetProgress <= oldProgress)
			return;

		entity.getPersistentData().m_128347_(progressTag, targetProgress);

		Vec3 dir = getStoredDirection(entity);
		Vec3 right = getRightVector(dir);
		Vec3 up = getUpVector(dir);

		AABB area = new AABB(
				entity.m_20185_() - maxForward - maxHalfWidth - yHalf,
				entity.m_20186_() - maxForward - maxHalfWidth - yHalf,
				entity.m_20189_() - maxForward - maxHalfWidth - yHalf,
				entity.m_20185_() + maxForward + maxHalfWidth + yHalf,
				entity.m_20186_() + maxForward + maxHalfWidth + yHalf,
				entity.m_20189_() + maxForward + maxHalfWidth + yHalf);

		destroyBlocksByPredicate(level, area, pos -> {
			Vec3 rel = Vec3.m_82512_(pos).m_82546_(entity.m_20182_());
			double forwardDist = rel.m_82526_(dir);
			double sideDist = rel.m_82526_(right);
			double upDist = rel.m_82526_(up);

			if (forwardDist < oldProgress || forwardDist > targetProgress)
				return false;

			double progress = forwardDist / Math.max(0.001, maxForward);
			double allowedHalfWidth = maxHalfWidth * progress;

			return Math.abs(sideDist) <= allowedHalfWidth && Math.abs(upDist) <= yHalf;
		}, maxHardness);
	}

	/**
	 * Breaks every qualifying block in the whole cylinder in one call, testing each block centre
	 * (coordinates + 0.5) against the radius and the vertical span.
	 */
	private static void destroyCylinder(ServerLevel level, Entity entity, double radiusXZ, double yUp, double yDown,
			double maxHardness) {
		if (!canDestroyTerrain(level))
			return;

		AABB area = new AABB(
				entity.m_20185_() - radiusXZ,
				entity.m_20186_() - yDown,
				entity.m_20189_() - radiusXZ,
				entity.m_20185_() + radiusXZ,
				entity.m_20186_() + yUp,
				entity.m_20189_() + radiusXZ);

		destroyBlocksByPredicate(level, area, pos -> {
			double dx = (pos.m_123341_() + 0.5) - entity.m_20185_();
			double dz = (pos.m_123343_() + 0.5) - entity.m_20189_();
			double horizontalDistSq = (dx * dx) + (dz * dz);
			double dy = (pos.m_123342_() + 0.5) - entity.m_20186_();

			return horizontalDistSq <= radiusXZ * radiusXZ && dy <= yUp && dy >= -yDown;
		}, maxHardness);
	}

	/**
	 * Radial counterpart of destroyFanWave: the front grows by blocksPerTick per tick up to
	 * radiusXZ, and each call breaks the ring between the old and new radius. Example for mode 4:
	 * activeAge 3 moves the front from 1.5 to 2.0, so block centres 1.5 to 2.0 blocks out
	 * horizontally are broken.
	 */
	private static void destroyCylinderWave(ServerLevel level, Entity entity, double radiusXZ, double yUp, double yDown,
			double maxHardness, int hitAge, double blocksPerTick, String progressTag) {
		if (!canDestroyTerrain(level))
			return;

		double oldProgress = entity.getPersistentData().m_128459_(progressTag);
		double targetProgress = Math.min(radiusXZ, blocksPerTick * (hitAge + 1));

		if (targetProgress <= oldProgress)
			return;

		entity.getPersistentData().m_128347_(progressTag, targetProgress);

		// The scan box only reaches out to the current front, which keeps early ticks small.
		AABB area = new AABB(
				entity.m_20185_() - targetProgress,
				entity.m_20186_() - yDown,
				entity.m_20189_() - targetProgress,
				entity.m_20185_() + targetProgress,
				entity.m_20186_() + yUp,
				entity.m_20189_() + targetProgress);

		destroyBlocksByPredicate(level, area, pos -> {
			double dx = (pos.m_123341_() + 0.5) - entity.m_20185_();
			double dz = (pos.m_123343_() + 0.5) - entity.m_20189_();
			// Uses the true distance so it can be compared directly with both progress values.
			double dist = Math.sqrt((dx * dx) + (dz * dz));

			double dy = (pos.m_123342_() + 0.5) - entity.m_20186_();

			return dist >= oldProgress && dist <= targetProgress
					&& dy <= yUp && dy >= -yDown;
		}, maxHardness);
	}

	/**
	 * Forward counterpart of destroyFanWave for the mode 6 box: the front moves along the stored
	 * direction, and each call breaks the slab between the old and new forward distance across the
	 * full width and height.
	 */
	private static void destroyRectWave(ServerLevel level, Entity entity, double maxForward, double halfWidth,
			double yUp, double yDown, double maxHardness, int hitAge, double blocksPerTick, String progressTag) {
		if (!canDestroyTerrain(level))
			return;

		double oldProgress = entity.getPersistentData().m_128459_(progressTag);
		double targetProgress = Math.min(maxForward, blocksPerTick * (hitAge + 1));

		if (targetProgress <= oldProgress)
			return;

		entity.getPersistentData().m_128347_(progressTag, targetProgress);

		Vec3 dir = getStoredDirection(entity);
		Vec3 right = getRightVector(dir);
		Vec3 up = getUpVector(dir);

		AABB area = new AABB(
				entity.m_20185_() - maxForward - halfWidth - Math.max(yUp, yDown),
				entity.m_20186_() - maxForward - halfWidth - Math.max(yUp, yDown),
				entity.m_20189_() - maxForward - halfWidth - Math.max(yUp, yDown),
				entity.m_20185_() + maxForward + halfWidth + Math.max(yUp, yDown),
				entity.m_20186_() + maxForward + halfWidth + Math.max(yUp, yDown),
				entity.m_20189_() + maxForward + halfWidth + Math.max(yUp, yDown));

		destroyBlocksByPredicate(level, area, pos -> {
			Vec3 rel = Vec3.m_82512_(pos).m_82546_(entity.m_20182_());
			double forwardDist = rel.m_82526_(dir);
			double sideDist = rel.m_82526_(right);
			double upDist = rel.m_82526_(up);

			return forwardDist >= oldProgress && forwardDist <= targetProgress
					&& Math.abs(sideDist) <= halfWidth
					&& upDist <= yUp && upDist >= -yDown;
		}, maxHardness);
	}

	/**
	 * Walks every integer position in the box, from the floor of each minimum to the ceiling of
	 * each maximum inclusive, so it can reach one layer past the box on each side, and the
	 * predicate decides the real shape. The position test runs before the block state is read,
	 * which skips the lookup for most of the box.
	 */
	private static void destroyBlocksByPredicate(ServerLevel level, AABB area, Predicate<BlockPos> positionFilter,
			double maxHardness) {
		int minX = (int) Math.floor(area.f_82288_);
		int minY = (int) Math.floor(area.f_82289_);
		int minZ = (int) Math.floor(area.f_82290_);
		int maxX = (int) Math.ceil(area.f_82291_);
		int maxY = (int) Math.ceil(area.f_82292_);
		int maxZ = (int) Math.ceil(area.f_82293_);

		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = BlockPos.m_274561_(x, y, z);

					if (!positionFilter.test(pos))
						continue;

					BlockState state = level.m_8055_(pos);

					if (state.m_60795_())
						continue;

					double hardness = state.m_60800_(level, pos);

					// Negative hardness marks unbreakable blocks
					if (hardness < 0 || hardness > maxHardness)
						continue;

					// Example: with maxHardness 2.9, a block of hardness 1.5 is broken and one of
					// 3.0 stays.
					level.m_7471_(pos, false);
				}
			}
		}
	}

	// =========================================================================
	// MATH HELPERS
	// =========================================================================

	private static Vec3 getStoredDirection(Entity entity) {
		// Returns a unit vector built from PhoenixDirX, PhoenixDirY and PhoenixDirZ. If that is
		// near zero (squared length under 1e-9), it falls back to the entity's m_20154_ and then
		// to +Z, so callers always get a normalised direction.
		double x = entity.getPersistentData().m_128459_("PhoenixDirX");
		double y = entity.getPersistentData().m_128459_("PhoenixDirY");
		double z = entity.getPersistentData().m_128459_("PhoenixDirZ");

		Vec3 dir = new Vec3(x, y, z);

		if (dir.m_82556_() < 1.0E-9)
			dir = entity.m_20154_();

		if (dir.m_82556_() < 1.0E-9)
			dir = new Vec3(0, 0, 1);

		return dir.m_82541_();
	}

	private static Vec3 getRightVector(Vec3 dir) {
		Vec3 up = new Vec3(0, 1, 0);

		// When dir is within about 11 degrees of straight up or down (|dot| > 0.98), world up is
		// swapped for the X axis so the product below does not shrink toward zero.
		if (Math.abs(dir.m_82526_(up)) > 0.98)
			up = new Vec3(1, 0, 0);

		Vec3 right = dir.m_82537_(up);

		if (right.m_82556_() < 1.0E-9)
			right = new Vec3(1, 0, 0);

		return right.m_82541_();
	}

	/**
	 * Derives up from getRightVector's result and dir, so the dir, right and up used by the three
	 * projections in the fan and box tests stay consistent with each other.
	 */
	private static Vec3 getUpVector(Vec3 dir) {
		Vec3 right = getRightVector(dir);
		Vec3 up = right.m_82537_(dir);

		if (up.m_82556_() < 1.0E-9)
			up = new Vec3(0, 1, 0);

		return up.m_82541_();
	}

	/**
	 * Limits value to the range [min, max]; used here to find the point of a bounding box closest
	 * to the column's axis.
	 */
	private static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	// =========================================================================
	// PHOTON HELPERS
	// =========================================================================

	private static String photonId(Entity entity, String baseId) {
		// Amped entities use the effect id with _b appended, the variant named in each mode's
		// header.
		return entity.getPersistentData().m_128471_("PhoenixAmped") ? baseId + "_b" : baseId;
	}

	/**
	 * Turns the stored direction into yaw and pitch for the effect command. Example: direction (0,
	 * 0, 1) gives yaw atan2(-1, 0) = -90 and pitch 0, sent as -90 0, and direction (1, 0, 0) gives
	 * 0 and 0.
	 */
	private static void runPhotonFxDynamic(Entity entity, String effectId) {
		Vec3 dir = getStoredDirection(entity);
		double yaw = Math.toDegrees(Math.atan2(-dir.f_82481_, dir.f_82479_));
		// Clamping y to [-1, 1] keeps asin from returning NaN if rounding pushes a normalised
		// component just past 1.
		double pitch = Math.toDegrees(Math.asin(Math.max(-1.0, Math.min(1.0, dir.f_82480_))));

		String command = "/photon fx " + effectId
				+ " entity @s 0 0 0 0"
				+ " " + formatPhoton(yaw)
				+ " " + formatPhoton(pitch)
				+ " 1 1 1 0"
				+ " false false none";

		runCommandAsEntity(entity, command);
	}

	/**
	 * Runs the same command with zero rotation, for the modes whose shape is a vertical cylinder.
	 */
	private static void runPhotonFxPlain(Entity entity, String effectId) {
		String command = "/photon fx " + effectId
				+ " entity @s 0 0 0 0 0 0"
				+ " 1 1 1 0"
				+ " false false none";

		runCommandAsEntity(entity, command);
	}

	/**
	 * Values within 1e-6 of a whole number are written without decimals, and others with three,
	 * using Locale.ROOT so the decimal mark is always a dot. Example: -90.0000001 becomes -90, and
	 * 12.34567 becomes 12.346.
	 */
	private static String formatPhoton(double value) {
		if (Math.abs(value - Math.round(value)) < 0.000001) {
			return Integer.toString((int) Math.round(value));
		}

		return String.format(Locale.ROOT, "%.3f", value);
	}

	// =========================================================================
	// BASIC UTILITY HELPERS
	// =========================================================================

	private static boolean isRoslonFxEntity1(Entity entity) {
		// Compares the registry key's string form with ENTITY_ID; a type with no key gives null
		// and reads as false.
		if (entity == null)
			return false;

		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return id != null && ENTITY_ID.equals(id.toString());
	}

	/**
	 * Finds a game rule key by reflection: it loads the named class, tries
	 * ROSLON_PHOENIX_WORLD_DESTRUCTION and then WORLD_DESTRUCTION, and returns the rule's value
	 * for the first field holding a GameRules.Key. A field holding anything else moves on to the
	 * next name, and a missing class, no matching field, or any throwable ends in false, so
	 * terrain stays intact unless a rule is found and enabled.
	 */
	private static boolean canDestroyTerrain(ServerLevel level) {
		try {
			Class<?> gameRulesClass = Class.forName(
					"com.velnotro.init.CursedfateRoslonPhoenixModGameRules");

			String[] names = new String[] {
					"ROSLON_PHOENIX_WORLD_DESTRUCTION",
					"WORLD_DESTRUCTION"
			};

			for (String name : names) {
				try {
					Field field = gameRulesClass.getField(name);
					Object value = field.get(null);

					if (value instanceof GameRules.Key<?> key) {
						return level.m_46469_().m_46207_((GameRules.Key<GameRules.BooleanValue>) key);
					}
				} catch (Throwable ignored) {
				}
			}

			return false;
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static void runCommandAsEntity(Entity entity, String commandWithSlash) {
		if (entity == null || entity.m_9236_().m_5776_())
			return;

		if (!(entity.m_9236_() instanceof ServerLevel level))
			return;

		CommandSourceStack src = new CommandSourceStack(
				CommandSource.f_80164_,
				entity.m_20182_(),
				entity.m_20155_(),
				level,
				4,
				entity.m_7755_().getString(),
				entity.m_5446_(),
				level.m_7654_(),
				entity);

		// The command's result value is ignored here.
		level.m_7654_().m_129892_().m_230957_(src, commandWithSlash);
	}

	/**
	 * Resolves PhoenixOwnerUUID to an entity in this level. An empty value returns null, and a
	 * malformed string makes UUID.fromString throw, which is caught and also gives null. Every
	 * damage helper stops when this returns null.
	 */
	private static Entity getOwner(ServerLevel level, Entity entity) {
		try {
			String uuid = entity.getPersistentData().m_128461_("PhoenixOwnerUUID");

			if (uuid == null || uuid.isEmpty())
				return null;

			return level.m_8791_(UUID.fromString(uuid));
		} catch (Exception ignored) {
			return null;
		}
	}

	/**
	 * Reads the owner's boost by running a command as the owner. A null owner, a level where
	 * m_5776_ is true, or a level that is not a ServerLevel gives 0, which adds nothing to the
	 * damage.
	 */
	private static double getInnateBoost(Entity owner) {
		if (owner == null || owner.m_9236_().m_5776_())
			return 0.0;

		if (!(owner.m_9236_() instanceof ServerLevel level))
			return 0.0;

		CommandSourceStack src = new CommandSourceStack(
				CommandSource.f_80164_,
				owner.m_20182_(),
				owner.m_20155_(),
				level,
				4,
				owner.m_7755_().getString(),
				owner.m_5446_(),
				level.m_7654_(),
				owner);

		// The command's result value is used as the boost
		return level.m_7654_().m_129892_().m_230957_(
				src,
				"/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost");
	}

	/**
	 * Applies the same rounding rule as formatPhoton, but with two decimals, and produces the
	 * amount the damage command receives. Example: 15.0 becomes 15, 14.5 becomes 14.50, and 14.333
	 * becomes 14.33.
	 */
	private static String formatDamage(double damage) {
		if (Math.abs(damage - Math.round(damage)) < 0.000001) {
			return Integer.toString((int) Math.round(damage));
		}

		return String.format(Locale.ROOT, "%.2f", damage);
	}
}
