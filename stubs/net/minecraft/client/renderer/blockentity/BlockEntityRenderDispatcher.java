// Stand-in for Minecraft's BlockEntityRenderDispatcher: draws a block entity with its type's renderer.
package net.minecraft.client.renderer.blockentity;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
	private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = Map.of();

	/** The game does this on each resource reload: every registered renderer, made anew. */
	public void onResourceManagerReload() {
		renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
	}

	/** Draws with light 0: the stand-in world has no light sources or sky. */
	@SuppressWarnings("unchecked")
	public <E extends BlockEntity> void render(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
		BlockEntityRenderer<E> renderer = (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
		if (renderer != null)
			renderer.m_6922_(blockEntity, partialTick, poseStack, buffer, 0, OverlayTexture.f_118083_);
	}
}
