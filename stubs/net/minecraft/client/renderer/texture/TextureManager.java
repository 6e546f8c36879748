// Stand-in for Minecraft's TextureManager: textures by id; registering one loads it.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class TextureManager {
	// byPath, under its runtime (SRG) name
	private final Map<ResourceLocation, AbstractTexture> f_118468_ = new HashMap<>();
	private final ResourceManager resourceManager;

	public TextureManager(ResourceManager resourceManager) {
		this.resourceManager = resourceManager;
	}

	public void m_118495_(ResourceLocation id, AbstractTexture texture) {
		try {
			texture.m_6704_(resourceManager);
		} catch (IOException e) {
			// The game logs this failure and registers its missing texture instead of throwing.
			throw new UncheckedIOException("Failed to load texture " + id, e);
		}
		AbstractTexture old = f_118468_.put(id, texture);
		if (old != null && old != texture)
			old.close();
	}

	public void m_118513_(ResourceLocation id) {
		AbstractTexture old = f_118468_.remove(id);
		if (old != null)
			old.close();
	}

	public AbstractTexture getTexture(ResourceLocation id) {
		// Null if absent; the game registers a new SimpleTexture for the id.
		return f_118468_.get(id);
	}
}
