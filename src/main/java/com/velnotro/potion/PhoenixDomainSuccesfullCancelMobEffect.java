/*
 * Neutral effect with no hooks; FxAbilitiesTest expects the player to have it after cancelling the
 * FX 4 domain.
 */
package com.velnotro.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class PhoenixDomainSuccesfullCancelMobEffect extends MobEffect {
	public PhoenixDomainSuccesfullCancelMobEffect() {
		super(MobEffectCategory.NEUTRAL, -3355444);
	}
}
