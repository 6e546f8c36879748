/*
 * Declares the sound events the mod adds under the velnotro namespace and collects them in one
 * deferred register. Each public field holds a RegistryObject handle. The handle's supplier builds
 * the SoundEvent only when Forge fires the sound-event registry, so other classes can reference
 * the handles in static code before the sounds exist. Callers play a sound through get() on a
 * field. That works only after REGISTRY has been attached to the mod event bus and registration
 * has run; before then get() throws.
 */
package com.velnotro.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds no instance state. All members are static and are initialised in declaration order when
 * the class loads, so REGISTRY must stay above the fields that register into it, or those calls
 * would hit a null register.
 */
public class CursedfateRoslonPhoenixModSounds {
	/**
	 * Targets Forge's sound-event registry with mod id velnotro, so every path below becomes
	 * velnotro:<path>. Nothing reaches the game registry until REGISTRY.register(eventBus) is
	 * called during mod construction. Adding entries after the registry event has fired throws.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "velnotro");
	/**
	 * The first argument is the registry path, and the ResourceLocation path inside the supplier
	 * must name the same id: for SILENCE both give velnotro:silence. The SoundEvent is wrapped in
	 * a lambda so it is built during registration rather than at class load. On the client,
	 * velnotro:silence is resolved to audio through the matching entry in the mod's sounds.json
	 * resources.
	 */
	public static final RegistryObject<SoundEvent> SILENCE = REGISTRY.register("silence", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "silence")));
	public static final RegistryObject<SoundEvent> TENKAI = REGISTRY.register("tenkai", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "tenkai")));
	public static final RegistryObject<SoundEvent> DOMAIN_MUSIC = REGISTRY.register("domain_music", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "domain_music")));
	public static final RegistryObject<SoundEvent> MAXOUTPUT_MUSIC = REGISTRY.register("maxoutput_music", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "maxoutput_music")));
	/**
	 * Split across two lines only for length; it registers velnotro:domain_incomplete_music the
	 * same way as the single-line entries.
	 */
	public static final RegistryObject<SoundEvent> DOMAIN_INCOMPLETE_MUSIC = REGISTRY.register("domain_incomplete_music",
			() -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "domain_incomplete_music")));
	public static final RegistryObject<SoundEvent> DOMAIN_START1 = REGISTRY.register("domain_start1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "domain_start1")));
	/**
	 * Short paths like ab1 are used verbatim as ids. Changing the string changes the registered id
	 * and breaks every sounds.json entry or /playsound use of velnotro:ab1. Renaming the Java
	 * field affects only Java references.
	 */
	public static final RegistryObject<SoundEvent> AB1 = REGISTRY.register("ab1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "ab1")));
	public static final RegistryObject<SoundEvent> FIRE_HIT = REGISTRY.register("fire_hit", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "fire_hit")));
	/**
	 * Numbered names are separate registry entries, not variants of one event. OBSIDIAN_PRISION1
	 * through OBSIDIAN_PRISION4 give four distinct ids, even though the fourth is declared further
	 * down; declaration order only sets the order in which the entries are registered.
	 */
	public static final RegistryObject<SoundEvent> OBSIDIAN_PRISION1 = REGISTRY.register("obsidian_prision1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "obsidian_prision1")));
	public static final RegistryObject<SoundEvent> OBSIDIAN_PRISION2 = REGISTRY.register("obsidian_prision2", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "obsidian_prision2")));
	public static final RegistryObject<SoundEvent> OBSIDIAN_PRISION3 = REGISTRY.register("obsidian_prision3", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "obsidian_prision3")));
	public static final RegistryObject<SoundEvent> CLAWS1 = REGISTRY.register("claws1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "claws1")));
	public static final RegistryObject<SoundEvent> CLAWS2 = REGISTRY.register("claws2", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "claws2")));
	public static final RegistryObject<SoundEvent> TELEPORT = REGISTRY.register("teleport", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "teleport")));
	public static final RegistryObject<SoundEvent> AB1MAX = REGISTRY.register("ab1max", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "ab1max")));
	public static final RegistryObject<SoundEvent> FIRECLAWHIT = REGISTRY.register("fireclawhit", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "fireclawhit")));
	public static final RegistryObject<SoundEvent> FLAME_DASH = REGISTRY.register("flame_dash", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "flame_dash")));
	public static final RegistryObject<SoundEvent> FLAME_DASH2 = REGISTRY.register("flame_dash2", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "flame_dash2")));
	public static final RegistryObject<SoundEvent> OBSIDIAN_PRISION4 = REGISTRY.register("obsidian_prision4", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "obsidian_prision4")));
	public static final RegistryObject<SoundEvent> SPRINT = REGISTRY.register("sprint", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "sprint")));
	public static final RegistryObject<SoundEvent> REGENERATION1 = REGISTRY.register("regeneration1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "regeneration1")));
	public static final RegistryObject<SoundEvent> REGENERATION2 = REGISTRY.register("regeneration2", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "regeneration2")));
	/**
	 * Each id here must be spelled exactly as the sounds.json key; a mismatch such as ab3longmax2
	 * versus ab3long_max2 registers an event that plays nothing.
	 */
	public static final RegistryObject<SoundEvent> AB3LONGMAX2 = REGISTRY.register("ab3longmax2", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "ab3longmax2")));
	public static final RegistryObject<SoundEvent> AB3 = REGISTRY.register("ab3", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "ab3")));
	public static final RegistryObject<SoundEvent> AB3LOAD = REGISTRY.register("ab3load", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "ab3load")));
	public static final RegistryObject<SoundEvent> BIGEXPLOSION1 = REGISTRY.register("bigexplosion1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "bigexplosion1")));
	public static final RegistryObject<SoundEvent> BIGEXPLOSION2 = REGISTRY.register("bigexplosion2", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "bigexplosion2")));
	public static final RegistryObject<SoundEvent> WINGHIT = REGISTRY.register("winghit", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "winghit")));
	public static final RegistryObject<SoundEvent> LASER_HIT = REGISTRY.register("laser_hit", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "laser_hit")));
	public static final RegistryObject<SoundEvent> LASER_LOAD = REGISTRY.register("laser_load", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "laser_load")));
	public static final RegistryObject<SoundEvent> FIRE_FOLLOWUP = REGISTRY.register("fire_followup", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "fire_followup")));
	public static final RegistryObject<SoundEvent> GROUNDCRACK = REGISTRY.register("groundcrack", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "groundcrack")));
	public static final RegistryObject<SoundEvent> MAGMA_EXPLOSION1 = REGISTRY.register("magma_explosion1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "magma_explosion1")));
	public static final RegistryObject<SoundEvent> MAGMA_EXPLOSION2 = REGISTRY.register("magma_explosion2", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "magma_explosion2")));
	public static final RegistryObject<SoundEvent> DOMAIN_LOAD = REGISTRY.register("domain_load", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "domain_load")));
	public static final RegistryObject<SoundEvent> LONG_BURN = REGISTRY.register("long_burn", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "long_burn")));
	public static final RegistryObject<SoundEvent> DOMAIN_SIZZLE = REGISTRY.register("domain_sizzle", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "domain_sizzle")));
	public static final RegistryObject<SoundEvent> BIGLASER = REGISTRY.register("biglaser", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "biglaser")));
	public static final RegistryObject<SoundEvent> BIGLASER1 = REGISTRY.register("biglaser1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "biglaser1")));
	public static final RegistryObject<SoundEvent> SUNBURST = REGISTRY.register("sunburst", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "sunburst")));
	public static final RegistryObject<SoundEvent> SUNBURST1 = REGISTRY.register("sunburst1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "sunburst1")));
	public static final RegistryObject<SoundEvent> FIREPUNCH = REGISTRY.register("firepunch", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "firepunch")));
	public static final RegistryObject<SoundEvent> SUNBURST2 = REGISTRY.register("sunburst2", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "sunburst2")));
	public static final RegistryObject<SoundEvent> WINGHIT2 = REGISTRY.register("winghit2", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "winghit2")));
	public static final RegistryObject<SoundEvent> FIREPUNCH1 = REGISTRY.register("firepunch1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "firepunch1")));
	public static final RegistryObject<SoundEvent> EXTINGUISH = REGISTRY.register("extinguish", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "extinguish")));
	public static final RegistryObject<SoundEvent> AB3FLOW = REGISTRY.register("ab3flow", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "ab3flow")));
	public static final RegistryObject<SoundEvent> AB1SUPERFLOW1 = REGISTRY.register("ab1superflow1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "ab1superflow1")));
	/**
	 * Registered like every other entry; whether the sound repeats is decided by how the caller
	 * plays it and by its sounds.json definition, not by anything here.
	 */
	public static final RegistryObject<SoundEvent> AB1SUPERFLOW_LOOP = REGISTRY.register("ab1superflow_loop", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "ab1superflow_loop")));
	public static final RegistryObject<SoundEvent> SMALLEXP1 = REGISTRY.register("smallexp1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "smallexp1")));
	public static final RegistryObject<SoundEvent> BIGHIT = REGISTRY.register("bighit", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "bighit")));
	public static final RegistryObject<SoundEvent> SUPERCAGE = REGISTRY.register("supercage", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "supercage")));
	public static final RegistryObject<SoundEvent> BAMBOO1 = REGISTRY.register("bamboo1", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "bamboo1")));
	/**
	 * A new sound needs one more line in this pattern with a unique path. Repeating a path, such
	 * as a second "bighitfire", makes the deferred register throw while the class initialises.
	 */
	public static final RegistryObject<SoundEvent> BIGHITFIRE = REGISTRY.register("bighitfire", () -> SoundEvent.m_262824_(new ResourceLocation("velnotro", "bighitfire")));
}
