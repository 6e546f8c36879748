// Stand-in for Minecraft's HumanoidModel: the humanoid (player-shaped) model, posed from head angles and limb swing.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
	public final ModelPart f_102808_;
	public final ModelPart hat;
	public final ModelPart f_102810_;
	public final ModelPart f_102811_;
	public final ModelPart f_102812_;
	public final ModelPart f_102813_;
	public final ModelPart f_102814_;
	public boolean f_102817_;
	public float f_102818_;

	public HumanoidModel(ModelPart root) {
		f_102808_ = root.m_171324_("head");
		hat = root.m_171324_("hat");
		f_102810_ = root.m_171324_("body");
		f_102811_ = root.m_171324_("right_arm");
		f_102812_ = root.m_171324_("left_arm");
		f_102813_ = root.m_171324_("right_leg");
		f_102814_ = root.m_171324_("left_leg");
	}

	/** The parts drawn, in the game's order. */
	protected List<ModelPart> parts() {
		return List.of(f_102808_, hat, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_);
	}

	public void setAllVisible(boolean visible) {
		for (ModelPart part : parts())
			part.visible = visible;
	}

	/** The game's walking pose: head turned and pitched, arms and legs swung opposite each other. */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Only the walking pose is set here; vanilla's setupAnim also poses the arms for held
		// items and attack swings, bobs them with ageInTicks, and adjusts for crouching, riding
		// and swimming.
		f_102808_.yRot = netHeadYaw * ((float) Math.PI / 180F);
		f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
		f_102811_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
		f_102812_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
		f_102813_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		f_102814_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
		hat.m_104315_(f_102808_);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		for (ModelPart part : parts())
			part.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
