// Stand-in for Minecraft's MultiBufferSource: where render types get their vertex buffers.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
