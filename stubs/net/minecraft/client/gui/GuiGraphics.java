// Stand-in for Minecraft's GuiGraphics: records each textured rectangle drawn; the texture is read from the
// classpath's assets, and a missing one fails.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
	}

	public final List<Blit> blits = new ArrayList<>();

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// Here a missing texture throws; the game draws its missing-texture pattern instead.
		if (Minecraft.m_91087_().m_91098_().m_213713_(texture).isEmpty())
			throw new IllegalStateException("Missing texture " + texture);
		blits.add(new Blit(texture, x, y, u, v, width, height, textureWidth, textureHeight));
	}
}
