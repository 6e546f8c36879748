/*
 * Scans the integer bounding box of an ellipsoid whose vertical radius can differ above and below
 * the centre, then tests each block's centre against the normalized ellipsoid equation. A block
 * passes when the sum of its three squared normalized offsets is at most 1.
 */
package com.velnotro.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Removes every non-air, breakable block inside an ellipsoid around the given point.
 * Blocks are removed directly, without drops.
 */
public class DestroyBlocksInSphereProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, double radiusXZ, double radiusYUp,
			double radiusYDown) {
		if (world == null)
			return;
		// radiusXZ divides nx and nz below, so a non-positive value ends the call. A single
		// non-positive vertical radius is allowed and removes only that half.
		if (radiusXZ <= 0.0)
			return;
		if (radiusYUp <= 0.0 && radiusYDown <= 0.0)
			return;

		// Clamping keeps a negative half-radius from inverting the box bounds.
		double safeYUp = Math.max(0.0, radiusYUp);
		double safeYDown = Math.max(0.0, radiusYDown);

		int minX = (int) Math.floor(x - radiusXZ);
		int maxX = (int) Math.ceil(x + radiusXZ);
		int minY = (int) Math.floor(y - safeYDown);
		int maxY = (int) Math.ceil(y + safeYUp);
		int minZ = (int) Math.floor(z - radiusXZ);
		int maxZ = (int) Math.ceil(z + radiusXZ);

		for (int xx = minX; xx <= maxX; xx++) {
			for (int yy = minY; yy <= maxY; yy++) {
				for (int zz = minZ; zz <= maxZ; zz++) {
					double dx = (xx + 0.5) - x;
					double dy = (yy + 0.5) - y;
					double dz = (zz + 0.5) - z;

					// Block centres exactly level with the centre use the upward radius. If that
					// radius is 0, the centre layer is skipped even when the downward radius is
					// positive.
					double usedRadiusY = dy >= 0.0 ? safeYUp : safeYDown;
					if (usedRadiusY <= 0.0)
						continue;

					double nx = dx / radiusXZ;
					double ny = Math.abs(dy) / usedRadiusY;
					double nz = dz / radiusXZ;
					// Example with centre (0.5, 64.5, 0.5), radiusXZ 2 and radiusYUp 3: block
					// (2,64,0) gives nx 1 and a sum of exactly 1.0, so it is kept. Block (2,65,0)
					// adds ny 1/3, giving about 1.11, so it is skipped.
					if ((nx * nx + ny * ny + nz * nz) > 1.0)
						continue;
					BlockPos pos = BlockPos.m_274561_(xx, yy, zz);
					BlockState state = world.m_8055_(pos);
					if (state.m_60795_())
						continue;
					// A negative destroy speed marks unbreakable blocks, and these are left in
					// place.
					if (state.m_60800_(world, pos) < 0.0f)
						continue;
					world.m_7471_(pos, false);
				}
			}
		}
	}
}
