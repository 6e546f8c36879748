/*
 * Registers thirteen status effects under the "velnotro" namespace through one Forge deferred
 * register, each pairing a lowercase name with a supplier that builds the effect object. The
 * suppliers run during registration, not when this class loads. Each handle therefore yields its
 * effect only afterwards, and other code applies an effect by calling get() on its field.
 */
package com.velnotro.init;

import com.velnotro.potion.CameraHijackMobEffect;
import com.velnotro.potion.FastWalkMobEffect;
import com.velnotro.potion.HeatedUpMobEffect;
import com.velnotro.potion.ImmortalMobEffect;
import com.velnotro.potion.LastHitMobEffect;
import com.velnotro.potion.PhoenixDomainShatterMobEffect;
import com.velnotro.potion.PhoenixDomainSuccesfullCancelMobEffect;
import com.velnotro.potion.PhoenixDomainTargetMobEffect;
import com.velnotro.potion.PhoenixDomainUserMobEffect;
import com.velnotro.potion.PhoenixElytraMobEffect;
import com.velnotro.potion.PhoenixHugMobEffect;
import com.velnotro.potion.PhoenixRotationLockMobEffect;
import com.velnotro.potion.SlowWalkMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CursedfateRoslonPhoenixModMobEffects {
	/**
	 * Every entry below calls register on this field, so it must stay the first static field.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS,
			"velnotro");
	/**
	 * This string, joined to "velnotro", forms the effect's saved id. Renaming it changes the id
	 * that worlds and commands use to find the effect.
	 */
	public static final RegistryObject<MobEffect> HEATED_UP = REGISTRY.register("heated_up",
			() -> new HeatedUpMobEffect());
	public static final RegistryObject<MobEffect> SLOW_WALK = REGISTRY.register("slow_walk",
			() -> new SlowWalkMobEffect());
	public static final RegistryObject<MobEffect> FAST_WALK = REGISTRY.register("fast_walk",
			() -> new FastWalkMobEffect());
	public static final RegistryObject<MobEffect> LAST_HIT = REGISTRY.register("last_hit",
			() -> new LastHitMobEffect());
	public static final RegistryObject<MobEffect> PHOENIX_DOMAIN_TARGET = REGISTRY.register("phoenix_domain_target",
			() -> new PhoenixDomainTargetMobEffect());
	public static final RegistryObject<MobEffect> PHOENIX_DOMAIN_USER = REGISTRY.register("phoenix_domain_user",
			() -> new PhoenixDomainUserMobEffect());
	public static final RegistryObject<MobEffect> PHOENIX_DOMAIN_SHATTER = REGISTRY.register("phoenix_domain_shatter",
			() -> new PhoenixDomainShatterMobEffect());
	public static final RegistryObject<MobEffect> CAMERA_HIJACK = REGISTRY.register("camera_hijack",
			() -> new CameraHijackMobEffect());
	/**
	 * Only the string argument sets the id, with its spelling "succesfull". The field name can
	 * change freely without touching saved data.
	 */
	public static final RegistryObject<MobEffect> PHOENIX_DOMAIN_SUCCESFULL_CANCEL = REGISTRY
			.register("phoenix_domain_succesfull_cancel", () -> new PhoenixDomainSuccesfullCancelMobEffect());
	public static final RegistryObject<MobEffect> PHOENIX_ROTATION_LOCK = REGISTRY.register("phoenix_rotation_lock",
			() -> new PhoenixRotationLockMobEffect());
	public static final RegistryObject<MobEffect> PHOENIX_ELYTRA = REGISTRY.register("phoenix_elytra",
			() -> new PhoenixElytraMobEffect());
	public static final RegistryObject<MobEffect> PHOENIX_HUG = REGISTRY.register("phoenix_hug",
			() -> new PhoenixHugMobEffect());
	/**
	 * Each supplier builds a fresh instance. Names must not repeat within this register, because a
	 * duplicate name is rejected when it is registered.
	 */
	public static final RegistryObject<MobEffect> IMMORTAL = REGISTRY.register("immortal", () -> new ImmortalMobEffect());
}
