package com.velnotro.client.screens;

import com.velnotro.procedures.ReturnPhoenixStacksProcedure;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only HUD overlay that shows phoenix stacks as animated Roman-numeral glyphs.
 */
@Mod.EventBusSubscriber({Dist.CLIENT})
public class OverlayPhoenix1Overlay {

    // Glyph sprite sheets
    private static final ResourceLocation OVERLAY_I =
            new ResourceLocation("velnotro:textures/screens/overlay_i.png");
    private static final ResourceLocation OVERLAY_V =
            new ResourceLocation("velnotro:textures/screens/overlay_v.png");
    private static final ResourceLocation OVERLAY_I_B =
            new ResourceLocation("velnotro:textures/screens/overlay_i_b.png");
    private static final ResourceLocation OVERLAY_V_B =
            new ResourceLocation("velnotro:textures/screens/overlay_v_b.png");

    // Spritesheet config: each frame is 16×16, ten frames stacked vertically (16×160)
    private static final int FRAME_W = 16;
    // The four constants must stay consistent with the sheet, or frames will be cut off or
    // overlap.
    private static final int FRAME_H = 16;     // FRAME_H must equal TEX_H / FRAME_COUNT
    private static final int FRAME_COUNT = 10;
    private static final int TEX_W = 16;
    private static final int TEX_H = 160;      // 10 * 16

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        // Only show if stacks > 0
        int stacks = (int) ReturnPhoenixStacksProcedure.execute(player);
        // The procedure's result is truncated to int, so a fraction below 1 shows nothing.
        if (stacks <= 0) return;

        Level world = player.m_9236_();
        int w = event.getWindow().m_85445_();

        // Animation frame advances every 2 game ticks through 0..(FRAME_COUNT-1)
        int frame = (int) ((world.m_46467_() / 2L) % FRAME_COUNT);

        // Decide which glyphs to draw
        ResourceLocation[] glyphs = getGlyphsForStacks(stacks);
        // getGlyphsForStacks always returns at least one glyph, so this return is never reached.
        if (glyphs == null || glyphs.length == 0) return;

        // Position
        int drawY = 12;
        int totalWidth = glyphs.length * FRAME_W;
        // Centred horizontally. For example, with three glyphs on a 320-wide screen: 160 - 24 =
        // 136.
        int startX = w / 2 - totalWidth / 2;

        // Draw each glyph (UV accounts for sheet width/height and current frame)
        for (int i = 0; i < glyphs.length; i++) {
            drawGlyph(event, glyphs[i], startX + i * FRAME_W, drawY, frame);
        }
    }

    /**
     * Returns the glyphs, left to right, that spell the stack count as a Roman numeral.
     * Counts above 7 all show the glyphs for VIII.
     */
    private static ResourceLocation[] getGlyphsForStacks(int stacks) {
        switch (stacks) {
            case 1: return new ResourceLocation[]{ OVERLAY_I };                              // I
            case 2: return new ResourceLocation[]{ OVERLAY_I, OVERLAY_I };                   // II
            case 3: return new ResourceLocation[]{ OVERLAY_I, OVERLAY_I, OVERLAY_I };        // III

            // From 4 upward the glyphs come from the _b sheets.
            case 4: return new ResourceLocation[]{ OVERLAY_I_B, OVERLAY_V_B };                                 // IV
            case 5: return new ResourceLocation[]{ OVERLAY_V_B };                                             // V
            case 6: return new ResourceLocation[]{  OVERLAY_V_B, OVERLAY_I_B };                       // VI
            case 7: return new ResourceLocation[]{ OVERLAY_V_B, OVERLAY_I_B, OVERLAY_I_B };            // VII
            // 8 and every count above it share this four-glyph result.
            default: return new ResourceLocation[]{ OVERLAY_V_B, OVERLAY_I_B, OVERLAY_I_B, OVERLAY_I_B }; // VIII
        }
    }

    /** Draws a glyph from a vertical strip, accounting for sheet width/height. */
    private static void drawGlyph(RenderGuiEvent.Pre event, ResourceLocation tex, int x, int y, int frame) {
        // Picks a 16×16 cell from a 16×160 sheet; frame 3 reads v from 48 to 64.
        event.getGuiGraphics().m_280163_(
                tex,
                x, y,                // screen pos
                0.0F,                // uOffset
                frame * FRAME_H,     // vOffset (frame row)
                FRAME_W, FRAME_H,    // draw size
                TEX_W, TEX_H         // full sheet size (16×160)
        );
    }
}
