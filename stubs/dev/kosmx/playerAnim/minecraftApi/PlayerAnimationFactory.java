// Stand-in for PlayerAnimator's PlayerAnimationFactory: what makes a client player's animation layer, and the registry of them.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.LinkedHashMap;
import java.util.Map;

import dev.kosmx.playerAnim.api.layered.IAnimation;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface PlayerAnimationFactory {
	FactoryHolder ANIMATION_DATA_FACTORY = new FactoryHolder();

	IAnimation invoke(AbstractClientPlayer player);

	class FactoryHolder {
		private final Map<ResourceLocation, PlayerAnimationFactory> factories = new LinkedHashMap<>();

		/** The priority orders the layers of the game's animation stack; the stand-in keeps no stack. */
		public void registerFactory(ResourceLocation id, int priority, PlayerAnimationFactory factory) {
			factories.put(id, factory);
		}

		/** Runs every factory for a client player, keeping each layer made under its id. */
		public void prepareAnimations(AbstractClientPlayer player, Map<ResourceLocation, IAnimation> animationMap) {
			factories.forEach((id, factory) -> {
				IAnimation animation = factory.invoke(player);
				if (animation != null)
					animationMap.put(id, animation);
			});
		}
	}
}
