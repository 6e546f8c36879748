/*
 * Beneficial effect with no hooks; its constructor arguments match ImmortalMobEffect's.
 */
package com.velnotro.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class PhoenixDomainUserMobEffect extends MobEffect {
	public PhoenixDomainUserMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -13312);
	}
}
