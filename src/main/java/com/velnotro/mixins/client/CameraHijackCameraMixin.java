/*
 * Replaces the camera's placement after vanilla setup has finished, whenever
 * CameraHijackClientState says an override is active. Injecting at TAIL lets the normal setup run
 * first, so the locked position and rotation overwrite whatever it computed for that frame. The
 * two shadowed methods are the camera's own setters, called with the state's locked values.
 */
package com.velnotro.mixins.client;

import com.velnotro.client.camera.CameraHijackClientState;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraHijackCameraMixin {
    @Shadow
    protected abstract void m_90584_(double x, double y, double z);

    @Shadow
    protected abstract void m_90572_(float yRot, float xRot);

    @Inject(method = "setup", at = @At("TAIL"))
    private void phoenix$applyHijackedCamera(
            BlockGetter level,
            Entity renderViewEntity,
            boolean detached,
            boolean thirdPersonReverse,
            float partialTick,
            CallbackInfo ci) {
        // With no active override the vanilla result stands, so the hook costs one check per setup
        // call.
        if (!CameraHijackClientState.shouldOverrideCamera()) {
            return;
        }
        this.m_90584_(
                CameraHijackClientState.getLockedX(),
                CameraHijackClientState.getLockedY(),
                CameraHijackClientState.getLockedZ());
        // Yaw goes first and pitch second, in the same order as the shadowed method's parameters.
        this.m_90572_(CameraHijackClientState.getLockedYaw(), CameraHijackClientState.getLockedPitch());
    }
}
