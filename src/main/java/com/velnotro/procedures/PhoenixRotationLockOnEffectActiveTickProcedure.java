/*
 * Holds an entity's rotation steady while a phoenix rotation-lock effect is active. Every call
 * reads the effect amplifier and compares the current world tick and amplifier with those saved in
 * the entity's persistent data on the previous call. At amplifier 1 the look direction is captured
 * whenever the lock (re)starts and is then reapplied on every call; any other amplifier forces yaw
 * and pitch to 0. The tick and amplifier are saved at the end so the next call can detect a gap or
 * a change.
 */
package com.velnotro.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class PhoenixRotationLockOnEffectActiveTickProcedure {
    private static final ResourceLocation EFFECT_ID =
            new ResourceLocation("velnotro:phoenix_rotation_lock");

    private static final String NBT_LAST_SEEN_TICK = "PhoenixRotationLockLastSeenTick";
    private static final String NBT_LAST_AMP = "PhoenixRotationLockLastAmp";

    private static final String NBT_AMP1_STORED = "PhoenixRotationLockAmp1Stored";
    private static final String NBT_AMP1_YAW = "PhoenixRotationLockAmp1Yaw";
    private static final String NBT_AMP1_PITCH = "PhoenixRotationLockAmp1Pitch";

    public static void execute(Entity entity) {
        if (entity == null) return;

        int amp = getCurrentAmplifier(entity);
        long now = entity.m_9236_().m_46467_();

        long lastSeen = entity.getPersistentData().m_128454_(NBT_LAST_SEEN_TICK);
        int lastAmp = entity.getPersistentData().m_128451_(NBT_LAST_AMP);

        if (amp == 1) {
            // A saved tick of 0 counts as never seen. Otherwise a gap of more than one tick
            // restarts the lock: last 100 and now 101 keeps the stored angles, while now 102
            // recaptures them.
            boolean missedTick = (lastSeen == 0L) || ((now - lastSeen) > 1L);
            boolean ampChanged = (lastAmp != 1);
            boolean notStored = !entity.getPersistentData().m_128471_(NBT_AMP1_STORED);

            // capture the current look direction when the lock (re)starts
            if (missedTick || ampChanged || notStored) {
                entity.getPersistentData().m_128379_(NBT_AMP1_STORED, true);
                entity.getPersistentData().m_128350_(NBT_AMP1_YAW, entity.m_146908_());
                entity.getPersistentData().m_128350_(NBT_AMP1_PITCH, entity.m_146909_());
            }

            applyRotation(
                    entity,
                    entity.getPersistentData().m_128457_(NBT_AMP1_YAW),
                    entity.getPersistentData().m_128457_(NBT_AMP1_PITCH)
            );
        } else {
            // Amplifier 0, which is also what getCurrentAmplifier returns when the effect is
            // missing, lands here and snaps the entity to yaw 0 and pitch 0.
            applyRotation(entity, 0.0F, 0.0F);
        }

        // These are written after the checks above, so the next call compares against this tick
        // and this amplifier.
        entity.getPersistentData().m_128356_(NBT_LAST_SEEN_TICK, now);
        entity.getPersistentData().m_128405_(NBT_LAST_AMP, amp);
    }

    /**
     * Returns 0 for a non-living entity, an unregistered effect id or an absent effect, so those
     * cases cannot be told apart from a real amplifier of 0.
     */
    private static int getCurrentAmplifier(Entity entity) {
        if (entity instanceof LivingEntity living) {
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(EFFECT_ID);
            if (effect == null) return 0;

            MobEffectInstance inst = living.m_21124_(effect);
            return inst == null ? 0 : inst.m_19564_();
        }
        return 0;
    }

    /**
     * Writes the same yaw into every yaw field touched here, including the two LivingEntity
     * fields, and the same pitch into both pitch fields, so none of them keep an older angle.
     */
    private static void applyRotation(Entity entity, float yaw, float pitch) {
        entity.m_146922_(yaw);
        entity.m_146926_(pitch);

        entity.m_5618_(yaw);
        entity.m_5616_(yaw);

        entity.f_19859_ = yaw;
        entity.f_19860_ = pitch;

        if (entity instanceof LivingEntity living) {
            living.f_20884_ = yaw;
            living.f_20886_ = yaw;
        }
    }
}
