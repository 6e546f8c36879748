/*
 * Builds the same six-part layout as the claws model, but each arm also gets a solid block and
 * twelve rotated child plates, and all parts draw without animation. createBodyLayer supplies the
 * parts by name, and the constructor fetches those names from the built root into final fields.
 * m_7695_ forwards the caller's light, overlay and colour to all six parts in a fixed order. Body,
 * Head and the legs hold no boxes. The left arm repeats the right one with x reflected and z and y
 * rotations negated, so an edit to one side needs the matching edit on the other.
 */
package com.velnotro.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Modelfullhands<T extends Entity> extends EntityModel<T> {
	/**
	 * Uses the path modelfullhands under the velnotro namespace, keeping this layer key apart from
	 * the claws model's key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("velnotro", "modelfullhands"), "main");
	public final ModelPart Body;
	public final ModelPart Head;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	/**
	 * These six strings must match the part names used in createBodyLayer, so a rename has to be
	 * made in both places.
	 */
	public Modelfullhands(ModelPart root) {
		this.Body = root.m_171324_("Body");
		this.Head = root.m_171324_("Head");
		this.RightArm = root.m_171324_("RightArm");
		this.LeftArm = root.m_171324_("LeftArm");
		this.RightLeg = root.m_171324_("RightLeg");
		this.LeftLeg = root.m_171324_("LeftLeg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Body and Head get empty cube lists at the origin, so they add no boxes and serve only as
		// named parts.
		partdefinition.m_171599_("Body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		partdefinition.m_171599_("Head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Besides the four 1x1 plates shared with the claws model, this arm holds a solid 4x12x4
		// box spanning x -3..1, y -2..10 and z -2..2, taken at texture offset (0, 48); the plates
		// at y 10 begin where that box ends in y.
		PartDefinition RightArm = partdefinition.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(40, 11).m_171488_(-3.0F, 10.0F, 1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(42, 7).m_171488_(-3.0F, 10.0F, 0.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 48).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(42, 8).m_171488_(-3.0F, 10.0F, -0.5F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(42, 9).m_171488_(-3.0F, 10.0F, -1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// r1 and r8 are both 0x3x4 plates at box y -20; r1 sits farther out (pose x 6.35 against
		// 3.65) and has the larger z rotation (-0.3927 against -0.2182).
		RightArm.m_171599_("right_arm_r1", CubeListBuilder.m_171558_().m_171514_(16, 57).m_171488_(-3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.35F, 24.3F, 0.05F, 0.0F, 0.0F, -0.3927F));

		// Same four 1x2 plates and pose as right_arm_r1 in the claws model.
		RightArm.m_171599_("right_arm_r2", CubeListBuilder.m_171558_().m_171514_(40, 40).m_171488_(-4.0F, -18.0F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 38).m_171488_(-4.0F, -18.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 9).m_171488_(-4.0F, -18.0F, -0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 7).m_171488_(-4.0F, -18.0F, 0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.8595F, 25.1192F, 0.75F, 0.0F, 0.0F, -0.48F));

		// r3, r4 and r5 pair with r11, r10 and r9: each pair has opposite z offsets and opposite x
		// rotations, and the negative-z member sits 1.25 lower in y (for example -0.1131 against
		// -1.3631) and is one unit wider (3 against 4).
		RightArm.m_171599_("right_arm_r3", CubeListBuilder.m_171558_().m_171514_(39, 37).m_171488_(-8.0F, 2.0F, -2.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -0.1131F, 4.8086F, -0.0436F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r4", CubeListBuilder.m_171558_().m_171514_(41, 0).m_171488_(-8.0F, 1.0F, -2.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 1.4647F, 4.4756F, 0.1745F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r5", CubeListBuilder.m_171558_().m_171514_(39, 33).m_171488_(-8.0F, -1.0F, -2.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 6.25F, 4.7F, -0.2618F, 0.0F, 0.0F));

		// r6 is a 0x1x4 strip with a fractional box corner; without its 0.4363 z rotation, its x
		// would be -4.5688 + 0.8396 = -3.7292 in the arm's frame.
		RightArm.m_171599_("right_arm_r6", CubeListBuilder.m_171558_().m_171514_(32, 38).m_171488_(-4.5688F, -0.0685F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8396F, 5.2138F, 0.05F, 0.0F, 0.0F, 0.4363F));

		// Without its small -0.0873 z tilt, this strip's y would be -18 + 21.7972 = 3.7972 in the
		// arm's frame.
		RightArm.m_171599_("right_arm_r7", CubeListBuilder.m_171558_().m_171514_(38, 28).m_171488_(-3.0F, -18.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8625F, 21.7972F, 0.05F, 0.0F, 0.0F, -0.0873F));

		RightArm.m_171599_("right_arm_r8", CubeListBuilder.m_171558_().m_171514_(24, 38).m_171488_(-3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.65F, 24.0F, 0.05F, 0.0F, 0.0F, -0.2182F));

		// Back-side twin of r5: the z offset is -4.7 against 4.7, the x rotation is 0.2618 against
		// -0.2618, and the box starts at z 2 instead of -2.
		RightArm.m_171599_("right_arm_r9", CubeListBuilder.m_171558_().m_171514_(38, 33).m_171488_(-8.0F, -1.0F, 2.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 5.0F, -4.7F, 0.2618F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r10", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-8.0F, 1.0F, 2.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 0.2147F, -4.4756F, -0.1745F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r11", CubeListBuilder.m_171558_().m_171514_(38, 37).m_171488_(-8.0F, 2.0F, 2.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -1.3631F, -4.8086F, 0.0436F, 0.0F, 0.0F));

		// r12 is the largest plate, 4x9 with zero depth, and the only child on this arm rotated
		// about two axes.
		RightArm.m_171599_("right_arm_r12", CubeListBuilder.m_171558_().m_171514_(16, 38).m_171488_(-8.0F, -21.0F, -2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, 15.5F, 1.0F, -0.0873F, 0.0F, 0.0873F));

		// Reflection of RightArm: the solid box spans x -1..3, mirroring -3..1, the small plates
		// move to x 2..3, and the arm offset becomes 5; each cube sits between m_171480_() and
		// m_171555_(false).
		PartDefinition LeftArm = partdefinition.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(40, 11).m_171480_().m_171488_(2.0F, 10.0F, 1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(42, 7).m_171480_().m_171488_(2.0F, 10.0F, 0.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(0, 48).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(42, 8).m_171480_().m_171488_(2.0F, 10.0F, -0.5F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(42, 9).m_171480_().m_171488_(2.0F, 10.0F, -1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// Each left child reverses its right twin: pose x and z rotation change sign and box x
		// ranges reflect, so this plate sits at x 3 where right_arm_r1's sits at -3.
		LeftArm.m_171599_("left_arm_r1", CubeListBuilder.m_171558_().m_171514_(16, 57).m_171480_().m_171488_(3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-6.35F, 24.3F, 0.05F, 0.0F, 0.0F, 0.3927F));

		LeftArm.m_171599_("left_arm_r2", CubeListBuilder.m_171558_().m_171514_(40, 40).m_171480_().m_171488_(3.0F, -18.0F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(40, 38).m_171480_().m_171488_(3.0F, -18.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(40, 9).m_171480_().m_171488_(3.0F, -18.0F, -0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(40, 7).m_171480_().m_171488_(3.0F, -18.0F, 0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-8.8595F, 25.1192F, 0.75F, 0.0F, 0.0F, 0.48F));

		// The box x range 5..8 reflects the right side's -8..-5, while the x rotation stays
		// -0.0436, because a reflection in x leaves rotation about the x axis unchanged.
		LeftArm.m_171599_("left_arm_r3", CubeListBuilder.m_171558_().m_171514_(39, 37).m_171480_().m_171488_(5.0F, 2.0F, -2.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, -0.1131F, 4.8086F, -0.0436F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r4", CubeListBuilder.m_171558_().m_171514_(41, 0).m_171480_().m_171488_(5.0F, 1.0F, -2.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, 1.4647F, 4.4756F, 0.1745F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r5", CubeListBuilder.m_171558_().m_171514_(39, 33).m_171480_().m_171488_(5.0F, -1.0F, -2.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, 6.25F, 4.7F, -0.2618F, 0.0F, 0.0F));

		// The fractional corner becomes 4.5688 and the pose x -0.8396, with z rotation -0.4363
		// against the right side's 0.4363.
		LeftArm.m_171599_("left_arm_r6", CubeListBuilder.m_171558_().m_171514_(32, 38).m_171480_().m_171488_(4.5688F, -0.0685F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8396F, 5.2138F, 0.05F, 0.0F, 0.0F, -0.4363F));

		LeftArm.m_171599_("left_arm_r7", CubeListBuilder.m_171558_().m_171514_(38, 28).m_171480_().m_171488_(3.0F, -18.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8625F, 21.7972F, 0.05F, 0.0F, 0.0F, 0.0873F));

		LeftArm.m_171599_("left_arm_r8", CubeListBuilder.m_171558_().m_171514_(24, 38).m_171480_().m_171488_(3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-3.65F, 24.0F, 0.05F, 0.0F, 0.0F, 0.2182F));

		// r9 to r11 start at x 4 and span 4 units, reflecting the right side's -8..-4, and keep
		// the right side's x rotations unchanged.
		LeftArm.m_171599_("left_arm_r9", CubeListBuilder.m_171558_().m_171514_(38, 33).m_171480_().m_171488_(4.0F, -1.0F, 2.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, 5.0F, -4.7F, 0.2618F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r10", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171480_().m_171488_(4.0F, 1.0F, 2.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, 0.2147F, -4.4756F, -0.1745F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r11", CubeListBuilder.m_171558_().m_171514_(38, 37).m_171480_().m_171488_(4.0F, 2.0F, 2.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, -1.3631F, -4.8086F, 0.0436F, 0.0F, 0.0F));

		// Only the z rotation flips, to -0.0873; the x rotation stays -0.0873 as on the right
		// side.
		LeftArm.m_171599_("left_arm_r12", CubeListBuilder.m_171558_().m_171514_(16, 38).m_171480_().m_171488_(4.0F, -21.0F, -2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.25F, 15.5F, 1.0F, -0.0873F, 0.0F, -0.0873F));

		// The two legs are empty parts 2 units either side of x 0 at y 12.
		partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

		partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 12.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Empty, so none of the entity's arguments ever moves or rotates a part.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// All six parts get the same arguments in this order; the four parts without boxes add
		// nothing, so only the arm geometry is drawn.
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
