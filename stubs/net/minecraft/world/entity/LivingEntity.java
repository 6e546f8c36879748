// Stand-in for Minecraft's LivingEntity: health, damage through hurt (LivingAttackEvent), falls (LivingFallEvent)
// and active effects, ticked with the entity.
package net.minecraft.world.entity;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public class LivingEntity extends Entity {
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final AttributeMap attributes = new AttributeMap();
	private float health = 20.0F;
	private float lastHurt;
	private DamageSource lastDamageSource;
	public float f_20884_;
	public float f_20886_;
	public int f_20916_;
	public int f_20917_;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		tickEffects();
	}

	/** As the game: only the server ends an effect that ran out, and a hook that changes the effects ends this tick's pass. */
	private void tickEffects() {
		Iterator<MobEffectInstance> it = activeEffects.values().iterator();
		try {
			while (it.hasNext()) {
				MobEffectInstance instance = it.next();
				if (!instance.tick(this) && !m_9236_().m_5776_()) {
					it.remove();
					onEffectRemoved(instance);
				}
			}
		} catch (ConcurrentModificationException ignored) {
		}
	}

	/** Elytra flight; nothing here makes an entity glide. */
	public boolean isFallFlying() {
		return false;
	}

	public int getFallFlyingTicks() {
		return 0;
	}

	public boolean addEffect(MobEffectInstance instance) {
		// Replaces any instance of the same effect; the game merges with it and may refuse,
		// returning false.
		activeEffects.put(instance.getEffect(), instance);
		onEffectAdded(instance);
		return true;
	}

	protected void onEffectAdded(MobEffectInstance instance) {
	}

	protected void onEffectRemoved(MobEffectInstance instance) {
		instance.getEffect().m_6386_(this, attributes, instance.m_19564_());
	}

	public boolean m_21023_(MobEffect effect) {
		return activeEffects.containsKey(effect);
	}

	public boolean hasEffect(MobEffect effect) {
		return m_21023_(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return activeEffects.get(effect);
	}

	public MobEffectInstance getEffect(MobEffect effect) {
		return m_21124_(effect);
	}

	public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() {
		return activeEffects;
	}

	/** Takes the effect off with no hook, as the client does when the server says it ended. */
	public MobEffectInstance removeEffectNoUpdate(MobEffect effect) {
		return activeEffects.remove(effect);
	}

	public boolean removeEffect(MobEffect effect) {
		MobEffectInstance instance = removeEffectNoUpdate(effect);
		if (instance == null)
			return false;
		onEffectRemoved(instance);
		return true;
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
	}

	public float getMaxHealth() {
		// Fixed here; the game reads the max health attribute.
		return 20.0F;
	}

	public DamageSource getLastDamageSource() {
		return lastDamageSource;
	}

	/** Damage as the game applies it: the attack event may cancel it, and a recently hurt entity only takes what exceeds its last hit. */
	public boolean hurt(DamageSource source, float amount) {
		if (m_9236_().m_5776_() || !m_6084_())
			return false;
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		float dealt = amount;
		if (f_19802_ > 10) {
			if (amount <= lastHurt)
				return false;
			dealt = amount - lastHurt;
		} else {
			f_19802_ = 20;
			f_20917_ = 10;
			f_20916_ = 10;
		}
		lastHurt = amount;
		lastDamageSource = source;
		// Taken straight off health: no armour, absorption, hurt or damage events, or death
		// handling, which the game has.
		setHealth(health - dealt);
		return true;
	}

	/** Landing after a fall: the fall event may cancel it or change the distance; 3 blocks are free. */
	public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
		LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
		if (MinecraftForge.EVENT_BUS.post(event))
			return false;
		int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
		return damage > 0 && hurt(source, damage);
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0.0F;
	}
}
