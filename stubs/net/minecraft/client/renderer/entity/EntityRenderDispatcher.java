// Stand-in for Minecraft's EntityRenderDispatcher: finds each entity's renderer (players by skin model) and draws it.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
	private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
	private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
	private Map<String, PlayerRenderer> playerRenderers = Map.of();

	public ItemInHandRenderer m_234586_() {
		return itemInHandRenderer;
	}

	/** The game does this on each resource reload: every registered renderer and the two player renderers, made anew. */
	public void onResourceManagerReload(EntityRendererProvider.Context context) {
		renderers = EntityRenderers.createEntityRenderers(context);
		playerRenderers = Map.of("default", new PlayerRenderer(context, false), "slim", new PlayerRenderer(context, true));
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
		if (entity instanceof AbstractClientPlayer player)
			return (EntityRenderer<? super T>) playerRenderers.get(player.m_108564_());
		return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
	}

	public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
			int packedLight) {
		poseStack.m_85836_();
		poseStack.m_85850_().m_252922_().translate((float) x, (float) y, (float) z);
		// Shadow and fire, which the game can draw here, are left out, as is its crash report on
		// failure.
		getRenderer(entity).m_7392_(entity, rotationYaw, partialTick, poseStack, buffer, packedLight);
		poseStack.m_85849_();
	}
}
