// Stand-in for the Kleiders custom renderer's KleidersSkinRenderer: a player renderer with a given skin; hides model pieces by number.
package com.kleiders.kleidersplayerrenderer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;

public class KleidersSkinRenderer extends PlayerRenderer implements KleidersIgnoreCancel {
	private final ResourceLocation skin;

	public KleidersSkinRenderer(EntityRendererProvider.Context context, boolean useSmallArms, ResourceLocation skin) {
		super(context, useSmallArms);
		this.skin = skin;
	}

	public void clearLayers() {
		layers.clear();
	}

	@Override
	public ResourceLocation m_5478_(AbstractClientPlayer entity) {
		return skin;
	}

	/** 0 hat, 1 jacket, 2 left pants, 3 right pants, 4 left sleeve, 5 right sleeve, 6 head, 7 body, 8 left leg, 9 right leg, 10 left arm, 11 right arm. */
	public static void hidePlayerModelPiece(PlayerModel model, int piece) {
		switch (piece) {
			case 0 -> model.hat.visible = false;
			case 1 -> model.jacket.visible = false;
			case 2 -> model.leftPants.visible = false;
			case 3 -> model.rightPants.visible = false;
			case 4 -> model.leftSleeve.visible = false;
			case 5 -> model.rightSleeve.visible = false;
			case 6 -> model.f_102808_.visible = false;
			case 7 -> model.f_102810_.visible = false;
			case 8 -> model.f_102814_.visible = false;
			case 9 -> model.f_102813_.visible = false;
			case 10 -> model.f_102812_.visible = false;
			case 11 -> model.f_102811_.visible = false;
		}
	}
}
