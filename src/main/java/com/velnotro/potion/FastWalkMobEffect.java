/*
 * Beneficial effect whose m_6742_ passes the entity's level, position and the entity itself to
 * FastWalkOnEffectActiveTickProcedure.
 */
package com.velnotro.potion;

import com.velnotro.procedures.FastWalkOnEffectActiveTickProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class FastWalkMobEffect extends MobEffect {
	public FastWalkMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -26368);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		FastWalkOnEffectActiveTickProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	/**
	 * Returns true for any duration and amplifier; EffectsTest sees motion after a single tick.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
