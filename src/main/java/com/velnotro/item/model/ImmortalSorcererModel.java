/*
 * Tells GeckoLib which animation, geometry and texture files to use for ImmortalSorcererItem. Each
 * method ignores its argument and returns a fixed path in the velnotro namespace, so every
 * instance renders with the same mokou_armor assets. Renaming or moving any of those three files
 * requires changing the matching path here.
 */
package com.velnotro.item.model;

import com.velnotro.item.ImmortalSorcererItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ImmortalSorcererModel extends GeoModel<ImmortalSorcererItem> {
	@Override
	public ResourceLocation getAnimationResource(ImmortalSorcererItem object) {
		return new ResourceLocation("velnotro", "animations/mokou_armor.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ImmortalSorcererItem object) {
		return new ResourceLocation("velnotro", "geo/mokou_armor.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ImmortalSorcererItem object) {
		return new ResourceLocation("velnotro", "textures/item/mokou_armor.png");
	}
}
