/*
 * On the client, makes two cursedfate screen textures draw velnotro images by replacing their
 * entries in the TextureManager. execute calls forceReplaceTexture once for each pair. That method
 * edits the manager's private texture map through reflection and uses the manager's own release
 * and register methods when reflection throws. Each call to execute rebuilds and reloads both
 * textures.
 */
package com.velnotro.procedures;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AbilityTexturesProcedure {

    private static boolean texturesReplaced = false;
    private static String lastTechnique = "";

    /**
     * Returns early unless the level is client-side, because the Minecraft instance and its
     * texture manager exist only on the client. Nothing is cached between calls, so calling this
     * every tick closes and reloads both textures every tick.
     */
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null)
            return;

        if (!world.m_5776_())
            return;

        Minecraft mc = Minecraft.m_91087_();
        TextureManager textureManager = mc.m_91097_();

        forceReplaceTexture(textureManager,
                new ResourceLocation("cursedfate", "textures/screens/abilities.png"),
                new ResourceLocation("velnotro", "textures/screens/abiltiies.png"));

        forceReplaceTexture(textureManager,
                new ResourceLocation("cursedfate", "textures/screens/customtechicon.png"),
                new ResourceLocation("velnotro", "textures/screens/customtechniqueicon.png"));
    }

    /**
     * Tries three approaches in order: the map field under f_118464_, then the same field under
     * byPath, then release and register on the manager. In the reflective branches the old entry
     * is removed before the new one is put, so the old texture can be closed instead of leaking.
     */
    private static void forceReplaceTexture(TextureManager textureManager, ResourceLocation target,
            ResourceLocation newTexture) {
        try {

            try {
                Field mapField = TextureManager.class.getDeclaredField("f_118464_");
                mapField.setAccessible(true);
                Map<ResourceLocation, AbstractTexture> textureMap = (Map<ResourceLocation, AbstractTexture>) mapField
                        .get(textureManager);

                // remove returns null when nothing is stored under target yet, for example before
                // that screen texture was ever bound; then there is nothing to close.
                AbstractTexture oldTexture = textureMap.remove(target);
                if (oldTexture != null) {
                    oldTexture.close();
                }

                // The new texture reads its image from newTexture but is stored under target, so
                // anything binding the cursedfate location draws the velnotro image. It is loaded
                // right after insertion using the client's resource manager.
                SimpleTexture newTex = new SimpleTexture(newTexture);
                textureMap.put(target, newTex);
                newTex.m_6704_(Minecraft.m_91087_().m_91098_());

            } catch (NoSuchFieldException e) {
                Field mapField = TextureManager.class.getDeclaredField("byPath");
                mapField.setAccessible(true);
                Map<ResourceLocation, AbstractTexture> textureMap = (Map<ResourceLocation, AbstractTexture>) mapField
                        .get(textureManager);

                AbstractTexture oldTexture = textureMap.remove(target);
                if (oldTexture != null) {
                    oldTexture.close();
                }

                SimpleTexture newTex = new SimpleTexture(newTexture);
                textureMap.put(target, newTex);
                newTex.m_6704_(Minecraft.m_91087_().m_91098_());
            }

        } catch (Exception e) {
            // Any other reflective failure, such as access, cast or loading errors in either
            // branch, also lands here. Failures in this last approach are only printed.
            System.err.println("Reflection method failed, trying standard approach...");
            try {
                textureManager.m_118513_(target);
                SimpleTexture newTex = new SimpleTexture(newTexture);
                textureManager.m_118495_(target, newTex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
