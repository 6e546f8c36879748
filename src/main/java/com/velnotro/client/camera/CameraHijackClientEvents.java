package com.velnotro.client.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

// Hooks the game loop to keep client-side camera hijack state in sync.
// This is only active when the local player has the Camera Hijack effect.
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CameraHijackClientEvents {
    /**
     * Must match the id used by CameraHijackClientState, or the two classes would disagree on
     * whether the effect is present.
     */
    private static final String EFFECT_ID = "velnotro:camera_hijack";

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Run once at the end of the tick from the local client side.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // With no level or player the camera state is cleared every tick, which also restores the
        // saved perspective once.
        if (mc == null || mc.f_91073_ == null || mc.f_91074_ == null) {
            CameraHijackClientState.deactivate(mc);
            return;
        }

        LocalPlayer player = mc.f_91074_;
        // A missing registry entry gives null, which counts as no effect and keeps the camera
        // released.
        MobEffect camera_hijack = ForgeRegistries.MOB_EFFECTS.getValue(
                new ResourceLocation(EFFECT_ID)
        );

        boolean hasEffect = camera_hijack != null && player.m_21023_(camera_hijack);

        // Update client-side camera state.
        if (hasEffect) {
            // Called every tick while the effect lasts; activate recomputes the lock only when the
            // amplifier changes.
            CameraHijackClientState.activate(mc, player);
        } else {
            CameraHijackClientState.deactivate(mc);
        }
    }
}
