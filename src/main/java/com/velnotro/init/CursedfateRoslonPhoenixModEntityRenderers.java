/*
 * Client-only wiring that runs when the renderer registration event fires on the mod bus. It binds
 * the six effect entity types to their renderer constructors and the ROSLON_DOMAIN block entity
 * type to its block entity renderer.
 */
package com.velnotro.init;

import com.velnotro.client.renderer.RoslonDomainBlockRenderer;
import com.velnotro.client.renderer.RoslonFxEntity1Renderer;
import com.velnotro.client.renderer.RoslonFxEntity2Renderer;
import com.velnotro.client.renderer.RoslonFxEntity3Renderer;
import com.velnotro.client.renderer.RoslonFxEntity4Renderer;
import com.velnotro.client.renderer.RoslonFxEntity5Renderer;
import com.velnotro.client.renderer.RoslonFxEntity6Renderer;
import com.velnotro.registry.CursedfateRoslonPhoenixBlockEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * value = CLIENT keeps this class from being subscribed on a dedicated server, where client
 * renderer classes are not present.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class CursedfateRoslonPhoenixModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each get() needs the type registered in CursedfateRoslonPhoenixModEntities. The number
		// must match on both sides, for example type 4 with RoslonFxEntity4Renderer.
		event.registerEntityRenderer(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_1.get(), RoslonFxEntity1Renderer::new);
		event.registerEntityRenderer(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_2.get(), RoslonFxEntity2Renderer::new);
		event.registerEntityRenderer(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_3.get(), RoslonFxEntity3Renderer::new);
		event.registerEntityRenderer(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_4.get(), RoslonFxEntity4Renderer::new);
		event.registerEntityRenderer(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_5.get(), RoslonFxEntity5Renderer::new);
		event.registerEntityRenderer(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_6.get(), RoslonFxEntity6Renderer::new);
		// The block entity type comes from CursedfateRoslonPhoenixBlockEntities, a separate
		// registry from the entity types above.
		event.registerBlockEntityRenderer(CursedfateRoslonPhoenixBlockEntities.ROSLON_DOMAIN.get(), RoslonDomainBlockRenderer::new);
	}
}
