/*
 * Draws a block entity as six quads forming a cube slightly larger than the block. Each quad's
 * texture coordinates come from the direction between the camera and each corner, not from the
 * face geometry. For each face, renderFace takes the padded corners from faceCorners and gets a
 * longitude/latitude pair per corner from sphericalUV. It then fixes the longitude where a face
 * straddles the wrap point and emits the vertices through quad. The camera position is read on
 * every call, so the mapping shifts as the view moves.
 */
package com.velnotro.client.renderer;

import com.velnotro.block.entity.RoslonDomainBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Renders the domain block as a cube whose UVs are mapped spherically from the
 * direction between the camera and each vertex.
 */
public class RoslonDomainBlockRenderer implements BlockEntityRenderer<RoslonDomainBlockEntity> {
    private static final ResourceLocation TEX =
            new ResourceLocation("velnotro", "textures/roslondomain.png");

    /**
     * Given as the light value for every vertex in place of the packedLight argument, so the faces
     * do not take the world's light at the block.
     */
    private static final int FULLBRIGHT = 0x00F000F0;

    public RoslonDomainBlockRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void m_6922_(RoslonDomainBlockEntity be, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Level level = be.m_58904_();
        if (level == null) return;

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(TEX));
        poseStack.m_85836_();

        // All six faces share one vertex consumer and render type. Each face gets the block
        // position so sphericalUV can turn its local corners into world coordinates.
        renderFace(be.m_58899_(), poseStack, vc, Direction.NORTH, packedOverlay);
        renderFace(be.m_58899_(), poseStack, vc, Direction.SOUTH, packedOverlay);
        renderFace(be.m_58899_(), poseStack, vc, Direction.WEST, packedOverlay);
        renderFace(be.m_58899_(), poseStack, vc, Direction.EAST, packedOverlay);
        renderFace(be.m_58899_(), poseStack, vc, Direction.UP, packedOverlay);
        renderFace(be.m_58899_(), poseStack, vc, Direction.DOWN, packedOverlay);

