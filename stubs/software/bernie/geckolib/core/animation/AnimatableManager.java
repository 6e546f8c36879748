// Stand-in for GeckoLib's AnimatableManager: only its controller registrar, which animatables are handed.
package software.bernie.geckolib.core.animation;

public class AnimatableManager {
	public static class ControllerRegistrar {
	}
}
