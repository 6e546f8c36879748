// Stand-in for Blaze3D's VertexConsumer: where a vertex's position, colour, uv, overlay, light and normal go.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
	VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);

	VertexConsumer m_6122_(int red, int green, int blue, int alpha);

	VertexConsumer m_7421_(float u, float v);

	VertexConsumer m_86008_(int packedOverlay);

	VertexConsumer m_85969_(int packedLight);

	VertexConsumer m_5601_(float x, float y, float z);

	void m_5752_();
}