        poseStack.m_85849_();
    }

    private void renderFace(BlockPos blockPos, PoseStack pose, VertexConsumer vc, Direction face, int overlay) {
        Vector3f[] quad = faceCorners(face);
        float[] u = new float[4], v = new float[4];
        for (int i = 0; i < 4; i++) {
            float[] uv = sphericalUV(blockPos, quad[i]);
            u[i] = uv[0];
            v[i] = uv[1];
        }
        // Unwrap longitude if crossing the u=0/u=1 seam
        float minU = min4(u[0], u[1], u[2], u[3]);
        float maxU = max4(u[0], u[1], u[2], u[3]);
        // A span over half the range means the corners lie on both sides of the wrap point. For
        // example, u = {0.95, 0.05, 0.10, 0.90} spans 0.90, so the texture would be stretched back
        // across almost the whole image.
        if (maxU - minU > 0.5f) {
            // Tracing the example, the corners become {0.95, 1.05, 1.10, 0.90}, which spans 0.20.
            unwrapUAcrossSeam(u);
        }
        quad(pose, vc, quad, u, v, overlay);
    }

    // -------------------- Helpers --------------------

    private void subdivide2x2(BlockPos blockPos, PoseStack pose, VertexConsumer vc, Direction face, int overlay) {
        Vector3f[] p = faceCorners(face);
        Vector3f ab = mid(p[0], p[1]);
        Vector3f bc = mid(p[1], p[2]);
        Vector3f cd = mid(p[2], p[3]);
        Vector3f da = mid(p[3], p[0]);
        Vector3f cc = mid(p[0], p[2]);

        renderQuad(blockPos, pose, vc, overlay, p[0], ab, cc, da);
        renderQuad(blockPos, pose, vc, overlay, ab, p[1], bc, cc);
        renderQuad(blockPos, pose, vc, overlay, cc, bc, p[2], cd);
        renderQuad(blockPos, pose, vc, overlay, da, cc, cd, p[3]);
    }

    private void renderQuad(BlockPos blockPos, PoseStack pose, VertexConsumer vc,
                            int overlay, Vector3f a, Vector3f b, Vector3f c, Vector3f d) {
        float[] uvA = sphericalUV(blockPos, a);
        float[] uvB = sphericalUV(blockPos, b);
        float[] uvC = sphericalUV(blockPos, c);
        float[] uvD = sphericalUV(blockPos, d);

        float[] U = {uvA[0], uvB[0], uvC[0], uvD[0]};
        float[] V = {uvA[1], uvB[1], uvC[1], uvD[1]};

        float minU = min4(U[0], U[1], U[2], U[3]);
        float maxU = max4(U[0], U[1], U[2], U[3]);
        if (maxU - minU > 0.5f) unwrapUAcrossSeam(U);

        quad(pose, vc, new Vector3f[]{a,b,c,d}, U, V, overlay);
    }

    private void quad(PoseStack pose, VertexConsumer vc, Vector3f[] p, float[] u, float[] v, int overlay) {
        Matrix4f m = pose.m_85850_().m_252922_();
        // One upward normal is used for all six faces, whatever their orientation.
        Vector3f n = new Vector3f(0, 1, 0);
        for (int i = 0; i < 4; i++) {
            // Each corner is given to the chain as its position with the current pose matrix, then
            // opaque white, the computed UV, the caller's overlay, FULLBRIGHT and the fixed
            // normal.
            vc.m_252986_(m, p[i].x(), p[i].y(), p[i].z())
                    .m_6122_(255, 255, 255, 255)
                    .m_7421_(u[i], v[i])
                    .m_86008_(overlay)
                    .m_85969_(FULLBRIGHT)
                    .m_5601_(n.x(), n.y(), n.z())
                    .m_5752_();
        }
    }

    /** Spherical UV from the camera-to-vertex direction (u ∈ [0,1] longitude, v ∈ [0,1] latitude). */
    private float[] sphericalUV(BlockPos blockPos, Vector3f local) {
        // Camera position in world space
        Vec3 camPos = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();

        // Vertex position in world space
        double vx = blockPos.m_123341_() + local.x();
        double vy = blockPos.m_123342_() + local.y();
        double vz = blockPos.m_123343_() + local.z();

        // Direction from camera to vertex (view-dependent but smooth)
        Vec3 dir = new Vec3(vx - camPos.f_82479_, vy - camPos.f_82480_, vz - camPos.f_82481_).m_82541_();

        // Latitude/longitude mapping on vertex direction
        double u = 0.5 + (Math.atan2(dir.f_82481_, dir.f_82479_) / (2.0 * Math.PI));
        // asin of y lies in [-π/2, π/2], so v runs from 0 (looking straight down) to 1 (looking
        // straight up). Clamping y first stops rounding past ±1 after normalising from making asin
        // return NaN.
        double v = 0.5 + (Math.asin(Mth.m_14008_(dir.f_82480_, -1.0, 1.0)) / Math.PI);

        // atan2 returns (-π, π], so u lies in (0, 1], and subtracting the floor maps 1.0 to 0. For
        // example, direction (1,0,0) gives u = 0.5 and (-1,0,0) gives u = 0.
        return new float[]{(float)(u - Math.floor(u)), (float) Mth.m_14008_(v, 0.0, 1.0)};
    }



    private void unwrapUAcrossSeam(float[] u) {
        // Only values under 0.25 are shifted up by one, so corners from 0.25 upward stay put, and
        // results may exceed 1.
        for (int i = 0; i < 4; i++) if (u[i] < 0.25f) u[i] += 1.0f;
    }

    private float min4(float a, float b, float c, float d) { return Math.min(Math.min(a,b), Math.min(c,d)); }
    private float max4(float a, float b, float c, float d) { return Math.max(Math.max(a,b), Math.max(c,d)); }

    private Vector3f mid(Vector3f a, Vector3f b) { return new Vector3f((a.x()+b.x())*.5f, (a.y()+b.y())*.5f, (a.z()+b.z())*.5f); }

    private Vector3f[] faceCorners(Direction d) {
        // eps and hi push every face 0.005 outside the unit block, so the cube is 1.01 wide and
        // encloses the block's own cube.
        float eps = -0.005f, hi = 1.005f;
        // quad emits the corners in the order listed here, so reordering them changes each face's
        // winding.
        return switch (d) {
            case NORTH -> new Vector3f[]{ new Vector3f(eps,eps,eps), new Vector3f(hi,eps,eps), new Vector3f(hi,hi,eps), new Vector3f(eps,hi,eps) };
            case SOUTH -> new Vector3f[]{ new Vector3f(hi,eps,hi), new Vector3f(eps,eps,hi), new Vector3f(eps,hi,hi), new Vector3f(hi,hi,hi) };
            case WEST  -> new Vector3f[]{ new Vector3f(eps,eps,hi), new Vector3f(eps,eps,eps), new Vector3f(eps,hi,eps), new Vector3f(eps,hi,hi) };
            case EAST  -> new Vector3f[]{ new Vector3f(hi,eps,eps), new Vector3f(hi,eps,hi), new Vector3f(hi,hi,hi), new Vector3f(hi,hi,eps) };
            case UP    -> new Vector3f[]{ new Vector3f(eps,hi,eps), new Vector3f(hi,hi,eps), new Vector3f(hi,hi,hi), new Vector3f(eps,hi,hi) };
            case DOWN  -> new Vector3f[]{ new Vector3f(eps,eps,hi), new Vector3f(hi,eps,hi), new Vector3f(hi,eps,eps), new Vector3f(eps,eps,eps) };
        };
    }
}
