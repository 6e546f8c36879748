/*
 * Defines a fixed, unanimated entity model. createBodyLayer builds a mesh of six top-level parts
 * on a 64 by 64 texture: Body, Head, RightArm, LeftArm, RightLeg and LeftLeg. The constructor
 * takes a root ModelPart with children of those six names and keeps one field for each. The render
 * override draws those fields in a fixed order, passing the same light, overlay and colour to
 * each. The animation override is empty, so nothing in this class changes a pose after
 * construction. Only Body and the two arms carry geometry, while Head and both legs are added with
 * empty cube lists.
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
 * T is bounded only by Entity, and no method reads the entity, so every entity type gets the same
 * geometry.
 */
public class Modelfullphoenixnoarms_v4<T extends Entity> extends EntityModel<T> {
	/**
	 * Layer key built from the namespace velnotro, the path modelfullphoenixnoarms_v_4 and the
	 * layer name main. No member of this class reads it.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("velnotro", "modelfullphoenixnoarms_v_4"), "main");
	/**
	 * Each part field is set once in the constructor and read by the render override in
	 * declaration order. Head, RightLeg and LeftLeg get no cubes and no children in
	 * createBodyLayer, so they draw nothing of their own.
	 */
	public final ModelPart Body;
	public final ModelPart Head;
	public final ModelPart RightArm;
	public final ModelPart LeftArm;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	/**
	 * The string keys passed to root must match the names of the six top-level parts in
	 * createBodyLayer exactly, case included, so renaming a part in one place but not the other
	 * breaks that field's lookup. Child parts such as torso_r1 or right_arm_r1 are not kept in
	 * fields and are drawn only through their parents.
	 */
	public Modelfullphoenixnoarms_v4(ModelPart root) {
		this.Body = root.m_171324_("Body");
		this.Head = root.m_171324_("Head");
		this.RightArm = root.m_171324_("RightArm");
		this.LeftArm = root.m_171324_("LeftArm");
		this.RightLeg = root.m_171324_("RightLeg");
		this.LeftLeg = root.m_171324_("LeftLeg");
	}

