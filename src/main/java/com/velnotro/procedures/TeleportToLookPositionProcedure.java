/*
 * Moves the entity toward the point it looks at, capped by a horizontal radius and a vertical
 * limit. clipIgnoringSoftBlocks casts a ray from the eyes that passes through air, replaceable and
 * collisionless blocks until it meets a solid one or ends. The landing point is clamped relative
 * to the entity's position; on a block hit it is recentred on that block and raised toward its top
 * before teleporting.
 */
package com.velnotro.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TeleportToLookPositionProcedure {
    public static void execute(Entity entity, double maxHorizontalSpace, double maxVerticalSpace) {
        if (entity == null)
            return;

        Vec3 eyePos = entity.m_146892_();
        Vec3 look = entity.m_20154_();
        // A near-zero look vector cannot be normalised, so nothing happens.
        if (look.m_82556_() < 1.0E-7D)
            return;
        look = look.m_82541_();

        // Жесткие лимиты пространства разложены на X/Z и Y.
        double limitXZ = Math.max(0.0D, maxHorizontalSpace);
        double limitY = Math.max(0.0D, maxVerticalSpace);
        // Example: limits 6 and 8 give sqrt(36+64)+2 = 12 blocks; the ray always reaches 2 past
        // the limits' diagonal and is never shorter than 1.
        double rayLength = Math.max(1.0D, Math.sqrt((limitXZ * limitXZ) + (limitY * limitY)) + 2.0D);
        Vec3 rayEnd = eyePos.m_82549_(look.m_82490_(rayLength));

        // Луч проходит сквозь мягкие блоки (воздух, заменяемые, без коллизии).
        BlockHitResult hit = clipIgnoringSoftBlocks(entity, eyePos, rayEnd, look);
        // On a miss the target is the ray's end, clamped below like any hit.
        Vec3 candidatePos = hit.m_6662_() == HitResult.Type.BLOCK
                ? hit.m_82450_()
                : rayEnd;

        // Дельта от позиции сущности (а не от глаз).
        double deltaX = candidatePos.f_82479_ - entity.m_20185_();
        double deltaY = candidatePos.f_82480_ - entity.m_20186_();
        double deltaZ = candidatePos.f_82481_ - entity.m_20189_();

        double horizontalDist = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
        // Example: limit 5 and distance 10 give factor 0.5, halving X and Z so the direction is
        // kept; tiny distances are left unscaled.
        if (horizontalDist > limitXZ && horizontalDist > 1.0E-7D) {
            double factor = limitXZ / horizontalDist;
            deltaX *= factor;
            deltaZ *= factor;
        }

        // Vertical movement is clamped on its own to the range -limitY to +limitY.
        if (deltaY > limitY)
            deltaY = limitY;
        if (deltaY < -limitY)
            deltaY = -limitY;

        double nextX = entity.m_20185_() + deltaX;
        double nextY = entity.m_20186_() + deltaY;
        double nextZ = entity.m_20189_() + deltaZ;

        // Если попали в блок, ставим на поверхность найденного блока.
        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            // Centring on the block's X and Z replaces the scaled horizontal delta computed above.
            BlockPos hitPos = hit.m_82425_();
            nextX = hitPos.m_123341_() + 0.5D;
            nextZ = hitPos.m_123343_() + 0.5D;

            // После центрирования снова ограничиваем горизонталь.
            double centeredDeltaX = nextX - entity.m_20185_();
            double centeredDeltaZ = nextZ - entity.m_20189_();
            double centeredHorizontalDist = Math.sqrt(centeredDeltaX * centeredDeltaX + centeredDeltaZ * centeredDeltaZ);
            if (centeredHorizontalDist > limitXZ && centeredHorizontalDist > 1.0E-7D) {
                double factor = limitXZ / centeredHorizontalDist;
                nextX = entity.m_20185_() + (centeredDeltaX * factor);
                nextZ = entity.m_20189_() + (centeredDeltaZ * factor);
            }

            // Берём верх найденного блока с небольшим запасом.
            double blockTopY = hitPos.m_123342_() + 1.05D;

            // Example: a block at y 63 gives 64.05; an entity at y 60 with limitY 3 only reaches
            // 63, which can leave it below the top.
            double yDeltaFromPlayer = blockTopY - entity.m_20186_();
            if (yDeltaFromPlayer > limitY)
                yDeltaFromPlayer = limitY;
            if (yDeltaFromPlayer < -limitY)
                yDeltaFromPlayer = -limitY;
            nextY = entity.m_20186_() + yDeltaFromPlayer;
        }

        entity.m_6021_(nextX, nextY, nextZ);
    }

    /**
     * Clips up to 32 times, restarting 0.05 past each soft block hit along the look, so crossing
     * more than 32 soft blocks ends in a miss at the ray's end.
     */
    private static BlockHitResult clipIgnoringSoftBlocks(Entity entity, Vec3 start, Vec3 end, Vec3 look) {
        Vec3 segmentStart = start;
        for (int i = 0; i < 32; i++) {
            BlockHitResult hit = entity.m_9236_().m_45547_(new ClipContext(
                    segmentStart,
                    end,
                    ClipContext.Block.OUTLINE,
                    ClipContext.Fluid.NONE,
                    entity));

            if (hit.m_6662_() != HitResult.Type.BLOCK)
                return hit;

            BlockState state = entity.m_9236_().m_8055_(hit.m_82425_());
            if (!isSoftPassThroughBlock(state, entity, hit.m_82425_()))
                return hit;

            segmentStart = hit.m_82450_().m_82549_(look.m_82490_(0.05D));
            // When the restart point reaches the end, the ray is reported as a miss there.
            if (segmentStart.m_82557_(end) < 1.0E-6D)
                return BlockHitResult.m_82426_(end, hit.m_82434_(), BlockPos.m_274446_(end));
        }

        // The miss's face is the direction nearest the look vector.
        return BlockHitResult.m_82426_(end, Direction.m_122366_(look.f_82479_, look.f_82480_, look.f_82481_), BlockPos.m_274446_(end));
    }

    private static boolean isSoftPassThroughBlock(BlockState state, Entity entity, BlockPos pos) {
        if (state.m_60795_())
            return true; // воздух

        // Заменяемые блоки, через которые нужно «пролетать».
        if (state.m_247087_())
            return true;

        // Блоки с пустой формой коллизии считаем проходимыми, остальное — препятствие.
        if (state.m_60812_(entity.m_9236_(), pos).m_83281_())
            return true;

        return false;
    }
}
