/*
 * Harmful effect that sets only its category and constructor value and overrides no hooks.
 */
package com.velnotro.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class HeatedUpMobEffect extends MobEffect {
	public HeatedUpMobEffect() {
		super(MobEffectCategory.HARMFUL, -39424);
	}
}
