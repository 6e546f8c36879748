/*
 * Makes players in a client-side level report fall flying while they carry the
 * velnotro:phoenix_elytra effect. Both injections run at HEAD and override the vanilla answer only
 * in that case; otherwise they return without touching the callback, so vanilla logic decides. The
 * effect is looked up in the Forge registry by id on every call instead of being held as a
 * reference. Server-side state is never changed, so only the client's view of the player differs.
 */
package com.velnotro.mixins.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class PhoenixFlightHumanoidModelMixin {
    /**
     * Shared id for both hooks; if the registry yields nothing for it, the null checks below fall
     * back to vanilla behavior.
     */
    private static final ResourceLocation PHOENIX_ELYTRA_EFFECT_ID = new ResourceLocation("velnotro:phoenix_elytra");

    @Inject(method = "isFallFlying", at = @At("HEAD"), cancellable = true)
    private void phoenix$forceFallFlying(CallbackInfoReturnable<Boolean> cir) {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (!(entity instanceof Player)) {
            return;
        }
        // Server-side calls are left alone, so flight physics and server logic keep the real
        // value.
        if (!entity.m_9236_().m_5776_()) {
            return;
        }

        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(PHOENIX_ELYTRA_EFFECT_ID);
        if (effect != null && entity.m_21023_(effect)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Companion to the hook above; a fall-flying pose also reads the elapsed flight ticks, so both
     * answers are overridden under the same conditions.
     */
    @Inject(method = "getFallFlyingTicks", at = @At("HEAD"), cancellable = true)
    private void phoenix$forceFallFlyingTicks(CallbackInfoReturnable<Integer> cir) {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (!(entity instanceof Player)) {
            return;
        }
        if (!entity.m_9236_().m_5776_()) {
            return;
        }

        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(PHOENIX_ELYTRA_EFFECT_ID);
        if (effect != null && entity.m_21023_(effect)) {
            // Report a fixed flight tick count so the humanoid model stays in its flight pose.
            cir.setReturnValue(20);
        }
    }
}
