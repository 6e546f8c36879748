/*
 * Returns the entity's RoslonPhoenixFormStacks from its player-variables capability, using a fresh
 * PlayerVariables when absent, and 0 for a null entity.
 */
package com.velnotro.procedures;

import com.velnotro.network.CursedfateRoslonPhoenixModVariables;

import net.minecraft.world.entity.Entity;

public class ReturnPhoenixStacksProcedure {
    public static double execute(Entity entity) {
        if (entity == null)
            return 0;
        return (entity.getCapability(CursedfateRoslonPhoenixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CursedfateRoslonPhoenixModVariables.PlayerVariables()).RoslonPhoenixFormStacks);
    }
}
