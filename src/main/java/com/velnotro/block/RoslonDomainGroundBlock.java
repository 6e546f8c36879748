/*
 * Declares a floor block with a fixed sound type, a negative hardness and a very large resistance
 * value, plus one constant light value for every placement.
 */
package com.velnotro.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

// Simple decorative block for the domain floor.
public class RoslonDomainGroundBlock extends Block {
    public RoslonDomainGroundBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_279557_)
                .m_60913_(-1.0f, 3600000.0f)); // Unbreakable like bedrock.
    }

    @Override
    public int m_7753_(BlockState st, BlockGetter world, BlockPos pos) {
        // The state, world and position arguments are ignored, so every copy of this block returns
        // the same 15.
        return 15; // Fully blocks light.
    }
}
