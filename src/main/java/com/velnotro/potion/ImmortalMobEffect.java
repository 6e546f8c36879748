/*
 * Beneficial effect whose m_6386_ keeps the superclass step and then runs
 * ImmortalEffectExpiresProcedure. EffectsTest expects the burnt form to be cleared only once the
 * effect has run out.
 */
package com.velnotro.potion;

import com.velnotro.procedures.ImmortalEffectExpiresProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class ImmortalMobEffect extends MobEffect {
	public ImmortalMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -13312);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		// Runs after the superclass step, not instead of it.
		ImmortalEffectExpiresProcedure.execute(entity);
	}
}
