/*
 * Neutral effect whose m_6742_ runs PhoenixRotationLockOnEffectActiveTickProcedure, and whose
 * m_6584_ always returns true. EffectsTest expects amplifier 1 to hold the captured angles and
 * amplifier 0 to zero them.
 */
package com.velnotro.potion;

import com.velnotro.procedures.PhoenixRotationLockOnEffectActiveTickProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class PhoenixRotationLockMobEffect extends MobEffect {
	public PhoenixRotationLockMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		PhoenixRotationLockOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
