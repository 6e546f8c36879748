/*
 * Neutral effect that sets only its category and constructor value and overrides no hooks.
 */
package com.velnotro.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CameraHijackMobEffect extends MobEffect {
	public CameraHijackMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}
}
