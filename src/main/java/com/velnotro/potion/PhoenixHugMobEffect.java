/*
 * Neutral effect whose m_6742_ runs PhoenixHugOnEffectActiveTickProcedure on the entity, and whose
 * m_6584_ always returns true. EffectsTest expects nearby living entities to be pulled toward a
 * hold point.
 */
package com.velnotro.potion;

import com.velnotro.procedures.PhoenixHugOnEffectActiveTickProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class PhoenixHugMobEffect extends MobEffect {
	public PhoenixHugMobEffect() {
		super(MobEffectCategory.NEUTRAL, -26368);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		PhoenixHugOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
