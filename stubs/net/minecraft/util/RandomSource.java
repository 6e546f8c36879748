// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	/**
	 * Only this one draw exists here; the game's interface has many more.
	 */
	double m_188500_();

	static RandomSource create() {
		Random random = new Random();
		return random::nextDouble;
	}
}
