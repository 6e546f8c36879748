// Stand-in for Minecraft's ModelPart: a posed part with its cubes and named children, drawn as the game lays out box uv.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.builders.CubeListBuilder;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
	// Corners of a box by bits (1 = max x, 2 = max y, 4 = max z), per face: down, up, west, north, east, south.
	private static final int[][] FACES = {{5, 4, 0, 1}, {3, 2, 6, 7}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
	private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
	public float x, y, z;
	public float f_104203_, yRot, zRot;
	public boolean visible = true;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public ModelPart m_171324_(String name) {
		ModelPart child = children.get(name);
		if (child == null)
			throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	public void loadPose(PartPose pose) {
		x = pose.x();
		y = pose.y();
		z = pose.z();
		f_104203_ = pose.xRot();
		yRot = pose.yRot();
		zRot = pose.zRot();
	}

	public void m_104315_(ModelPart other) {
		f_104203_ = other.f_104203_;
		yRot = other.yRot;
		zRot = other.zRot;
		x = other.x;
		y = other.y;
		z = other.z;
	}

	public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
		m_104306_(poseStack, consumer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		if (!visible || (cubes.isEmpty() && children.isEmpty()))
			return;
		poseStack.m_85836_();
		Matrix4f pose = poseStack.m_85850_().m_252922_();
		// Only the pose's position matrix is turned here and the stack's normal matrix stays as it
		// was, unlike the game, which rotates both; Cube.compile therefore derives its normals
		// from this position matrix.
		pose.translate(x / 16.0F, y / 16.0F, z / 16.0F).rotate(new Quaternionf().rotationZYX(zRot, yRot, f_104203_));
		for (Cube cube : cubes)
			cube.compile(pose, consumer, packedLight, packedOverlay, (int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255));
		for (ModelPart child : children.values())
			child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
		poseStack.m_85849_();
	}

	/** A baked box: six faces, each a quad with the game's box uv layout on a texture of the given size. */
	public record Cube(CubeListBuilder.Box box, int texWidth, int texHeight) {
		void compile(Matrix4f pose, VertexConsumer consumer, int light, int overlay, int red, int green, int blue, int alpha) {
			CubeListBuilder.Box b = box;
			float g = b.grow();
			float x0 = b.x() - g, x1 = b.x() + b.w() + g;
			// A mirrored box here only swaps its x bounds; the game also reverses each face's
			// vertex order and negates the x of the face normal, which this stub does not.
			float[] min = {b.mirror() ? x1 : x0, b.y() - g, b.z() - g};
			float[] max = {b.mirror() ? x0 : x1, b.y() + b.h() + g, b.z() + b.d() + g};
			float w = b.w(), h = b.h(), d = b.d();
			// u1, v1, u2, v2 of each face, from the texture offset
			float[][] uvs = {{d, 0, d + w, d}, {d + w, d, d + w + w, 0}, {0, d, d, d + h}, {d, d, d + w, d + h}, {d + w, d, d + w + d, d + h}, {d + w + d, d, d + w + d + w, d + h}};
			for (int face = 0; face < 6; face++) {
				float[] uv = uvs[face];
				float[][] corners = {{uv[2], uv[1]}, {uv[0], uv[1]}, {uv[0], uv[3]}, {uv[2], uv[3]}};
				Vector3f normal = pose.transformDirection(new Vector3f(NORMALS[face])).normalize();
				for (int i = 0; i < 4; i++) {
					int c = FACES[face][i];
					consumer.m_252986_(pose, ((c & 1) == 0 ? min[0] : max[0]) / 16.0F, ((c & 2) == 0 ? min[1] : max[1]) / 16.0F, ((c & 4) == 0 ? min[2] : max[2]) / 16.0F)
							.m_6122_(red, green, blue, alpha).m_7421_((b.u() + corners[i][0]) / texWidth, (b.v() + corners[i][1]) / texHeight)
							.m_86008_(overlay).m_85969_(light).m_5601_(normal.x(), normal.y(), normal.z()).m_5752_();
				}
			}
		}
	}
}
