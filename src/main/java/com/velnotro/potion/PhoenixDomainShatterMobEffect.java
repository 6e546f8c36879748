/*
 * Neutral effect with no hooks; its constructor value is the same as the successful-cancel
 * effect's.
 */
package com.velnotro.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class PhoenixDomainShatterMobEffect extends MobEffect {
	public PhoenixDomainShatterMobEffect() {
		super(MobEffectCategory.NEUTRAL, -3355444);
	}
}
