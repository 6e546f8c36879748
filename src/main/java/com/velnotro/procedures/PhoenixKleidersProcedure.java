/*
 * Draws extra phoenix overlays on players on the client each time a living entity is rendered. It
 * picks them from flags and a stack count in the entity's player-variables capability. For a
 * player renderer that does not implement KleidersIgnoreCancel, a skin renderer is built and
 * rendered first. Each overlay model then copies its limb and head poses from that renderer's
 * model and is drawn under a scaled pose with a fixed light value and its own texture. Some forms
 * then hide pieces of the event renderer's model. Burnt form excludes the rest; claws, form or
 * domain form, and full form are checked independently, so several can draw in one frame.
 */
package com.velnotro.procedures;

import com.velnotro.client.model.Modelburnt;
import com.velnotro.client.model.Modelclaws;
import com.velnotro.client.model.Modelfullclaws;
import com.velnotro.client.model.Modelfullhands;
import com.velnotro.client.model.Modelfullphoenixnoarms_v4;
import com.velnotro.client.model.Modelhands;
import com.velnotro.network.CursedfateRoslonPhoenixModVariables;
import com.kleiders.kleidersplayerrenderer.KleidersIgnoreCancel;
import com.kleiders.kleidersplayerrenderer.KleidersPlayerAnimatedRenderer;
import com.kleiders.kleidersplayerrenderer.KleidersSkinRenderer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the client-side Forge event bus, so the static handler below is called without an
 * instance of this class.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class PhoenixKleidersProcedure {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onEventTriggered(RenderLivingEvent event) {
		// The event serves both as the render source and, through getEntity, as the entity whose
		// capability flags are read.
		execute(event, event.getEntity());
	}

	/**
	 * Entry point with no event. The event is passed through as null, so nothing is rendered.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Only the two methods above call this private method: one passes a RenderLivingEvent, the
	 * other passes null, which returns at the guard.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		// A null entity means there is nothing to render, and with no event there is nothing to
		// render into, so return before any render state is touched.
		if (entity == null || event == null)
			return;
		// The cast holds because the only non-null event that reaches this point comes from the
		// RenderLivingEvent handler.
		RenderLivingEvent renderEvent = (RenderLivingEvent) event;
		Minecraft mc = Minecraft.m_91087_();
		EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
		// A new renderer context is assembled on every call from the client's current render
		// objects, and every model created below bakes its parts through it.
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(
				dispatcher, mc.m_91291_(), mc.m_91289_(),
				dispatcher.m_234586_(), mc.m_91098_(),
				mc.m_167973_(), mc.f_91062_);
		Entity eventEntity = renderEvent.getEntity();
		// Stays null unless the player-renderer check below passes. Every later use sits behind
		// the same check, and that repeated check is what keeps those uses from dereferencing
		// null.
		KleidersSkinRenderer renderer = null;
		// Only player renderers that do not implement KleidersIgnoreCancel get overlays. Other
		// living entities still reach the capability checks, but nothing is drawn and no pieces
		// are hidden.
		if (renderEvent.getRenderer() instanceof PlayerRenderer
				&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
			// The slim arm layout is chosen when the player's model name equals "slim"; otherwise
			// the non-slim layout is used.
			ResourceLocation texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/empty.png");
			// Render the player with an empty skin; its posed model is copied onto the extra models below
			renderer = new KleidersSkinRenderer(context,
					eventEntity instanceof AbstractClientPlayer && ((AbstractClientPlayer) eventEntity).m_108564_().equals("slim"),
					texture);
			// Layers are cleared so this pass draws only the base body. It is then rendered with
			// the player's yaw and partial tick, which leaves its model posed for the overlays to
			// copy.
			renderer.clearLayers();
			renderer.m_7392_((AbstractClientPlayer) renderEvent.getEntity(), renderEvent.getEntity().m_146908_(),
					renderEvent.getPartialTick(), renderEvent.getPoseStack(), renderEvent.getMultiBufferSource(),
					renderEvent.getPackedLight());
		}
		float partialTicks = renderEvent.getPartialTick();
		float ageInTicks = renderEvent.getEntity().f_19797_ + partialTicks;
		// Starts false, so light holds the event's packed light until a branch runs. Every drawing
		// branch sets glow to true first, so each overlay gets the fixed value 0xF000F0 instead.
		boolean glow = false;
		int light = glow ? 0xF000F0 : renderEvent.getPackedLight();
		// The wrapper ignores the render type it is asked for and always returns the event's
		// buffer for a render type built from its fixed texture. Each branch replaces it before
		// rendering, so an overlay's vertices go to the texture that branch names.
		MultiBufferSource renderType = bufferSource -> renderEvent.getMultiBufferSource()
				.m_6299_(RenderType.m_110446_(
						new ResourceLocation("kleiders_custom_renderer:textures/entities/empty.png")));
		MultiBufferSource swirl = bufferSource -> renderEvent.getMultiBufferSource()
				.m_6299_(RenderType.m_110436_(
						new ResourceLocation("kleiders_custom_renderer:textures/entities/empty.png"), 0.0f,
						0.0f));
		// The capability is looked up again for each flag. When the entity lacks it, orElse
		// supplies a fresh default PlayerVariables, and the flag reads whatever that default
		// holds. Burnt form takes precedence: when set, the else branch with every other form is
		// skipped.
		if ((entity
				.getCapability(CursedfateRoslonPhoenixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CursedfateRoslonPhoenixModVariables.PlayerVariables())).RoslonPhoenixBurntForm) {
			// Burnt form draws the burnt model with the burnt texture at the fixed light.
			glow = true;
			light = glow ? 0xF000F0 : renderEvent.getPackedLight();
			renderType = bufferSource -> renderEvent.getMultiBufferSource()
					.m_6299_(RenderType.m_110470_(
							new ResourceLocation("velnotro:textures/entities/burnt.png")));
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
				ResourceLocation texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
				// Starts from the default texture and switches to the burnt texture when that
				// string parses as a resource location.
				if (ResourceLocation
						.m_135820_("velnotro:textures/entities/burnt.png") != null)
					texture = new ResourceLocation("velnotro:textures/entities/burnt.png");
				// Each part of the new model copies the pose of a part of the skin renderer's
				// model, so the overlay follows the player's animation. renderer is non-null here
				// only because this block repeats the check that created it.
				Modelburnt newModel = new Modelburnt(context.m_174023_(Modelburnt.LAYER_LOCATION));
				newModel.LeftLeg.m_104315_(renderer.m_7200_().f_102814_);
				newModel.RightLeg.m_104315_(renderer.m_7200_().f_102813_);
				newModel.LeftArm.m_104315_(renderer.m_7200_().f_102812_);
				newModel.RightArm.m_104315_(renderer.m_7200_().f_102811_);
				newModel.Body.m_104315_(renderer.m_7200_().f_102810_);
				newModel.Head.m_104315_(renderer.m_7200_().f_102808_);
				// The pose is pushed before scaling by 0.9375 on all three axes and popped after
				// rendering. The scale therefore affects only this overlay, and the event's pose
				// stack returns to its prior depth. Without the pop, the scale would stay on
				// everything drawn later with that stack.
				renderEvent.getPoseStack().m_85836_();
				renderEvent.getPoseStack().m_85841_(0.9375f, 0.9375f, 0.9375f);
				// A new animated renderer is built every frame with the chosen texture and model.
				// It receives the wrapped buffer source and the fixed light.
				KleidersPlayerAnimatedRenderer extraRenderer = new KleidersPlayerAnimatedRenderer(context,
						texture, newModel);
				extraRenderer.render((AbstractClientPlayer) renderEvent.getEntity(),
						renderEvent.getEntity().m_146908_(), renderEvent.getPartialTick(),
						renderEvent.getPoseStack(), renderType, light);
				renderEvent.getPoseStack().m_85849_();
			}
			// After the overlay, twelve pieces of the event renderer's own model are hidden,
			// indices 6, 0, 7, 1, 11, 5, 10, 4, 8, 2, 9 and 3, covering every index from 0 to 11.
			// This acts on the event's renderer, not on the skin renderer built above.
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						6);
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						0);
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						7);
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						1);
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						11);
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						5);
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						10);
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						4);
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						8);
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						2);
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						9);
			if (renderEvent.getRenderer() instanceof PlayerRenderer
					&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
				KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
						3);
		} else {
			// Claws draw two overlays in turn, each with its own push, scale and pop. The first is
			// the full claws model with the no-arms texture, the second the claws model with the
			// claws texture.
			if ((entity
					.getCapability(CursedfateRoslonPhoenixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CursedfateRoslonPhoenixModVariables.PlayerVariables())).RoslonPhoenixClaws) {
				glow = true;
				light = glow ? 0xF000F0 : renderEvent.getPackedLight();
				renderType = bufferSource -> renderEvent.getMultiBufferSource()
						.m_6299_(RenderType.m_110470_(new ResourceLocation(
								"velnotro:textures/entities/fullphoenixnoarms.png")));
				if (renderEvent.getRenderer() instanceof PlayerRenderer
						&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
					ResourceLocation texture = new ResourceLocation(
							"kleiders_custom_renderer:textures/entities/default.png");
					if (ResourceLocation
							.m_135820_("velnotro:textures/entities/fullphoenixnoarms.png") != null)
						texture = new ResourceLocation(
								"velnotro:textures/entities/fullphoenixnoarms.png");
					// Same pose copy as every overlay, here onto the full claws model, so both
					// claw overlays follow the same posed skin renderer.
					Modelfullclaws newModel = new Modelfullclaws(context.m_174023_(Modelfullclaws.LAYER_LOCATION));
					newModel.LeftLeg.m_104315_(renderer.m_7200_().f_102814_);
					newModel.RightLeg.m_104315_(renderer.m_7200_().f_102813_);
					newModel.LeftArm.m_104315_(renderer.m_7200_().f_102812_);
					newModel.RightArm.m_104315_(renderer.m_7200_().f_102811_);
					newModel.Body.m_104315_(renderer.m_7200_().f_102810_);
					newModel.Head.m_104315_(renderer.m_7200_().f_102808_);
					renderEvent.getPoseStack().m_85836_();
					renderEvent.getPoseStack().m_85841_(0.9375f, 0.9375f, 0.9375f);
					KleidersPlayerAnimatedRenderer extraRenderer = new KleidersPlayerAnimatedRenderer(context,
							texture, newModel);
					extraRenderer.render((AbstractClientPlayer) renderEvent.getEntity(),
							renderEvent.getEntity().m_146908_(), renderEvent.getPartialTick(),
							renderEvent.getPoseStack(), renderType, light);
					renderEvent.getPoseStack().m_85849_();
				}
				// light and renderType are set again because the second overlay needs the claws
				// texture, while the wrapper still points at the no-arms texture.
				glow = true;
				light = glow ? 0xF000F0 : renderEvent.getPackedLight();
				renderType = bufferSource -> renderEvent.getMultiBufferSource()
						.m_6299_(RenderType.m_110470_(
								new ResourceLocation("velnotro:textures/entities/claws_v1.png")));
				if (renderEvent.getRenderer() instanceof PlayerRenderer
						&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
					ResourceLocation texture = new ResourceLocation(
							"kleiders_custom_renderer:textures/entities/default.png");
					if (ResourceLocation
							.m_135820_("velnotro:textures/entities/claws_v1.png") != null)
						texture = new ResourceLocation(
								"velnotro:textures/entities/claws_v1.png");
					// The claws model copies the same six parts as the first claw overlay, so the
					// two overlays line up with each other.
					Modelclaws newModel = new Modelclaws(context.m_174023_(Modelclaws.LAYER_LOCATION));
					newModel.LeftLeg.m_104315_(renderer.m_7200_().f_102814_);
					newModel.RightLeg.m_104315_(renderer.m_7200_().f_102813_);
					newModel.LeftArm.m_104315_(renderer.m_7200_().f_102812_);
					newModel.RightArm.m_104315_(renderer.m_7200_().f_102811_);
					newModel.Body.m_104315_(renderer.m_7200_().f_102810_);
					newModel.Head.m_104315_(renderer.m_7200_().f_102808_);
					renderEvent.getPoseStack().m_85836_();
					renderEvent.getPoseStack().m_85841_(0.9375f, 0.9375f, 0.9375f);
					KleidersPlayerAnimatedRenderer extraRenderer = new KleidersPlayerAnimatedRenderer(context,
							texture, newModel);
					extraRenderer.render((AbstractClientPlayer) renderEvent.getEntity(),
							renderEvent.getEntity().m_146908_(), renderEvent.getPartialTick(),
							renderEvent.getPoseStack(), renderType, light);
					renderEvent.getPoseStack().m_85849_();
				}
			}
			// Form or domain form draws one hands overlay chosen by the stack count, then hides
			// four pieces. This check runs whether or not claws were drawn just before.
			if ((entity
					.getCapability(CursedfateRoslonPhoenixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CursedfateRoslonPhoenixModVariables.PlayerVariables())).RoslonPhoenixForm
					|| (entity
							.getCapability(CursedfateRoslonPhoenixModVariables.PLAYER_VARIABLES_CAPABILITY,
									null)
							.orElse(new CursedfateRoslonPhoenixModVariables.PlayerVariables())).RoslonPhoenixDomainForm) {
				// At 8 or more stacks, the full hands model is drawn with the no-arms texture;
				// below that, the hands model is drawn with the hands texture. For example, 7
				// stacks fails 8.0 <= 7 and takes the hands path, while 8 stacks passes and takes
				// the full hands path.
				if (8.0 <= (entity
						.getCapability(CursedfateRoslonPhoenixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CursedfateRoslonPhoenixModVariables.PlayerVariables())).RoslonPhoenixFormStacks) {
					glow = true;
					light = glow ? 0xF000F0 : renderEvent.getPackedLight();
					renderType = bufferSource -> renderEvent.getMultiBufferSource()
							.m_6299_(RenderType.m_110470_(new ResourceLocation(
									"velnotro:textures/entities/fullphoenixnoarms.png")));
					if (renderEvent.getRenderer() instanceof PlayerRenderer
							&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
						ResourceLocation texture = new ResourceLocation(
								"kleiders_custom_renderer:textures/entities/default.png");
						if (ResourceLocation
								.m_135820_("velnotro:textures/entities/fullphoenixnoarms.png") != null)
							texture = new ResourceLocation(
									"velnotro:textures/entities/fullphoenixnoarms.png");
						// Poses are copied from the skin renderer's model before the scaled
						// render, just as in the other overlays.
						Modelfullhands newModel = new Modelfullhands(context.m_174023_(Modelfullhands.LAYER_LOCATION));
						newModel.LeftLeg.m_104315_(
								renderer.m_7200_().f_102814_);
						newModel.RightLeg.m_104315_(
								renderer.m_7200_().f_102813_);
						newModel.LeftArm.m_104315_(
								renderer.m_7200_().f_102812_);
						newModel.RightArm.m_104315_(
								renderer.m_7200_().f_102811_);
						newModel.Body.m_104315_(
								renderer.m_7200_().f_102810_);
						newModel.Head.m_104315_(
								renderer.m_7200_().f_102808_);
						renderEvent.getPoseStack().m_85836_();
						renderEvent.getPoseStack().m_85841_(0.9375f, 0.9375f, 0.9375f);
						KleidersPlayerAnimatedRenderer extraRenderer = new KleidersPlayerAnimatedRenderer(context,
								texture, newModel);
						extraRenderer.render((AbstractClientPlayer) renderEvent.getEntity(),
								renderEvent.getEntity().m_146908_(), renderEvent.getPartialTick(),
								renderEvent.getPoseStack(), renderType, light);
						renderEvent.getPoseStack().m_85849_();
					}
				} else {
					// Below 8 stacks, the hands texture replaces the wrapper and light is fixed
					// again before the hands model is drawn.
					glow = true;
					light = glow ? 0xF000F0 : renderEvent.getPackedLight();
					renderType = bufferSource -> renderEvent.getMultiBufferSource()
							.m_6299_(RenderType.m_110470_(
									new ResourceLocation("velnotro:textures/entities/hands_v2.png")));
					if (renderEvent.getRenderer() instanceof PlayerRenderer
							&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
						ResourceLocation texture = new ResourceLocation(
								"kleiders_custom_renderer:textures/entities/default.png");
						if (ResourceLocation
								.m_135820_("velnotro:textures/entities/hands_v2.png") != null)
							texture = new ResourceLocation(
									"velnotro:textures/entities/hands_v2.png");
						// The hands model is posed and rendered the same way, with push and pop
						// around the 0.9375 scale.
						Modelhands newModel = new Modelhands(context.m_174023_(Modelhands.LAYER_LOCATION));
						newModel.LeftLeg.m_104315_(
								renderer.m_7200_().f_102814_);
						newModel.RightLeg.m_104315_(
								renderer.m_7200_().f_102813_);
						newModel.LeftArm.m_104315_(
								renderer.m_7200_().f_102812_);
						newModel.RightArm.m_104315_(
								renderer.m_7200_().f_102811_);
						newModel.Body.m_104315_(
								renderer.m_7200_().f_102810_);
						newModel.Head.m_104315_(
								renderer.m_7200_().f_102808_);
						renderEvent.getPoseStack().m_85836_();
						renderEvent.getPoseStack().m_85841_(0.9375f, 0.9375f, 0.9375f);
						KleidersPlayerAnimatedRenderer extraRenderer = new KleidersPlayerAnimatedRenderer(context,
								texture, newModel);
						extraRenderer.render((AbstractClientPlayer) renderEvent.getEntity(),
								renderEvent.getEntity().m_146908_(), renderEvent.getPartialTick(),
								renderEvent.getPoseStack(), renderType, light);
						renderEvent.getPoseStack().m_85849_();
					}
				}
				// Hides pieces 11, 5, 10 and 4 of the event renderer's model after either hands
				// overlay. All four are among the twelve that burnt form hides; claws and full
				// form hide none.
				if (renderEvent.getRenderer() instanceof PlayerRenderer
						&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
					KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
							11);
				if (renderEvent.getRenderer() instanceof PlayerRenderer
						&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
					KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
							5);
				if (renderEvent.getRenderer() instanceof PlayerRenderer
						&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
					KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
							10);
				if (renderEvent.getRenderer() instanceof PlayerRenderer
						&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel))
					KleidersSkinRenderer.hidePlayerModelPiece(((PlayerRenderer) renderEvent.getRenderer()).m_7200_(),
							4);
			}
			// Full form is checked independently of claws and form, so its overlay can be drawn in
			// the same frame on top of theirs.
			if ((entity
					.getCapability(CursedfateRoslonPhoenixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CursedfateRoslonPhoenixModVariables.PlayerVariables())).RoslonPhoenixFullForm) {
				glow = true;
				light = glow ? 0xF000F0 : renderEvent.getPackedLight();
				// The no-arms texture is wrapped again because an earlier branch may have left the
				// wrapper on a different texture.
				renderType = bufferSource -> renderEvent.getMultiBufferSource()
						.m_6299_(RenderType.m_110470_(
								new ResourceLocation("velnotro:textures/entities/fullphoenixnoarms.png")));
				if (renderEvent.getRenderer() instanceof PlayerRenderer
						&& !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
					ResourceLocation texture = new ResourceLocation(
							"kleiders_custom_renderer:textures/entities/default.png");
					if (ResourceLocation
							.m_135820_("velnotro:textures/entities/fullphoenixnoarms.png") != null)
						texture = new ResourceLocation(
								"velnotro:textures/entities/fullphoenixnoarms.png");
					// The full phoenix model is built with the no-arms texture and copies the same
					// six part poses as the other overlays.
					Modelfullphoenixnoarms_v4 newModel = new Modelfullphoenixnoarms_v4(
							context.m_174023_(Modelfullphoenixnoarms_v4.LAYER_LOCATION));
					newModel.LeftLeg.m_104315_(
							renderer.m_7200_().f_102814_);
					newModel.RightLeg.m_104315_(
							renderer.m_7200_().f_102813_);
					newModel.LeftArm.m_104315_(
							renderer.m_7200_().f_102812_);
					newModel.RightArm.m_104315_(
							renderer.m_7200_().f_102811_);
					newModel.Body.m_104315_(
							renderer.m_7200_().f_102810_);
					newModel.Head.m_104315_(
							renderer.m_7200_().f_102808_);
					// The push, scale and pop around this render keep the final overlay's scale
					// from staying on the event's pose stack after the handler returns.
					renderEvent.getPoseStack().m_85836_();
					renderEvent.getPoseStack().m_85841_(0.9375f, 0.9375f, 0.9375f);
					KleidersPlayerAnimatedRenderer extraRenderer = new KleidersPlayerAnimatedRenderer(context,
							texture, newModel);
					extraRenderer.render((AbstractClientPlayer) renderEvent.getEntity(),
							renderEvent.getEntity().m_146908_(), renderEvent.getPartialTick(),
							renderEvent.getPoseStack(), renderType, light);
					renderEvent.getPoseStack().m_85849_();
				}
			}
		}
	}
}
