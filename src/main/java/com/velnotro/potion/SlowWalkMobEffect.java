/*
 * Harmful effect whose m_6742_ passes only the entity to SlowWalkOnEffectActiveTickProcedure, and
 * whose m_6584_ always returns true. EffectsTest expects motion of 0.3 times the look horizontally
 * and -1 vertically.
 */
package com.velnotro.potion;

import com.velnotro.procedures.SlowWalkOnEffectActiveTickProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class SlowWalkMobEffect extends MobEffect {
	public SlowWalkMobEffect() {
		super(MobEffectCategory.HARMFUL, -10066330);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		SlowWalkOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
