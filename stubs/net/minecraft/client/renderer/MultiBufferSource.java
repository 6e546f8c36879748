// Stand-in for Minecraft's MultiBufferSource: where render types get their vertex buffers.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer m_6299_(RenderType renderType);

	/** The game's immediate buffer source; here it records each buffer requested, in order, with what was written to it. */
	class BufferSource implements MultiBufferSource {
		public record Drawn(RenderType renderType, BufferBuilder buffer) {
		}

		public final List<Drawn> drawn = new ArrayList<>();

		@Override
		public VertexConsumer m_6299_(RenderType renderType) {
			// Each call gets a fresh buffer, even for a render type already requested; the game
			// reuses its buffers.
			BufferBuilder buffer = new BufferBuilder();
			drawn.add(new Drawn(renderType, buffer));
			return buffer;
		}
	}
}
