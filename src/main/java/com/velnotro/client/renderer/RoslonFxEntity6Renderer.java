/*
 * This MobRenderer for RoslonFxEntity6Entity builds one Modelcurse from the root context.m_174023_
 * returns for Modelcurse.LAYER_LOCATION, with a shadow radius of 0.5.
 */
package com.velnotro.client.renderer;

import com.velnotro.client.model.Modelcurse;
import com.velnotro.entity.RoslonFxEntity6Entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * The FX themselves show through Photon; this draws the blank Modelcurse with a placeholder
 * texture.
 */
public class RoslonFxEntity6Renderer extends MobRenderer<RoslonFxEntity6Entity, Modelcurse<RoslonFxEntity6Entity>> {
	public RoslonFxEntity6Renderer(EntityRendererProvider.Context context) {
		super(context, new Modelcurse(context.m_174023_(Modelcurse.LAYER_LOCATION)), 0.5f);
	}

	/**
	 * A new ResourceLocation is built on each call. It names roslon_fx_entity_6.png whichever
	 * entity is passed.
	 */
	@Override
	public ResourceLocation m_5478_(RoslonFxEntity6Entity entity) {
		return new ResourceLocation("velnotro:textures/entities/roslon_fx_entity_6.png");
	}
}
