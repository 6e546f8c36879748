// Stand-in for Minecraft's Direction: the six axis directions.
package net.minecraft.core;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int x;
	private final int y;
	private final int z;

	Direction(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static Direction m_122366_(double dx, double dy, double dz) {
		Direction best = NORTH;
		double max = Float.MIN_VALUE;
		for (Direction d : values()) {
			double dot = dx * d.x + dy * d.y + dz * d.z;
			if (dot > max) {
				max = dot;
				best = d;
			}
		}
		return best;
	}

	/** The horizontal direction a yaw faces (south at 0, west at 90). */
	public static Direction fromYRot(double yRot) {
		return new Direction[] { SOUTH, WEST, NORTH, EAST }[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
	}
}
