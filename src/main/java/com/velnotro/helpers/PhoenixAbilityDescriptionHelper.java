package com.velnotro.helpers;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.world.entity.Entity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Centralized ability description helper for Phoenix menu.
 */
public class PhoenixAbilityDescriptionHelper {

    /**
     * Both constants must equal the stored values exactly; String.equals is case-sensitive, so
     * "phoenix" does not match.
     */
    private static final String TECHNIQUE_NAME = "Phoenix";
    private static final String MENU_NAME = "Innate";
    /**
     * Compile-time switch: while it is false, log returns before reading any argument, so nothing
     * is ever written.
     */
    private static final boolean DEBUG_LOGS = false;
    private static final Logger LOGGER = LogManager.getLogger("CF-Phoenix-AbilityDescriptionHelper");

    /**
     * Get ability description for Phoenix menu.
     *
     * @param entity The player entity
     * @param returntextline The line number (1-7)
     * @return Ability description string, or null if not in the Phoenix menu or ability not found
     */
    public static String getDescription(Entity entity, double returntextline) {
        // A null entity yields null for every line and never touches capabilities.
        if (entity == null) {
            log("NULL_ENTITY", null, false, null, returntextline, null);
            return null;
        }

        boolean capPresent = entity.getCapability(
            CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY,
            null
        ).isPresent();

        // When the capability is absent, a fresh PlayerVariables is used so the reads below have
        // an object. Whether it matches then depends on that class's default Technique and Menu.
        CursedfateModVariables.PlayerVariables variables =
            entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
            .orElse(new CursedfateModVariables.PlayerVariables());

        int abilityId = (int) variables.AbilityToBind;
        int line = (int) returntextline;
        // Calling equals on the constant keeps a null Technique or Menu from throwing; null simply
        // fails the match.
        boolean techniqueMatch = TECHNIQUE_NAME.equals(variables.Technique);
        boolean menuMatch = MENU_NAME.equals(variables.Menu);

        // If not in Phoenix mode, return null
        if (!(techniqueMatch && menuMatch)) {
            if (line == 1 && abilityId >= 113 && abilityId <= 118) {
                log("SKIP_TECHNIQUE_MENU_MISMATCH", entity, capPresent, variables, returntextline, null);
            }
            return null;
        }

        // Get description based on ability ID and line number
        String description = getDescriptionByAbility(abilityId, line);
        // For a matching entity, null here means AbilityToBind lies outside 113 to 118. A line
        // outside 1 to 7 gives an empty string instead.
        if (line == 1) {
            if (description != null) {
                log("SET_RETURN", entity, capPresent, variables, returntextline, description);
            } else {
                log("MATCHED_BUT_DESCRIPTION_NULL", entity, capPresent, variables, returntextline, null);
            }
        }
        return description;
    }

    private static void log(
            String stage,
            Entity entity,
            boolean capPresent,
            CursedfateModVariables.PlayerVariables variables,
            double returntextline,
            String description
    ) {
        if (!DEBUG_LOGS) {
            return;
        }
        // A null variables object, as in the NULL_ENTITY stage, is reported as ability -1.0 with
        // menu and technique "null".
        double abilityId = variables == null ? -1.0D : variables.AbilityToBind;
        String menu = variables == null ? "null" : safe(variables.Menu);
        String technique = variables == null ? "null" : safe(variables.Technique);
        LOGGER.info(
                "[AbilityDesc] stage={} match=PHOENIX line={} abilityId={} menu={} technique={} capPresent={} result={}",
                stage,
                returntextline,
                abilityId,
                menu,
                technique,
                capPresent,
                description == null ? "null" : "non-null"
        );
    }

    /**
     * Turns a missing field into the text "null" so every log placeholder shows something.
     */
    private static String safe(String value) {
        return value == null ? "null" : value;
    }

    /**
     * Get description by ability ID and line number.
     *
     * @param abilityId Ability ID (113-118)
     * @param line Line number (1-7)
     * @return Ability description
     */
    private static String getDescriptionByAbility(int abilityId, int line) {
        // Any id other than 113 to 118 returns null, and getDescription passes that straight to
        // its caller.
        return switch (abilityId) {
            case 113 -> getAbility113(line); // Hourai Cinderfall
            case 114 -> getAbility114(line); // Possessed by Phoenix
            case 115 -> getAbility115(line); // Honest Man's Death
            case 116 -> getAbility116(line); // Undying Phoenix Claws
            case 117 -> getAbility117(line); // Maximum Output
            case 118 -> getAbility118(line); // Crimson Lotus Phoenix Furnace
            default -> null;
        };
    }

