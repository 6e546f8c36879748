// Stand-in for Minecraft's SimpleTexture: an image read from one resource; loading a missing one fails.
package net.minecraft.client.renderer.texture;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class SimpleTexture extends AbstractTexture {
	protected final ResourceLocation location;
	private byte[] image;

	public SimpleTexture(ResourceLocation location) {
		this.location = location;
	}

	@Override
	public void m_6704_(ResourceManager resourceManager) throws IOException {
		Resource resource = resourceManager.m_213713_(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
		try (InputStream in = resource.open()) {
			// The bytes are kept undecoded, so any file loads; the game decodes them as an image
			// and uploads it.
			image = in.readAllBytes();
		}
	}

	public ResourceLocation location() {
		return location;
	}

	public boolean isLoaded() {
		return image != null;
	}
}
