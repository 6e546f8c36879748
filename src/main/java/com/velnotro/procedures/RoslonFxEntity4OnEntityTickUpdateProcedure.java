/*
 * Drives one FX entity per server tick. Each tick it counts up a life value in the entity's
 * persistent data, pins the entity to its stored spawn point, then runs a timeline chosen by the
 * stored mode; modes other than 1 and 2 get only the counter and the pinning. Mode 1 starts a
 * domain effect, hits every 10 ticks until a cancel flag arrives or 9999 active ticks pass, then
 * despawns 10 ticks later. Mode 2 waits 160 ticks, swaps effects, hits once and despawns. All
 * timeline state lives in Phoenix6* keys, and every visual, effect and damage step is sent as a
 * server command.
 */
package com.velnotro.procedures;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RoslonFxEntity4OnEntityTickUpdateProcedure {
	/**
	 * Compared against target types so that other entities of this same FX type are never damaged.
	 */
	private static final String ENTITY_ID = "velnotro:roslon_fx_entity_4";

	// ================= MODE 1 =================
	private static final int MODE1_WAIT_BEFORE_ACTIVE = 1;
	/**
	 * Ticks between hits, measured from activation; the checks wrap it in Math.max(1, ...) so a
	 * zero here cannot cause a modulo by zero.
	 */
	private static final int MODE1_DAMAGE_INTERVAL = 10;
	private static final int MODE1_ACTIVE_MAX_LIFE = 9999;
	private static final int MODE1_DESPAWN_AFTER_END = 10;
	/**
	 * Duration argument for the /effect give sent to the owner on a cancel; the command also
	 * passes amplifier 0 and true to hide particles.
	 */
	private static final int MODE1_SUCCESS_CANCEL_EFFECT_LENGTH = 40;

	// ---- AOE Mode 1 ----
	private static final double MODE1_AOE_XZ = 28D;
	/**
	 * With the 28-block horizontal radius, the search box runs from 4 blocks below to 23 blocks
	 * above the entity.
	 */
	private static final double MODE1_AOE_Y_UP = 23D;
	private static final double MODE1_AOE_Y_DOWN = 4D;
	/**
	 * The owner's innate boost is divided by this before it is added to base damage, so mode 1
	 * adds a tenth of the boost per hit while mode 2, with divisor 1, adds all of it.
	 */
	private static final double MODE1_INNATE_DIVISOR = 10D;

	// ================= MODE 2 =================
	private static final int MODE2_WAIT_BEFORE_ACTIVE = 160;
	/**
	 * Arming happens this many ticks before activation: with 160 and 1, arming runs at life 159
	 * and activation at life 160.
	 */
	private static final int MODE2_ARM_TICKS_BEFORE_ACTIVE = 1;
	private static final int MODE2_DAMAGE_INTERVAL = 40;
	/**
	 * The window is shorter than the 40-tick interval, so only activeAge 0 passes the modulo check
	 * and mode 2 deals exactly one hit.
	 */
	private static final int MODE2_ACTIVE_TIME = 10;
	private static final int MODE2_DESPAWN_AFTER_END = 30;
	private static final int MODE2_OWNER_EFFECT_LENGTH = 10;
	private static final int MODE2_SUCCESS_CANCEL_EFFECT_LENGTH = 30;

	// ---- AOE Mode 2 ----
	private static final double MODE2_AOE_XZ = 28D;
	private static final double MODE2_AOE_Y_UP = 23D;
	private static final double MODE2_AOE_Y_DOWN = 4D;
	private static final double MODE2_INNATE_DIVISOR = 1D;

	private static final String MODE2_EXPLOSION_SOUND_ID = "velnotro:bigexplosion2";
	private static final float MODE2_EXPLOSION_SOUND_VOLUME = 2.0F;
	private static final float MODE2_EXPLOSION_SOUND_PITCH = 1.0F;

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (!(entity.m_9236_() instanceof ServerLevel serverLevel))
			return;

		// life is the value before this tick's increment, so the first tick sees 0 (the default
		// for a missing key) and both handlers work with that count.
		int life = entity.getPersistentData().m_128451_("Phoenix6Life");
		entity.getPersistentData().m_128405_("Phoenix6Life", life + 1);

		// Pinning happens before the mode branch, so it also covers the ending phase and unknown
		// modes.
		keepEntityFixed(entity);

		int mode = entity.getPersistentData().m_128451_("Phoenix6Mode");
		if (mode == 1) {
			handleMode1(serverLevel, entity, life);
			return;
		}

		if (mode == 2) {
			handleMode2(serverLevel, entity, life);
		}
	}

	/**
	 * Without a cancel, life 0 starts the domain_5 effect, life 1 activates, hits land at lives 1,
	 * 11, 21 and so on, and reaching the age cap or a cancel switches to ending.
	 */
	private static void handleMode1(ServerLevel serverLevel, Entity entity, int life) {
		if (life == 0) {
			runCommandAsEntity(entity, "/photon fx photon:roslon_phoenix_domain_5 entity @s");
		}

		boolean active = entity.getPersistentData().m_128471_("Phoenix6Active");
		boolean ending = entity.getPersistentData().m_128471_("Phoenix6Ending");

		if (!active && !ending && life >= MODE1_WAIT_BEFORE_ACTIVE) {
			entity.getPersistentData().m_128379_("Phoenix6Active", true);
			entity.getPersistentData().m_128405_("Phoenix6ActiveStartedAt", life);
			active = true;
		}

		if (active && !ending) {
			int activeStartedAt = entity.getPersistentData().m_128451_("Phoenix6ActiveStartedAt");
			int activeAge = life - activeStartedAt;

			// A cancel takes effect on the first active tick that sees it; once ending is set this
			// block is skipped, so the effect removal and the owner reward run only once.
			if (entity.getPersistentData().m_128471_("Phoenix6CancelSignal") || activeAge >= MODE1_ACTIVE_MAX_LIFE) {
				boolean canceled = entity.getPersistentData().m_128471_("Phoenix6CancelSignal");

				entity.getPersistentData().m_128379_("Phoenix6Ending", true);
				entity.getPersistentData().m_128379_("Phoenix6Active", false);
				entity.getPersistentData().m_128405_("Phoenix6EndingStartedAt", life);

				runCommandAsEntity(entity, "/photon fx remove entity @s false photon:roslon_phoenix_domain_5");

				if (canceled) {
					Entity owner = getOwner(serverLevel, entity);
					if (owner != null) {
						runCommandAsEntity(owner,
								"/effect give @s velnotro:phoenix_domain_succesfull_cancel "
										+ MODE1_SUCCESS_CANCEL_EFFECT_LENGTH + " 0 true");
					}
				}
				// Returning skips this tick's hit and despawn check, so the countdown starts on
				// the next tick with endingAge 1.
				return;
			}

			if (activeAge >= 0 && activeAge % Math.max(1, MODE1_DAMAGE_INTERVAL) == 0) {
				applyAreaDamage(serverLevel, entity, MODE1_AOE_XZ, MODE1_AOE_Y_UP, MODE1_AOE_Y_DOWN,
						MODE1_INNATE_DIVISOR);
			}
		}

		if (entity.getPersistentData().m_128471_("Phoenix6Ending")) {
			int endingStartedAt = entity.getPersistentData().m_128451_("Phoenix6EndingStartedAt");
			int endingAge = life - endingStartedAt;
			// For example, ending set at life 50 removes the entity at life 60.
			if (endingAge >= MODE1_DESPAWN_AFTER_END) {
				entity.m_146870_();
			}
		}
	}

	/**
	 * Without a cancel: life 0 starts domain_6, life 159 arms, life 160 activates with the
	 * explosion sound and the single hit, life 170 starts ending, and the entity is removed at
	 * life 200.
	 */
	private static void handleMode2(ServerLevel serverLevel, Entity entity, int life) {
		if (life == 0) {
			runCommandAsEntity(entity, "/photon fx photon:roslon_phoenix_domain_6 entity @s");
		}

		boolean active = entity.getPersistentData().m_128471_("Phoenix6Active");
		boolean ending = entity.getPersistentData().m_128471_("Phoenix6Ending");
		boolean canceledPreActive = entity.getPersistentData().m_128471_("Phoenix6CanceledPreActive");
		// Armed and canceledPreActive are set at most once and never cleared in this method, so
		// they gate one-shot branches.
		boolean armed = entity.getPersistentData().m_128471_("Phoenix6Armed");

		// Если сигнал отмены пришёл ДО активации центра
		if (!active && !ending && !armed && !canceledPreActive && entity.getPersistentData().m_128471_("Phoenix6CancelSignal")) {
			// A cancel counts only before arming; after Phoenix6Armed is set this branch cannot
			// run, and nothing else in mode 2 reads the cancel flag. Ending is set directly,
			// skipping the active phase, and removal follows 30 ticks later.
			entity.getPersistentData().m_128379_("Phoenix6CanceledPreActive", true);
			entity.getPersistentData().m_128379_("Phoenix6Ending", true);
			entity.getPersistentData().m_128405_("Phoenix6EndingStartedAt", life);

			// Мгновенно убираем fx mode 6
			runCommandAsEntity(entity, "/photon fx remove entity @s false photon:roslon_phoenix_domain_6");

			// 30 тиков сразу кидаем владельцу отмены
			Entity owner = getOwner(serverLevel, entity);
			if (owner != null) {
				runCommandAsEntity(owner,
						"/effect give @s velnotro:phoenix_domain_succesfull_cancel "
								+ MODE2_SUCCESS_CANCEL_EFFECT_LENGTH + " 0 true");
			}
			return;
		}

		// за 1 тик до активации убираем mode 6, включаем mode 7 и даём shatter
		int armStartLife = Math.max(0, MODE2_WAIT_BEFORE_ACTIVE - MODE2_ARM_TICKS_BEFORE_ACTIVE);

		// Runs once, at life 159 with the current constants; the entity's own removal of domain_6
		// and the start of domain_7 at its block happen here, one tick before the blast.
		if (!active && !ending && !canceledPreActive && !armed && life >= armStartLife) {
			entity.getPersistentData().m_128379_("Phoenix6Armed", true);
			armed = true;

			// mode 6 больше не нужен заранее
			runCommandAsEntity(entity, "/photon fx remove entity @s false photon:roslon_phoenix_domain_6");

			// mode 7 появляется перед взрывом
			runCommandAsEntity(entity, "/photon fx photon:roslon_phoenix_domain_7 block ~ ~ ~");

			Entity owner = getOwner(serverLevel, entity);
			if (owner != null) {
				runCommandAsEntity(owner,
						"/effect give @s velnotro:phoenix_domain_shatter "
								+ MODE2_OWNER_EFFECT_LENGTH + " 0 true");
			}
		}

		// Activation does not check armed; with an arm offset of 0, arming and activation would
		// both run on life 160, arming first.
		if (!active && !ending && !canceledPreActive && life >= MODE2_WAIT_BEFORE_ACTIVE) {
			entity.getPersistentData().m_128379_("Phoenix6Active", true);
			entity.getPersistentData().m_128405_("Phoenix6ActiveStartedAt", life);
			active = true;

			playConfiguredSound(serverLevel, entity, MODE2_EXPLOSION_SOUND_ID, MODE2_EXPLOSION_SOUND_VOLUME,
					MODE2_EXPLOSION_SOUND_PITCH);
		}

		if (active && !ending) {
			int activeStartedAt = entity.getPersistentData().m_128451_("Phoenix6ActiveStartedAt");
			int activeAge = life - activeStartedAt;

			// With activation at life 160 and a 10-tick window, ending begins at life 170; the
			// return skips this tick's despawn check.
			if (activeAge >= MODE2_ACTIVE_TIME) {
				entity.getPersistentData().m_128379_("Phoenix6Ending", true);
				entity.getPersistentData().m_128379_("Phoenix6Active", false);
				entity.getPersistentData().m_128405_("Phoenix6EndingStartedAt", life);
				return;
			}

			if (activeAge >= 0 && activeAge % Math.max(1, MODE2_DAMAGE_INTERVAL) == 0) {
				applyAreaDamage(serverLevel, entity, MODE2_AOE_XZ, MODE2_AOE_Y_UP, MODE2_AOE_Y_DOWN,
						MODE2_INNATE_DIVISOR);
			}
		}

		if (entity.getPersistentData().m_128471_("Phoenix6Ending")) {
			int endingStartedAt = entity.getPersistentData().m_128451_("Phoenix6EndingStartedAt");
			int endingAge = life - endingStartedAt;
			// Covers both routes into ending, the pre-active cancel and the expired window; each
			// waits 30 ticks from its own start.
			if (endingAge >= MODE2_DESPAWN_AFTER_END) {
				entity.m_146870_();
			}
		}
	}

	/**
	 * Looks the sound up in the Forge registry and stays silent if the id is blank or
	 * unregistered; it plays at the entity's block position in the players category, with null
	 * passed as the first argument.
	 */
	private static void playConfiguredSound(ServerLevel serverLevel, Entity entity, String soundId, float volume,
			float pitch) {
		if (entity == null || soundId == null || soundId.isBlank())
			return;

		SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(soundId));
		if (soundEvent == null)
			return;

		serverLevel.m_5594_(null,
				BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
				soundEvent,
				SoundSource.PLAYERS,
				volume,
				pitch);
	}

	/**
	 * Runs every tick before any mode logic and moves the entity back to the spawn coordinates
	 * stored at spawn, so any push lasts at most one tick; missing keys read as 0.0.
	 */
	private static void keepEntityFixed(Entity entity) {
		entity.m_20256_(Vec3.f_82478_);
		entity.f_19794_ = true;
		entity.m_20242_(true);
		entity.f_19864_ = true;

		double sx = entity.getPersistentData().m_128459_("Phoenix6SpawnX");
		double sy = entity.getPersistentData().m_128459_("Phoenix6SpawnY");
		double sz = entity.getPersistentData().m_128459_("Phoenix6SpawnZ");
		entity.m_6021_(sx, sy, sz);
	}

	/**
	 * Does nothing when the owner cannot be resolved, since both the boost lookup and the damage
	 * command need it. For example, base 5, boost 20 and divisor 10 give 7.0, sent as "7"; with
	 * divisor 1 the same values give 25.
	 */
	private static void applyAreaDamage(ServerLevel serverLevel, Entity entity, double aoeXZ, double aoeYUp,
			double aoeYDown, double innateDivisor) {
		Entity owner = getOwner(serverLevel, entity);
		if (owner == null)
			return;

		// A zero or negative divisor falls back to 1, so the boost is never divided by zero.
		double div = innateDivisor <= 0.0D ? 1.0D : innateDivisor;
		double baseDamage = entity.getPersistentData().m_128459_("Phoenix6BaseDamage");
		double innateDamage = baseDamage + (getInnateBoost(owner) / div);
		String damageStr = formatDamage(innateDamage);

		// The box is a coarse query. The filter keeps only living entities that carry the
		// domain-target effect, drops the FX entity itself, its owner and others of this FX type,
		// and trims the box to a vertical cylinder.
		List<Entity> targets = serverLevel.m_6443_(
				Entity.class,
				new AABB(
						entity.m_20185_() - aoeXZ, entity.m_20186_() - aoeYDown, entity.m_20189_() - aoeXZ,
						entity.m_20185_() + aoeXZ, entity.m_20186_() + aoeYUp, entity.m_20189_() + aoeXZ),
				e -> e != null
						&& e.m_6084_()
						&& e != entity
						&& e != owner
						&& e instanceof LivingEntity livingTarget
						&& hasPhoenixDomainTarget(livingTarget)
						&& !isPhoenixFxEntity4(e)
						&& isInsideCylinder(entity, e, aoeXZ));

		for (Entity target : targets) {
			if (target instanceof LivingEntity living) {
				living.f_19802_ = 0;
				living.f_20916_ = 0;
				living.f_20917_ = 0;
			}

			// The owner is named by UUID, a single command argument whatever its display name.
			runCommandAsEntity(target,
					"/cursedfate Addon DealDamageInnate @s " + owner.m_20149_() + " " + damageStr);
		}
	}

	/**
	 * Uses horizontal distance only, compared squared to avoid a square root. Radius 28 gives 784,
	 * so a target 20 blocks off on both X and Z (800) is rejected even though it lies inside the
	 * box.
	 */
	private static boolean isInsideCylinder(Entity center, Entity target, double xz) {
		double dx = target.m_20185_() - center.m_20185_();
		double dz = target.m_20189_() - center.m_20189_();
		return (dx * dx + dz * dz) <= (xz * xz);
	}

	/**
	 * The effect is looked up on every call; if it is not registered, no target qualifies and no
	 * damage is dealt.
	 */
	private static boolean hasPhoenixDomainTarget(LivingEntity living) {
		MobEffect targetEffect = ForgeRegistries.MOB_EFFECTS
				.getValue(new ResourceLocation("velnotro:phoenix_domain_target"));
		return targetEffect != null && living.m_21023_(targetEffect);
	}

	private static boolean isPhoenixFxEntity4(Entity entity) {
		if (entity == null)
			return false;

		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return key != null && ENTITY_ID.equals(key.toString());
	}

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
				entity);

		serverLevel.m_7654_().m_129892_().m_230957_(source, command);
	}

	/**
	 * A missing or empty UUID string gives null. A malformed one makes UUID.fromString throw,
	 * which the catch also turns into null; callers then skip owner effects and damage.
	 */
	private static Entity getOwner(ServerLevel serverLevel, Entity entity) {
		try {
			String ownerUuid = entity.getPersistentData().m_128461_("Phoenix6OwnerUUID");
			if (ownerUuid == null || ownerUuid.isEmpty())
				return null;
			return serverLevel.m_8791_(UUID.fromString(ownerUuid));
		} catch (Exception ignored) {
			return null;
		}
	}

	/**
	 * The boost is the integer returned from dispatching a datapack command as the owner; only
	 * that integer is used, so there is no fractional part.
	 */
	private static double getInnateBoost(Entity owner) {
		if (owner == null || owner.m_9236_().m_5776_())
			return 0.0;

		if (!(owner.m_9236_() instanceof ServerLevel serverLevel))
			return 0.0;

		CommandSourceStack source = new CommandSourceStack(
				CommandSource.f_80164_,
				owner.m_20182_(),
				owner.m_20155_(),
				serverLevel,
				4,
				owner.m_7755_().getString(),
				owner.m_5446_(),
				serverLevel.m_7654_(),
				owner);

		int result = serverLevel.m_7654_().m_129892_()
				.m_230957_(source, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost");

		return result;
	}

	/**
	 * Whole numbers within 1e-6 print without decimals, so 7.0000001 gives "7". Other values use
	 * two places with Locale.ROOT so the separator is a dot: 7.256 gives "7.26".
	 */
	private static String formatDamage(double damage) {
		if (Math.abs(damage - Math.round(damage)) < 1.0E-6D) {
			return Integer.toString((int) Math.round(damage));
		}
		return String.format(Locale.ROOT, "%.2f", damage);
	}
}