    // ========== ABILITY 113: HOURAI CINDERFALL ==========
    private static String getAbility113(int line) {
        return switch (line) {
            case 1 -> "§6§lHourai §c§lCinderfall§r: Release a fire arc.";
            case 2 -> "§d§oChant§r: Follow-up fire. §9§oFlow§r: Ring-shaped.";
            case 3 -> "§lMaximum§r: Release a fire wave.";
            case 4 -> "§lM§r&§d§oChant§r: Soul dmg, CE+ §lM§r&§9§oFlow§r: Ring-shaped.";
            case 5 -> "§6§lSuper§r: Throw an explosive fire punch.";
            case 6 -> "§6§lS§r&§d§oChant§r: Soul dmg, CE+ §6§lS§r&§9§oFlow§r: Throw fireball.";
            case 7 -> "";
            default -> "";
        };
    }

    // ========== ABILITY 114: POSSESSED BY PHOENIX ==========
    private static String getAbility114(int line) {
        return switch (line) {
            case 1 -> "§c§lPossessed §6§lby Phoenix§r: Engulf yourself";
            case 2 -> "in flames, sprint. §9§oFlow§r: Drop kick.";
            case 3 -> "§d§oChant§r: Engulf enemies in magma, stun.";
            case 4 -> "§d§oC§r&§9§oFlow§r They explode after.";
            case 5 -> "§lMaximum§r: Dash, faster sprint. §lM§r&§9§oFlow§r: Blink.";
            case 6 -> "§lM§r&§d§oChant§r: AOE stun. §lM§r&§d§oC§r&§9§oFlow§r: Explode after.";
            case 7 -> "§6§lSuper§r: Flight; §6§lS§r&§9§oFlow§r: Fire AOE, bomber flight.";
            default -> "";
        };
    }

    // ========== ABILITY 115: HONEST MAN'S DEATH ==========
    private static String getAbility115(int line) {
        return switch (line) {
            case 1 -> "§e§lHonest Man's §c§lDeath§r: Body fire blast.";
            case 2 -> "§9§oFlow§r: Instant but weaker blast.";
            case 3 -> "§lMaximum§r: Huge range. §lM§r&§9§oFlow§r: Instant, weaker.";
            case 4 -> "§6§lSuper§r: Trap enemies inside a fire ring.";
            case 5 -> "§6§lS§r&§9§oFlow§r: Death fire hug. If you hold it long";
            case 6 -> "enough you will also self-burn, healing";
            case 7 -> "after a moment.";
            default -> "";
        };
    }

    // ========== ABILITY 116: UNDYING PHOENIX CLAWS ==========
    private static String getAbility116(int line) {
        return switch (line) {
            case 1 -> "§6§lUndying §4§lPhoenix Claws§r: Conjure fire";
            case 2 -> "claws, slash enemies. §9§oFlow§r: Apply slow.";
            case 3 -> "§lMaximum§r: Faster slashes and apply slow.";
            case 4 -> "§lM§r&§9§oFlow§r: Dig claws into the ground, raise magma.";
            case 5 -> "§6§lSuper§r: Constantly throw fireballs.";
            case 6 -> "§6§lS§r&§9§oFlow§r: Throw fireballs up chaotically.";
            case 7 -> "";
            default -> "";
        };
    }

    // ========== ABILITY 117: MAXIMUM OUTPUT ==========
    private static String getAbility117(int line) {
        return switch (line) {
            case 1 -> "§6§lMaximum Output §f§l- §c§lImperishable §6§lBody§r:";
            case 2 -> "Heat up, Get overburn stack every 5s.";
            case 3 -> "1-3 stacks: Slowly heal. 4-7: §lMax§r & Buffs.";
            case 4 -> "8: §6§lSuper§r. To get stack 4/8 use ab6 at 3/7.";
            case 5 -> "§9§oFlow§r: Stand still and heal HP.";
            case 6 -> "§8Incomplete Domain§r: Gigantic lava eruption.";
            case 7 -> "§6§oDomain§r: Burn enemies. §6§oD§r&§9§oFlow§r: Domain explodes.";
            default -> "";
        };
    }

    // ========== ABILITY 118: CRIMSON LOTUS PHOENIX FURNACE ==========
    private static String getAbility118(int line) {
        return switch (line) {
            case 1 -> "§c§lCrimson Lotus §6§lPhoenix Furnace§r§r Domain:";
            case 2 -> "§8Sure-hit§r: Enemies cannot regenerate with RCT.";
            case 3 -> "§6§oIncomplete§r: Magma zone, burning enemies in it.";
            case 4 -> "§lMaximum§r 1-3: Fiery railgun shot.";
            case 5 -> "§lMaximum§r 4-7: Huge fire beam.";
            case 6 -> "§lMaximum§r 8: Gigantic fire nova, leave max state.";
            case 7 -> "§lM§r&§9§oFlow§r: Downcast. §lM§r&§9§oF§r&§8Shift§r: Downcast by two.";
            default -> "";
        };
    }

}
