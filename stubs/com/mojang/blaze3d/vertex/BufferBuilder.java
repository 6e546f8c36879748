// Stand-in for Blaze3D's BufferBuilder: records each vertex written (no GPU buffer behind it).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Vertices are kept as objects, with no begin call, unlike Blaze3D's builder, which packs bytes
 * into a buffer it has begun.
 */
public class BufferBuilder implements VertexConsumer {
	public final List<Vertex> vertices = new ArrayList<>();
	private Vertex current;

	/** A recorded vertex: its position after the pose, colour, uv, overlay, light and normal. */
	public static class Vertex {
		public Vector3f position;
		public int red, green, blue, alpha, overlay, light;
		public float u, v;
		public Vector3f normal;
	}

	@Override
	public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
		current = new Vertex();
		current.position = pose.transformPosition(new Vector3f(x, y, z));
		return this;
	}

	@Override
	public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
		current.red = red;
		current.green = green;
		current.blue = blue;
		current.alpha = alpha;
		return this;
	}

	@Override
	public VertexConsumer m_7421_(float u, float v) {
		current.u = u;
		current.v = v;
		return this;
	}

	@Override
	public VertexConsumer m_86008_(int packedOverlay) {
		current.overlay = packedOverlay;
		return this;
	}

	@Override
	public VertexConsumer m_85969_(int packedLight) {
		current.light = packedLight;
		return this;
	}

	@Override
	public VertexConsumer m_5601_(float x, float y, float z) {
		current.normal = new Vector3f(x, y, z);
		return this;
	}

	@Override
	public void m_5752_() {
		vertices.add(current);
	}
}
