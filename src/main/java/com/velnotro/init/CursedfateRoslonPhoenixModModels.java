/*
 * Client-only subscriber on the mod event bus. When the game asks for entity layer definitions, it
 * links the LAYER_LOCATION key of each of nine models to that model's createBodyLayer factory.
 * Renderers that later bake a model by one of these keys depend on its registration here.
 */
package com.velnotro.init;

import com.velnotro.client.model.Modelburnt;
import com.velnotro.client.model.Modelclaws;
import com.velnotro.client.model.Modelcurse;
import com.velnotro.client.model.Modelfullclaws;
import com.velnotro.client.model.Modelfullhands;
import com.velnotro.client.model.Modelfullphoenixnoarms_v2;
import com.velnotro.client.model.Modelfullphoenixnoarms_v3;
import com.velnotro.client.model.Modelfullphoenixnoarms_v4;
import com.velnotro.client.model.Modelhands;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CursedfateRoslonPhoenixModModels {
	/**
	 * The method references pass the factories without calling them, and the game invokes each one
	 * itself to build the layer geometry.
	 */
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelfullphoenixnoarms_v4.LAYER_LOCATION, Modelfullphoenixnoarms_v4::createBodyLayer);
		event.registerLayerDefinition(Modelburnt.LAYER_LOCATION, Modelburnt::createBodyLayer);
		event.registerLayerDefinition(Modelfullclaws.LAYER_LOCATION, Modelfullclaws::createBodyLayer);
		event.registerLayerDefinition(Modelhands.LAYER_LOCATION, Modelhands::createBodyLayer);
		event.registerLayerDefinition(Modelclaws.LAYER_LOCATION, Modelclaws::createBodyLayer);
		event.registerLayerDefinition(Modelfullhands.LAYER_LOCATION, Modelfullhands::createBodyLayer);
		event.registerLayerDefinition(Modelfullphoenixnoarms_v2.LAYER_LOCATION, Modelfullphoenixnoarms_v2::createBodyLayer);
		event.registerLayerDefinition(Modelfullphoenixnoarms_v3.LAYER_LOCATION, Modelfullphoenixnoarms_v3::createBodyLayer);
		// Adding a model means adding its pair here. A key that is left out has no definition when
		// a renderer looks it up.
		event.registerLayerDefinition(Modelcurse.LAYER_LOCATION, Modelcurse::createBodyLayer);
	}
}
