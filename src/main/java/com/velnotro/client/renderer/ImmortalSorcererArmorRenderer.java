/*
 * Renders the armor item through a GeckoLib armor model, using the item's own texture. The
 * constructor replaces each of the eight armor bone fields with a new bone that has no parent and
 * an "armor…" name. The render type is then built from getTextureLocation rather than from the
 * texture argument.
 */
package com.velnotro.client.renderer;

import com.velnotro.item.ImmortalSorcererItem;
import com.velnotro.item.model.ImmortalSorcererModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class ImmortalSorcererArmorRenderer extends GeoArmorRenderer<ImmortalSorcererItem> {

	public ImmortalSorcererArmorRenderer() {
		super(new ImmortalSorcererModel());
		head = new GeoBone(null, "armorHead", false, 0.0, false, false);
		body = new GeoBone(null, "armorBody", false, 0.0, false, false);
		rightArm = new GeoBone(null, "armorRightArm", false, 0.0, false, false);
		leftArm = new GeoBone(null, "armorLeftArm", false, 0.0, false, false);
		rightLeg = new GeoBone(null, "armorRightLeg", false, 0.0, false, false);
		leftLeg = new GeoBone(null, "armorLeftLeg", false, 0.0, false, false);
		rightBoot = new GeoBone(null, "armorRightBoot", false, 0.0, false, false);
		leftBoot = new GeoBone(null, "armorLeftBoot", false, 0.0, false, false);
	}

	@Override
	public RenderType getRenderType(ImmortalSorcererItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture parameter is ignored; the location comes from the animatable, so a texture
		// resolved by the caller has no effect here.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}

}
