/*
 * Builds and draws a fixed, unanimated model for any Entity type from six named top-level parts.
 * createBodyLayer registers Body, Head, RightArm, LeftArm, RightLeg and LeftLeg under one root,
 * hangs 21 torso pieces under Body and 12 pieces plus a five-entry builder under each arm, and
 * leaves Head and both legs with empty builders. The constructor receives a root and looks each
 * part up by those same six strings, so the strings must stay in step between the two methods.
 * Rendering hands the caller's arguments to every stored part, while the per-frame setup override
 * does nothing.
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

/**
 * T only bounds the entity passed to the empty setup override; no other member of this class reads
 * it.
 */
public class Modelfullphoenixnoarms_v2<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("velnotro", "modelfullphoenixnoarms_v_2"), "main");
	/**
	 * Each part field is set once by the constructor and read by the render override in this same
	 * order, so adding a part means adding a field, a lookup and a render call together.
	 */
	public final ModelPart Body;
	public final ModelPart Head;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	/**
	 * Each lookup uses a name that createBodyLayer registers at top level, never a nested name
	 * such as torso_r1 or right_arm_r1.
	 */
	public Modelfullphoenixnoarms_v2(ModelPart root) {
		this.Body = root.m_171324_("Body");
		this.Head = root.m_171324_("Head");
		this.RightArm = root.m_171324_("RightArm");
		this.LeftArm = root.m_171324_("LeftArm");
		this.RightLeg = root.m_171324_("RightLeg");
		this.LeftLeg = root.m_171324_("LeftLeg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// Every top-level name the constructor looks up is passed to m_171599_ on this object;
		// nested names go to the PartDefinition values those calls return, such as Body and the
		// two arms.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Body has an empty builder and a zero pose; the 21 calls below pair up by reflection,
		// torso_r1 to r4 with r5, r8, r6 and r7, leaving r21 alone.
		PartDefinition Body = partdefinition.m_171599_("Body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// In each pair the first pose value and the last two angles change sign while the rest
		// stay, and the first m_171488_ argument moves so its span flips about zero: -7 plus 11
		// covers -7 to 4 here, against -4 plus 11 covering -4 to 7 in r5. These four also chain
		// m_171480_ before and m_171555_(false) after, which r5 to r8 omit.
		Body.m_171599_("torso_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-7.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(17.6966F, -9.615F, 14.5997F, 0.2904F, 0.3122F, -2.1757F));

		// Pose x steps outward from r3 to r1 to r2, 10.9966 then 17.6966 then 27.9966, while y
		// falls from -2.915 to -9.615 to -15.815.
		Body.m_171599_("torso_r2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-7.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(27.9966F, -15.815F, 20.2497F, 0.3537F, 0.1997F, -1.9672F));

		Body.m_171599_("torso_r3", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-7.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(10.9966F, -2.915F, 10.7997F, 0.2241F, 0.3391F, -2.4445F));

		// This narrower piece pairs with r7: a fourth argument of 9 gives -5 to 4 here and -4 to 5
		// there, both posed at 2.25 and 6.75 with the pair 22, 0.
		Body.m_171599_("torso_r4", CubeListBuilder.m_171558_().m_171514_(22, 0).m_171480_().m_171488_(-5.0F, -6.0F, -2.0F, 9.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(5.0F, 2.25F, 6.75F, 0.5235F, 0.0359F, -1.948F));

		Body.m_171599_("torso_r5", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-17.6966F, -9.615F, 14.5997F, 0.2904F, -0.3122F, 2.1757F));

		Body.m_171599_("torso_r6", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.9966F, -2.915F, 10.7997F, 0.2241F, -0.3391F, 2.4445F));

		Body.m_171599_("torso_r7", CubeListBuilder.m_171558_().m_171514_(22, 0).m_171488_(-4.0F, -6.0F, -2.0F, 9.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, 2.25F, 6.75F, 0.5235F, -0.0359F, 1.948F));

		Body.m_171599_("torso_r8", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-27.9966F, -15.815F, 20.2497F, 0.3537F, -0.1997F, 1.9672F));

		// torso_r9 to r20 sit around y 11 to 24 and z 13 to 24 and use six integer pairs for
		// m_171514_, each twice; r9 to r14 carry m_171480_ and m_171555_(false) and lie mostly at
		// negative pose x, r15 to r20 mostly at positive.
		Body.m_171599_("torso_r9", CubeListBuilder.m_171558_().m_171514_(60, 36).m_171480_().m_171488_(-1.0F, -0.02F, 0.0F, 2.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.7699F, 22.5989F, 13.5744F, -0.0415F, -0.087F, -0.0067F));

		Body.m_171599_("torso_r10", CubeListBuilder.m_171558_().m_171514_(50, 52).m_171480_().m_171488_(-1.0F, -0.0488F, 0.0F, 2.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-4.0147F, 23.5513F, 13.3284F, 0.1642F, -0.0979F, 0.0212F));

		Body.m_171599_("torso_r11", CubeListBuilder.m_171558_().m_171514_(60, 51).m_171480_().m_171488_(-1.0F, -0.0001F, 0.0F, 2.0F, 13.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-6.9368F, 22.9758F, 13.5611F, -0.0008F, -0.1446F, 0.0807F));

		// r12, r13 and r14 match r20, r16 and r18 except for sign: the first pose value and the
		// last two angles negate, and the first m_171488_ argument moves from -5 to 3, so with 2
		// the spans are -5 to -3 against 3 to 5.
		Body.m_171599_("torso_r12", CubeListBuilder.m_171558_().m_171514_(42, 12).m_171480_().m_171488_(-5.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-3.4F, 12.1111F, 24.0593F, 0.9966F, -0.147F, 0.0945F));

		Body.m_171599_("torso_r13", CubeListBuilder.m_171558_().m_171514_(45, 53).m_171480_().m_171488_(-5.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.3F, 11.2111F, 23.7593F, 1.0057F, -0.087F, -0.0067F));

		Body.m_171599_("torso_r14", CubeListBuilder.m_171558_().m_171514_(55, 53).m_171480_().m_171488_(-5.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.3F, 12.8111F, 23.9593F, 0.9586F, -0.0757F, 0.0438F));

		Body.m_171599_("torso_r15", CubeListBuilder.m_171558_().m_171514_(60, 36).m_171488_(-1.0F, -0.0001F, 0.0F, 2.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.6699F, 22.4989F, 13.5744F, 0.1767F, 0.087F, 0.0067F));

		Body.m_171599_("torso_r16", CubeListBuilder.m_171558_().m_171514_(45, 53).m_171488_(3.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.3F, 11.2111F, 23.7593F, 1.0057F, 0.087F, 0.0067F));

		Body.m_171599_("torso_r17", CubeListBuilder.m_171558_().m_171514_(50, 52).m_171488_(-1.0F, 0.0F, 0.0F, 2.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.9147F, 23.4513F, 13.3F, -0.2631F, 0.0757F, -0.0438F));

		Body.m_171599_("torso_r18", CubeListBuilder.m_171558_().m_171514_(55, 53).m_171488_(3.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.3F, 12.8111F, 23.9593F, 0.9586F, 0.0757F, -0.0438F));

		Body.m_171599_("torso_r19", CubeListBuilder.m_171558_().m_171514_(60, 51).m_171488_(-1.0F, -0.0001F, 0.0F, 2.0F, 13.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.9368F, 22.9758F, 13.6111F, -0.0506F, 0.147F, -0.0945F));

		Body.m_171599_("torso_r20", CubeListBuilder.m_171558_().m_171514_(42, 12).m_171488_(3.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.4F, 12.1111F, 24.0593F, 0.9966F, 0.147F, -0.0945F));

		// torso_r21 is the only Body piece without a partner: its span -4 to 4 is centred on a
		// zero pose x, and only the first angle, 0.3927, is non-zero.
		Body.m_171599_("torso_r21", CubeListBuilder.m_171558_().m_171514_(22, 31).m_171488_(-4.0F, -24.0F, 2.0F, 8.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 34.0F, 9.25F, 0.3927F, 0.0F, 0.0F));

		// Head gets an empty builder, a zero pose and no children, yet the constructor still looks
		// it up and render still calls it.
		partdefinition.m_171599_("Head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// RightArm's own builder chains five entries: four small ones at 10 on the second
		// argument, spread along the third at 1.25, 0.25, -0.5 and -1.25, and one 4, 12, 4 entry
		// starting at -3, -2, -2; its pose -5, 2, 0 is LeftArm's 5, 2, 0 with x negated.
		PartDefinition RightArm = partdefinition.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(40, 11).m_171488_(-3.0F, 10.0F, 1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(42, 7).m_171488_(-3.0F, 10.0F, 0.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 48).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(42, 8).m_171488_(-3.0F, 10.0F, -0.5F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(42, 9).m_171488_(-3.0F, 10.0F, -1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// Each right_arm_rN pairs with left_arm_rN: the first pose value and the last angle change
		// sign and the first m_171488_ argument moves so its span flips about zero, e.g. r9 spans
		// -8 to -4 against 4 to 8 on the left.
		RightArm.m_171599_("right_arm_r1", CubeListBuilder.m_171558_().m_171514_(16, 57).m_171488_(-3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.35F, 24.3F, 0.05F, 0.0F, 0.0F, -0.3927F));

		RightArm.m_171599_("right_arm_r2", CubeListBuilder.m_171558_().m_171514_(40, 40).m_171488_(-4.0F, -18.0F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 38).m_171488_(-4.0F, -18.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 9).m_171488_(-4.0F, -18.0F, -0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 7).m_171488_(-4.0F, -18.0F, 0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.8595F, 25.1192F, 0.75F, 0.0F, 0.0F, -0.48F));

		// r3, r4 and r5 pair with r11, r10 and r9 across the third axis: the third pose value and
		// first angle negate, 4.8086 with -0.0436 here against -4.8086 with 0.0436 in r11, and the
		// third m_171488_ argument goes from -2 to 2.
		RightArm.m_171599_("right_arm_r3", CubeListBuilder.m_171558_().m_171514_(39, 37).m_171488_(-8.0F, 2.0F, -2.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -0.1131F, 4.8086F, -0.0436F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r4", CubeListBuilder.m_171558_().m_171514_(41, 0).m_171488_(-8.0F, 1.0F, -2.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 1.4647F, 4.4756F, 0.1745F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r5", CubeListBuilder.m_171558_().m_171514_(39, 33).m_171488_(-8.0F, -1.0F, -2.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 6.25F, 4.7F, -0.2618F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r6", CubeListBuilder.m_171558_().m_171514_(32, 38).m_171488_(-4.5688F, -0.0685F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8396F, 5.2138F, 0.05F, 0.0F, 0.0F, 0.4363F));

		RightArm.m_171599_("right_arm_r7", CubeListBuilder.m_171558_().m_171514_(38, 28).m_171488_(-3.0F, -18.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8625F, 21.7972F, 0.05F, 0.0F, 0.0F, -0.0873F));

		RightArm.m_171599_("right_arm_r8", CubeListBuilder.m_171558_().m_171514_(24, 38).m_171488_(-3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.65F, 24.0F, 0.05F, 0.0F, 0.0F, -0.2182F));

		RightArm.m_171599_("right_arm_r9", CubeListBuilder.m_171558_().m_171514_(38, 33).m_171488_(-8.0F, -1.0F, 2.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 5.0F, -4.7F, 0.2618F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r10", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-8.0F, 1.0F, 2.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 0.2147F, -4.4756F, -0.1745F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r11", CubeListBuilder.m_171558_().m_171514_(38, 37).m_171488_(-8.0F, 2.0F, 2.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -1.3631F, -4.8086F, 0.0436F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r12", CubeListBuilder.m_171558_().m_171514_(16, 38).m_171488_(-8.0F, -21.0F, -2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, 15.5F, 1.0F, -0.0873F, 0.0F, 0.0873F));

		// LeftArm repeats RightArm's five entries, each wrapped in m_171480_ and m_171555_(false);
		// the large entry starts at -1 instead of -3, so with 4 the spans are -1 to 3 and -3 to 1,
		// and the small ones start at 2 instead of -3.
		PartDefinition LeftArm = partdefinition.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(40, 11).m_171480_().m_171488_(2.0F, 10.0F, 1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(42, 7).m_171480_().m_171488_(2.0F, 10.0F, 0.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(0, 48).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(42, 8).m_171480_().m_171488_(2.0F, 10.0F, -0.5F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(42, 9).m_171480_().m_171488_(2.0F, 10.0F, -1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r1", CubeListBuilder.m_171558_().m_171514_(16, 57).m_171480_().m_171488_(3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-6.35F, 24.3F, 0.05F, 0.0F, 0.0F, 0.3927F));

		LeftArm.m_171599_("left_arm_r2", CubeListBuilder.m_171558_().m_171514_(40, 40).m_171480_().m_171488_(3.0F, -18.0F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(40, 38).m_171480_().m_171488_(3.0F, -18.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(40, 9).m_171480_().m_171488_(3.0F, -18.0F, -0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(40, 7).m_171480_().m_171488_(3.0F, -18.0F, 0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-8.8595F, 25.1192F, 0.75F, 0.0F, 0.0F, 0.48F));

		LeftArm.m_171599_("left_arm_r3", CubeListBuilder.m_171558_().m_171514_(39, 37).m_171480_().m_171488_(5.0F, 2.0F, -2.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, -0.1131F, 4.8086F, -0.0436F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r4", CubeListBuilder.m_171558_().m_171514_(41, 0).m_171480_().m_171488_(5.0F, 1.0F, -2.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, 1.4647F, 4.4756F, 0.1745F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r5", CubeListBuilder.m_171558_().m_171514_(39, 33).m_171480_().m_171488_(5.0F, -1.0F, -2.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, 6.25F, 4.7F, -0.2618F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r6", CubeListBuilder.m_171558_().m_171514_(32, 38).m_171480_().m_171488_(4.5688F, -0.0685F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8396F, 5.2138F, 0.05F, 0.0F, 0.0F, -0.4363F));

		LeftArm.m_171599_("left_arm_r7", CubeListBuilder.m_171558_().m_171514_(38, 28).m_171480_().m_171488_(3.0F, -18.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8625F, 21.7972F, 0.05F, 0.0F, 0.0F, 0.0873F));

		LeftArm.m_171599_("left_arm_r8", CubeListBuilder.m_171558_().m_171514_(24, 38).m_171480_().m_171488_(3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-3.65F, 24.0F, 0.05F, 0.0F, 0.0F, 0.2182F));

		LeftArm.m_171599_("left_arm_r9", CubeListBuilder.m_171558_().m_171514_(38, 33).m_171480_().m_171488_(4.0F, -1.0F, 2.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, 5.0F, -4.7F, 0.2618F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r10", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171480_().m_171488_(4.0F, 1.0F, 2.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, 0.2147F, -4.4756F, -0.1745F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r11", CubeListBuilder.m_171558_().m_171514_(38, 37).m_171480_().m_171488_(4.0F, 2.0F, 2.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, -1.3631F, -4.8086F, 0.0436F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r12", CubeListBuilder.m_171558_().m_171514_(16, 38).m_171480_().m_171488_(4.0F, -21.0F, -2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.25F, 15.5F, 1.0F, -0.0873F, 0.0F, -0.0873F));

		// Both legs get empty builders, no children and poses that differ only in the sign of the
		// first value, -2 and 2.
		partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

		partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 12.0F, 0.0F));

		// Every integer pair passed to m_171514_ above stays below the 64 and 64 given here; the
		// largest values are 60 in the first slot and 57 in the second.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * The body is empty, so nothing in this class moves a part; the entity, swing, age and head
	 * angles passed in are ignored.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Forwards the same eight arguments unchanged to each of the six parts, skipping none,
	 * including the three built from empty builders.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
