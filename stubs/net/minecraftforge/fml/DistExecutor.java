// Stand-in for FML's DistExecutor: runs code meant for one side; client and server share this JVM, as in single-player.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
	public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
		// Always acts as the client here; Forge checks the running side.
		if (dist == Dist.CLIENT)
			toRun.get().run();
	}
}
