/*
 * Beneficial effect whose m_6742_ runs PhoenixElytraOnEffectActiveTickProcedure on the entity, and
 * whose m_6584_ returns true for any duration and amplifier. The tests expect flight along the
 * look and an amped landing at amplifier 1.
 */
package com.velnotro.potion;

import com.velnotro.procedures.PhoenixElytraOnEffectActiveTickProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class PhoenixElytraMobEffect extends MobEffect {
	public PhoenixElytraMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -26368);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		PhoenixElytraOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
