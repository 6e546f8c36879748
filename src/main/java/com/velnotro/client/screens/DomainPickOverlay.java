/*
 * Draws a two-slot selector below the screen centre whenever the local player's
 * RoslonPhoenixDomainType capability value is 1 or 2. The left slot is highlighted for 1 and the
 * right slot for 2. The handler runs before the GUI each frame and sets up blending with depth
 * testing off. It then draws two panels and their frames, and puts the depth, blend function and
 * shader colour back to their defaults.
 */
package com.velnotro.client.screens;

import com.velnotro.network.CursedfateRoslonPhoenixModVariables;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber({Dist.CLIENT})
public class DomainPickOverlay {

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiEvent.Pre event) {
        int w = event.getWindow().m_85445_();
        int h = event.getWindow().m_85446_();

        var mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        // Read selected domain type from capability
        double[] domainType = new double[]{0};
        // The one-element array lets the lambda write the value. If the capability is absent, the
        // default 0 stays and the check below returns.
        player.getCapability(CursedfateRoslonPhoenixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .ifPresent(cap -> domainType[0] = cap.RoslonPhoenixDomainType);

        // Any value other than exactly 1 or 2, including 0, draws nothing.
        if (domainType[0] != 1 && domainType[0] != 2) return;

        // Clean GUI blend/depth state so alpha PNG draws correctly
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172817_);
        // Colour uses ordinary alpha blending, while the written alpha is the source alpha
        // unchanged (ONE, ZERO).
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO
        );
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        // Panels
        event.getGuiGraphics().m_280163_(new ResourceLocation("velnotro:textures/screens/complete.png"),
                w / 2 - 45, h / 2 + 14, 0, 0, 36, 36, 36, 36);
        event.getGuiGraphics().m_280163_(new ResourceLocation("velnotro:textures/screens/incomplete.png"),
                w / 2 + 9, h / 2 + 14, 0, 0, 36, 36, 36, 36);

        // Holder frames, the selected variant highlighted
        if (domainType[0] == 1) {
            // Each 40-pixel frame sits 2 pixels up and left of its 36-pixel panel, giving a
            // 2-pixel border all round. For example, with w = 320 and h = 240 the left panel is at
            // (115, 134) and its frame at (113, 132).
            event.getGuiGraphics().m_280163_(new ResourceLocation("velnotro:textures/screens/domainvarientholderselected.png"),
                    w / 2 - 47, h / 2 + 12, 0, 0, 40, 40, 40, 40);
            event.getGuiGraphics().m_280163_(new ResourceLocation("velnotro:textures/screens/domainvarientholder.png"),
                    w / 2 + 7, h / 2 + 12, 0, 0, 40, 40, 40, 40);
        } else if (domainType[0] == 2) {
            event.getGuiGraphics().m_280163_(new ResourceLocation("velnotro:textures/screens/domainvarientholder.png"),
                    w / 2 - 47, h / 2 + 12, 0, 0, 40, 40, 40, 40);
            event.getGuiGraphics().m_280163_(new ResourceLocation("velnotro:textures/screens/domainvarientholderselected.png"),
                    w / 2 + 7, h / 2 + 12, 0, 0, 40, 40, 40, 40);
        }

        // Restore GL state
        RenderSystem.depthMask(true);
        // These restores run only after drawing, because the early returns above skip both the
        // setup and the teardown.
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
}
