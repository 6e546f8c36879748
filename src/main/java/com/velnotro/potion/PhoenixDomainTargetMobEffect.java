/*
 * Harmful effect that marks domain targets, and FX 4 hurts only entities that carry it. Its
 * m_6386_ runs the superclass step and then PhoenixDomainTargetEffectExpiresProcedure. EffectsTest
 * expects this to clear the base-mod effects, reset the sure-hit count and remove the domain
 * photon.
 */
package com.velnotro.potion;

import com.velnotro.procedures.PhoenixDomainTargetEffectExpiresProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class PhoenixDomainTargetMobEffect extends MobEffect {
	public PhoenixDomainTargetMobEffect() {
		super(MobEffectCategory.HARMFUL, -52429);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		PhoenixDomainTargetEffectExpiresProcedure.execute(entity);
	}
}
