package com.velnotro.block.entity;

import com.velnotro.registry.CursedfateRoslonPhoenixBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// Block entity for the domain with no logic of its own.
public class RoslonDomainBlockEntity extends BlockEntity {

    /**
     * The type comes from the registry entry, so that entry must be registered before any instance
     * is built.
     */
    public RoslonDomainBlockEntity(BlockPos pos, BlockState state) {
        super(CursedfateRoslonPhoenixBlockEntities.ROSLON_DOMAIN.get(), pos, state);
    }
}
