/*
 * Builds a six-part model and draws it without animation; its only boxes are thin plates on the
 * two arms. createBodyLayer describes each part by name, offset and boxes. The constructor fetches
 * the same six names from the built root into final fields. m_7695_ then draws those six parts in
 * a fixed order with the caller's light, overlay and colour. Body, Head and both legs get no
 * boxes, and m_6973_ is empty, so the entity arguments never change any part.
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

public class Modelfullclaws<T extends Entity> extends EntityModel<T> {
	/**
	 * Combines the velnotro namespace, the path modelfullclaws and the layer name main; the path
	 * differs from the hands model's, so the two layer keys stay distinct.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("velnotro", "modelfullclaws"), "main");
	public final ModelPart Body;
	public final ModelPart Head;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	/**
	 * The six strings fetched here must match the names given in createBodyLayer exactly, so
	 * renaming a part on only one side breaks the lookup.
	 */
	public Modelfullclaws(ModelPart root) {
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

		// Body and Head get an empty cube list at the origin, so they carry no geometry of their
		// own and act only as named offsets.
		partdefinition.m_171599_("Body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		partdefinition.m_171599_("Head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Four 1x1 plates of zero depth at x -3, covering x -3 to -2, and at y 10, staggered in z
		// at 1.25, 0.25, -0.5 and -1.25; the arm part itself sits at offset (-5, 2, 0).
		PartDefinition RightArm = partdefinition.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(40, 11).m_171488_(-3.0F, 10.0F, 1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(42, 7).m_171488_(-3.0F, 10.0F, 0.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(42, 8).m_171488_(-3.0F, 10.0F, -0.5F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(42, 9).m_171488_(-3.0F, 10.0F, -1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// Child of RightArm holding four 1x2 zero-depth plates at box y -18; without its -0.48 z
		// rotation, their top edge would sit at -18 + 25.1192 = 7.1192 in the arm's frame.
		RightArm.m_171599_("right_arm_r1", CubeListBuilder.m_171558_().m_171514_(40, 40).m_171488_(-4.0F, -18.0F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 38).m_171488_(-4.0F, -18.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 9).m_171488_(-4.0F, -18.0F, -0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 7).m_171488_(-4.0F, -18.0F, 0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.8595F, 25.1192F, 0.75F, 0.0F, 0.0F, -0.48F));

		// Reflection of RightArm: each x range flips sign, so -3..-2 becomes 2..3, the arm offset
		// goes from -5 to 5, and every cube is placed between m_171480_() and m_171555_(false).
		PartDefinition LeftArm = partdefinition.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(40, 11).m_171480_().m_171488_(2.0F, 10.0F, 1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(42, 7).m_171480_().m_171488_(2.0F, 10.0F, 0.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(42, 8).m_171480_().m_171488_(2.0F, 10.0F, -0.5F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(42, 9).m_171480_().m_171488_(2.0F, 10.0F, -1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// Reflects right_arm_r1: the pose x of -8.8595 and the z rotation of 0.48 negate the right
		// side's values, and the box x range 3..4 reflects -4..-3.
		LeftArm.m_171599_("left_arm_r1", CubeListBuilder.m_171558_().m_171514_(40, 40).m_171480_().m_171488_(3.0F, -18.0F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(40, 38).m_171480_().m_171488_(3.0F, -18.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(40, 9).m_171480_().m_171488_(3.0F, -18.0F, -0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(40, 7).m_171480_().m_171488_(3.0F, -18.0F, 0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-8.8595F, 25.1192F, 0.75F, 0.0F, 0.0F, 0.48F));

		// The two legs are empty parts placed 2 units either side of x 0 at y 12.
		partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

		partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 12.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Empty, so no argument, whether limb swing, age or head angles, changes any part; every part
	 * draws as createBodyLayer built it.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// All six parts receive identical arguments in this order; Body, Head and the legs have no
		// boxes, so only the arm plates add geometry.
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