	/**
	 * Builds all geometry as data: each part gets a cube list and a pose, and children are added
	 * under Body, RightArm and LeftArm. Texture corners and sizes keep every cube's texture inside
	 * the 64 by 64 sheet. For example, the strips at corner 60,51 are 2 wide and 13 tall with a
	 * zero third size, so their net spans columns 60 to 64 and rows 51 to 64, touching both edges.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// partdefinition is the mesh's top level, and only parts attached directly to it are
		// reachable by the constructor's six lookups.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Body has no cubes of its own and a three-value pose at the origin. All of its geometry
		// comes from the 21 children below, each with a six-value pose.
		PartDefinition Body = partdefinition.m_171599_("Body", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// torso_r1 to torso_r4 mirror torso_r5, torso_r8, torso_r6 and torso_r7. Each pair shares
		// a texture corner and sizes, negates the first pose value and the last two, and shifts
		// the first cube coordinate so the span flips: here -7 to 4 becomes -4 to 7. Only this
		// first group wraps its cubes in m_171480_ and m_171555_(false), so editing one side means
		// editing both.
		Body.m_171599_("torso_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_()
				.m_171488_(-7.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(17.6966F, -9.615F, 14.5997F, 0.2904F, 0.3122F, -2.1757F));

		// torso_r2 and its mirror torso_r8 are the only Body cubes built with CubeDeformation 1.0
		// rather than 0.0. They also have the largest first pose offset among the 11 by 18 panels:
		// 27.9966, against 17.6966 and 10.9966.
		Body.m_171599_("torso_r2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_()
				.m_171488_(-7.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F, new CubeDeformation(1.0F)).m_171555_(false),
				PartPose.m_171423_(27.9966F, -15.815F, 20.2497F, 0.3537F, 0.1997F, -1.9672F));

		Body.m_171599_("torso_r3", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_()
				.m_171488_(-7.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(10.9966F, -2.915F, 10.7997F, 0.2241F, 0.3391F, -2.4445F));

		// torso_r4 uses the smaller 9 by 12 size at corner 22,0. An 11 by 18 flat panel's net is
		// 2*(11+0) = 22 columns wide, so the panels at 0,0 end exactly where this one starts.
		Body.m_171599_("torso_r4", CubeListBuilder.m_171558_().m_171514_(22, 0).m_171480_()
				.m_171488_(-5.0F, -6.0F, -2.0F, 9.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(5.0F, 2.25F, 6.75F, 0.5235F, 0.0359F, -1.948F));

		Body.m_171599_("torso_r5",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-17.6966F, -9.615F, 14.5997F, 0.2904F, -0.3122F, 2.1757F));

		Body.m_171599_("torso_r6",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-10.9966F, -2.915F, 10.7997F, 0.2241F, -0.3391F, 2.4445F));

		Body.m_171599_("torso_r7",
				CubeListBuilder.m_171558_().m_171514_(22, 0).m_171488_(-4.0F, -6.0F, -2.0F, 9.0F, 12.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-5.0F, 2.25F, 6.75F, 0.5235F, -0.0359F, 1.948F));

		// torso_r8 carries the same 1.0 deformation as torso_r2, so the outermost panel matches on
		// both sides.
		Body.m_171599_("torso_r8",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -6.0F, -2.0F, 11.0F, 18.0F, 0.0F,
						new CubeDeformation(1.0F)),
				PartPose.m_171423_(-27.9966F, -15.815F, 20.2497F, 0.3537F, -0.1997F, 1.9672F));

		// torso_r9, torso_r10 and torso_r11 are 2-wide strips with second pose values near 22.6 to
		// 23.6 and third near 13.3 to 13.6. torso_r15, torso_r17 and torso_r19 reuse their corners
		// 60,36, 50,52 and 60,51 on the other side of zero. Their poses are not exact negations,
		// though: torso_r15's first rotation value is 0.1767 against -0.0415 here, so one side's
		// values cannot be derived from the other's.
		Body.m_171599_("torso_r9", CubeListBuilder.m_171558_().m_171514_(60, 36).m_171480_()
				.m_171488_(-1.0F, -0.02F, 0.0F, 2.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-1.7699F, 22.5989F, 13.5744F, -0.0415F, -0.087F, -0.0067F));

		Body.m_171599_("torso_r10", CubeListBuilder.m_171558_().m_171514_(50, 52).m_171480_()
				.m_171488_(-1.0F, -0.0488F, 0.0F, 2.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-4.0147F, 23.5513F, 13.3284F, 0.1642F, -0.0979F, 0.0212F));

		Body.m_171599_("torso_r11", CubeListBuilder.m_171558_().m_171514_(60, 51).m_171480_()
				.m_171488_(-1.0F, -0.0001F, 0.0F, 2.0F, 13.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-6.9368F, 22.9758F, 13.5611F, -0.0008F, -0.1446F, 0.0807F));

		// torso_r12, torso_r13 and torso_r14 share one cube shape whose start lies far from the
		// pivot on the second and third axes, at -13.254 and -14.8678. Their partners torso_r20,
		// torso_r16 and torso_r18 are exact mirrors, with the first coordinate moved from -5 to 3
		// so the span -5 to -3 becomes 3 to 5.
		Body.m_171599_("torso_r12", CubeListBuilder.m_171558_().m_171514_(42, 12).m_171480_()
				.m_171488_(-5.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-3.4F, 12.1111F, 24.0593F, 0.9966F, -0.147F, 0.0945F));

		// torso_r13's pivot sits at 1.3 on the first axis even though its cube spans -5 to -3. It
		// pairs with torso_r16 at -1.3, not with the neighbour at -3.4.
		Body.m_171599_("torso_r13", CubeListBuilder.m_171558_().m_171514_(45, 53).m_171480_()
				.m_171488_(-5.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(1.3F, 11.2111F, 23.7593F, 1.0057F, -0.087F, -0.0067F));

		Body.m_171599_("torso_r14", CubeListBuilder.m_171558_().m_171514_(55, 53).m_171480_()
				.m_171488_(-5.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-0.3F, 12.8111F, 23.9593F, 0.9586F, -0.0757F, 0.0438F));

		Body.m_171599_("torso_r15",
				CubeListBuilder.m_171558_().m_171514_(60, 36).m_171488_(-1.0F, -0.0001F, 0.0F, 2.0F, 14.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.6699F, 22.4989F, 13.5744F, 0.1767F, 0.087F, 0.0067F));

		Body.m_171599_("torso_r16",
				CubeListBuilder.m_171558_().m_171514_(45, 53).m_171488_(3.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.3F, 11.2111F, 23.7593F, 1.0057F, 0.087F, 0.0067F));

		Body.m_171599_("torso_r17",
				CubeListBuilder.m_171558_().m_171514_(50, 52).m_171488_(-1.0F, 0.0F, 0.0F, 2.0F, 12.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.9147F, 23.4513F, 13.3F, -0.2631F, 0.0757F, -0.0438F));

		Body.m_171599_("torso_r18",
				CubeListBuilder.m_171558_().m_171514_(55, 53).m_171488_(3.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.3F, 12.8111F, 23.9593F, 0.9586F, 0.0757F, -0.0438F));

		Body.m_171599_("torso_r19",
				CubeListBuilder.m_171558_().m_171514_(60, 51).m_171488_(-1.0F, -0.0001F, 0.0F, 2.0F, 13.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(6.9368F, 22.9758F, 13.6111F, -0.0506F, 0.147F, -0.0945F));

		Body.m_171599_("torso_r20",
				CubeListBuilder.m_171558_().m_171514_(42, 12).m_171488_(3.0F, -13.254F, -14.8678F, 2.0F, 11.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.4F, 12.1111F, 24.0593F, 0.9966F, 0.147F, -0.0945F));

		// torso_r21 is the only Body child on the centre line, with first pose value 0 and a
		// symmetric span of -4 to 4, so it has no mirror partner. Only its first rotation value is
		// nonzero.
		Body.m_171599_("torso_r21",
				CubeListBuilder.m_171558_().m_171514_(22, 31).m_171488_(-4.0F, -24.0F, 2.0F, 8.0F, 7.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 34.0F, 9.25F, 0.3927F, 0.0F, 0.0F));

		// Head gets no cubes or children, so its PartDefinition is not kept, but the part must
		// still be present for the constructor's Head lookup.
		partdefinition.m_171599_("Head", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The right arm holds five cubes. One is the 4 by 12 by 4 block at corner 0,48, which with
		// its left twin is the only shape in the model with all three sizes nonzero. The other
		// four are 1 by 1 flat squares at first coordinates -3 and 10, spread along the third axis
		// at 1.25, 0.25, -0.5 and -1.25. The block's net is 2*(4+4) = 16 columns by 4+12 = 16
		// rows, so from row 48 it ends exactly at row 64.
		PartDefinition RightArm = partdefinition.m_171599_("RightArm", CubeListBuilder.m_171558_()
				.m_171514_(40, 11).m_171488_(-3.0F, 10.0F, 1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(42, 7)
				.m_171488_(-3.0F, 10.0F, 0.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(0, 48)
				.m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(42, 8)
				.m_171488_(-3.0F, 10.0F, -0.5F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(42, 9)
				.m_171488_(-3.0F, 10.0F, -1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// Each right_arm child has a left_arm twin that negates the first pose value and the last
		// one. The twin also moves its first cube coordinate so the span flips, for example
		// right_arm_r2's -4 to -3 becomes 3 to 4.
		RightArm.m_171599_("right_arm_r1",
				CubeListBuilder.m_171558_().m_171514_(16, 57).m_171488_(-3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(6.35F, 24.3F, 0.05F, 0.0F, 0.0F, -0.3927F));

		// right_arm_r2 stacks four 1 by 2 cubes, each with its own texture corner, at the same
		// first two coordinates. The third coordinate steps from -2 to 0.5 by 0.75, 0.75 and 1.0.
		RightArm.m_171599_("right_arm_r2",
				CubeListBuilder.m_171558_().m_171514_(40, 40).m_171488_(-4.0F, -18.0F, -2.0F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(40, 38)
						.m_171488_(-4.0F, -18.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(40, 9)
						.m_171488_(-4.0F, -18.0F, -0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(40, 7)
						.m_171488_(-4.0F, -18.0F, 0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(8.8595F, 25.1192F, 0.75F, 0.0F, 0.0F, -0.48F));

		// right_arm_r3, r4 and r5 sit at 4.8086, 4.4756 and 4.7 on the third pose axis, facing
		// right_arm_r11, r10 and r9 at the negated values, and each pair negates its first
		// rotation value. Their second pose values differ by 1.25 and their cubes are 3 versus 4
		// wide, so front and back are not exact reflections.
		RightArm.m_171599_("right_arm_r3", CubeListBuilder.m_171558_().m_171514_(39, 37)
				.m_171488_(-8.0F, 2.0F, -2.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(5.0F, -0.1131F, 4.8086F, -0.0436F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r4", CubeListBuilder.m_171558_().m_171514_(41, 0)
				.m_171488_(-8.0F, 1.0F, -2.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(5.0F, 1.4647F, 4.4756F, 0.1745F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r5", CubeListBuilder.m_171558_().m_171514_(39, 33)
				.m_171488_(-8.0F, -1.0F, -2.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(5.0F, 6.25F, 4.7F, -0.2618F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r6", CubeListBuilder.m_171558_().m_171514_(32, 38)
				.m_171488_(-4.5688F, -0.0685F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.8396F, 5.2138F, 0.05F, 0.0F, 0.0F, 0.4363F));

		RightArm.m_171599_("right_arm_r7", CubeListBuilder.m_171558_().m_171514_(38, 28)
				.m_171488_(-3.0F, -18.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.8625F, 21.7972F, 0.05F, 0.0F, 0.0F, -0.0873F));

		RightArm.m_171599_("right_arm_r8", CubeListBuilder.m_171558_().m_171514_(24, 38)
				.m_171488_(-3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.65F, 24.0F, 0.05F, 0.0F, 0.0F, -0.2182F));

		RightArm.m_171599_("right_arm_r9", CubeListBuilder.m_171558_().m_171514_(38, 33)
				.m_171488_(-8.0F, -1.0F, 2.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(5.0F, 5.0F, -4.7F, 0.2618F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r10", CubeListBuilder.m_171558_().m_171514_(40, 0)
				.m_171488_(-8.0F, 1.0F, 2.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(5.0F, 0.2147F, -4.4756F, -0.1745F, 0.0F, 0.0F));

		RightArm.m_171599_("right_arm_r11", CubeListBuilder.m_171558_().m_171514_(38, 37)
				.m_171488_(-8.0F, 2.0F, 2.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(5.0F, -1.3631F, -4.8086F, 0.0436F, 0.0F, 0.0F));

		// right_arm_r12's cube spans -21 to -12 on the second axis, and its pivot adds 15.5,
		// placing it at roughly -5.5 to 3.5 before the small rotations. That is beside the upper
		// end of the block, which spans -2 to 10.
		RightArm.m_171599_("right_arm_r12", CubeListBuilder.m_171558_().m_171514_(16, 38)
				.m_171488_(-8.0F, -21.0F, -2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.25F, 15.5F, 1.0F, -0.0873F, 0.0F, 0.0873F));

		// The left arm repeats the right arm's five cubes with the same corners, placed at 5
		// instead of -5. Each span flips: the block runs -1 to 3 instead of -3 to 1, and the
		// squares 2 to 3 instead of -3 to -2. Every cube is wrapped in m_171480_ and
		// m_171555_(false), as in the first Body panels.
		PartDefinition LeftArm = partdefinition.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(40, 11)
				.m_171480_().m_171488_(2.0F, 10.0F, 1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(42, 7).m_171480_().m_171488_(2.0F, 10.0F, 0.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(0, 48).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(42, 8).m_171480_()
				.m_171488_(2.0F, 10.0F, -0.5F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(42, 9)
				.m_171480_().m_171488_(2.0F, 10.0F, -1.25F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r1",
				CubeListBuilder.m_171558_().m_171514_(16, 57).m_171480_().m_171488_(3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F,
						new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-6.35F, 24.3F, 0.05F, 0.0F, 0.0F, 0.3927F));

		LeftArm.m_171599_("left_arm_r2",
				CubeListBuilder.m_171558_().m_171514_(40, 40).m_171480_().m_171488_(3.0F, -18.0F, -2.0F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171555_(false).m_171514_(40, 38).m_171480_()
						.m_171488_(3.0F, -18.0F, -1.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(40, 9).m_171480_()
						.m_171488_(3.0F, -18.0F, -0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(40, 7).m_171480_()
						.m_171488_(3.0F, -18.0F, 0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-8.8595F, 25.1192F, 0.75F, 0.0F, 0.0F, 0.48F));

		LeftArm.m_171599_("left_arm_r3", CubeListBuilder.m_171558_().m_171514_(39, 37)
				.m_171480_().m_171488_(5.0F, 2.0F, -2.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-5.0F, -0.1131F, 4.8086F, -0.0436F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r4", CubeListBuilder.m_171558_().m_171514_(41, 0)
				.m_171480_().m_171488_(5.0F, 1.0F, -2.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-5.0F, 1.4647F, 4.4756F, 0.1745F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r5", CubeListBuilder.m_171558_().m_171514_(39, 33)
				.m_171480_().m_171488_(5.0F, -1.0F, -2.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-5.0F, 6.25F, 4.7F, -0.2618F, 0.0F, 0.0F));

		// left_arm_r6 keeps right_arm_r6's fractional start values and changes only the first
		// one's sign, from -4.5688 to 4.5688.
		LeftArm.m_171599_("left_arm_r6", CubeListBuilder.m_171558_().m_171514_(32, 38)
				.m_171480_().m_171488_(4.5688F, -0.0685F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-0.8396F, 5.2138F, 0.05F, 0.0F, 0.0F, -0.4363F));

		LeftArm.m_171599_("left_arm_r7", CubeListBuilder.m_171558_().m_171514_(38, 28)
				.m_171480_().m_171488_(3.0F, -18.0F, -2.0F, 0.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-0.8625F, 21.7972F, 0.05F, 0.0F, 0.0F, 0.0873F));

		LeftArm.m_171599_("left_arm_r8", CubeListBuilder.m_171558_().m_171514_(24, 38)
				.m_171480_().m_171488_(3.0F, -20.0F, -2.0F, 0.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-3.65F, 24.0F, 0.05F, 0.0F, 0.0F, 0.2182F));

		LeftArm.m_171599_("left_arm_r9", CubeListBuilder.m_171558_().m_171514_(38, 33)
				.m_171480_().m_171488_(4.0F, -1.0F, 2.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-5.0F, 5.0F, -4.7F, 0.2618F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r10", CubeListBuilder.m_171558_().m_171514_(40, 0)
				.m_171480_().m_171488_(4.0F, 1.0F, 2.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-5.0F, 0.2147F, -4.4756F, -0.1745F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r11", CubeListBuilder.m_171558_().m_171514_(38, 37)
				.m_171480_().m_171488_(4.0F, 2.0F, 2.0F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-5.0F, -1.3631F, -4.8086F, 0.0436F, 0.0F, 0.0F));

		LeftArm.m_171599_("left_arm_r12", CubeListBuilder.m_171558_().m_171514_(16, 38)
				.m_171480_().m_171488_(4.0F, -21.0F, -2.0F, 4.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-1.25F, 15.5F, 1.0F, -0.0873F, 0.0F, -0.0873F));

		// The legs, like Head, are empty parts placed 2 either side of centre at 12 on the second
		// axis. They add no shape but are needed by the constructor's lookups.
		partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

		partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(2.0F, 12.0F, 0.0F));

		// Sets the 64 by 64 texture size that every corner above is laid out against. Changing it
		// without moving the corners changes how the texture maps onto the cubes.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * The entity and all five motion values are ignored, so every frame uses the poses from
	 * createBodyLayer.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// Static model: no animation is applied
	}

	/**
	 * Passes every argument through unchanged to all six parts, so the caller's light, overlay and
	 * colour apply to the whole model alike. The torso and arm pieces are drawn through their
	 * parents, while the three empty parts add calls but no geometry.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
