/*
 * This block carries the same sound, strength and m_7753_ value as DummyDomainBlock. It also
 * implements EntityBlock, so each placed copy gets its own RoslonDomainBlockEntity. The example
 * reads that entity back after setting the block at a position.
 */
package com.velnotro.block;

import com.velnotro.block.entity.RoslonDomainBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

// Domain block with the wall's properties; its block entity is drawn by RoslonDomainBlockRenderer.
public class RoslonDomainBlock extends Block implements EntityBlock {
    /**
     * The strength call takes -1.0 first and 3600000.0 second.
     */
    public RoslonDomainBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_279557_)
                .m_60913_(-1.0f, 3600000.0f)); // Unbreakable like bedrock.
    }

    @Override
    public int m_7753_(BlockState st, BlockGetter world, BlockPos pos) {
        return 15; // Fully blocks light.
    }

    /**
     * This runs for each placement with that position and state. A new RoslonDomainBlockEntity is
     * built every time, so no entity is shared between two placed blocks.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RoslonDomainBlockEntity(pos, state);
    }
}
