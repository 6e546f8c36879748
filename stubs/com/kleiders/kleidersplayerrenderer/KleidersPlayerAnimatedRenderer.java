// Stand-in for the Kleiders custom renderer's KleidersPlayerAnimatedRenderer: draws a player with another model and texture, recording each model.
package com.kleiders.kleidersplayerrenderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

@SuppressWarnings({"rawtypes", "unchecked"})
public class KleidersPlayerAnimatedRenderer extends LivingEntityRenderer<AbstractClientPlayer, EntityModel<AbstractClientPlayer>> implements KleidersIgnoreCancel {
	/** The models drawn, in order. */
	public static final List<EntityModel<?>> DRAWN = new ArrayList<>();
	private final ResourceLocation skin;

	public KleidersPlayerAnimatedRenderer(EntityRendererProvider.Context context, ResourceLocation skin, EntityModel model) {
		super(context, model, 0.5F);
		this.skin = skin;
	}

	public void render(AbstractClientPlayer entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		DRAWN.add(model);
		m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation m_5478_(AbstractClientPlayer entity) {
		return skin;
	}
}
