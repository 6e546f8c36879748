// Stand-in for Minecraft's AbstractTexture: a texture that loads from the resources (no GPU upload here).
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.server.packs.resources.ResourceManager;

public abstract class AbstractTexture implements AutoCloseable {
	private boolean closed;

	public abstract void m_6704_(ResourceManager resourceManager) throws IOException;

	@Override
	public void close() {
		closed = true;
	}
}
