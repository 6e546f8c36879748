/*
 * Replaces the first-person arm with a custom phoenix arm while any of the player's phoenix form
 * flags are set. The Forge render-arm event supplies the player and the arm side. The player's
 * capability variables pick one of four arm models. Each model is built fresh on every call, takes
 * the arm pose of a reset player model, and only the arm on the event's side is drawn with that
 * model's texture.
 */
package com.velnotro.procedures;

import com.velnotro.client.model.Modelclaws;
import com.velnotro.client.model.Modelfullclaws;
import com.velnotro.client.model.Modelfullhands;
import com.velnotro.client.model.Modelfullphoenixnoarms_v4;
import com.velnotro.client.model.Modelhands;
import com.velnotro.network.CursedfateRoslonPhoenixModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PhoenixKleidersFirstPersonProcedure {
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onEventTriggered(RenderArmEvent event) {
        execute(event, event.getPlayer());
    }

    public static void execute(Entity entity) {
        execute(null, entity);
    }

    /**
     * Without an event there is no pose stack or buffer source to draw into, so a null event
     * returns just like a null entity, before anything is read.
     */
    private static void execute(@Nullable RenderArmEvent event, Entity entity) {
        if (entity == null || event == null)
            return;
        if (entity instanceof AbstractClientPlayer player) {
            // When the capability is absent, a newly constructed PlayerVariables supplies default
            // values instead, so the flag reads below never hit null.
            CursedfateRoslonPhoenixModVariables.PlayerVariables vars = entity.getCapability(CursedfateRoslonPhoenixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new CursedfateRoslonPhoenixModVariables.PlayerVariables());
            boolean renderClaws = vars.RoslonPhoenixClaws;
            boolean renderHands = vars.RoslonPhoenixForm || vars.RoslonPhoenixDomainForm;
            // Full hands need a hands form plus at least 8 stacks: 7.5 stacks still gives plain
            // hands, while 8.0 switches to the full-hands model.
            boolean renderFullHands = renderHands && vars.RoslonPhoenixFormStacks >= 8.0;
            boolean renderFullPhoenix = vars.RoslonPhoenixFullForm;
            // With no form flag set, the method returns before cancelling the event, so vanilla
            // draws the normal arm.
            if (!(renderClaws || renderHands || renderFullPhoenix))
                return;
            Minecraft mc = Minecraft.m_91087_();
            EntityRenderDispatcher dispatcher = mc.m_91290_();
            // The player's model name picks the slim or the regular player layer, so the arm width
            // follows the player's skin type.
            boolean slim = player.m_108564_().equals("slim");
            // This context is assembled from client objects so that model layers can be baked
            // below, one new model per frame.
            EntityRendererProvider.Context entityContext = new EntityRendererProvider.Context(dispatcher, mc.m_91291_(),
                    mc.m_91289_(), dispatcher.m_234586_(), mc.m_91098_(), mc.m_167973_(), mc.f_91062_);
            MultiBufferSource bufferSource = event.getMultiBufferSource();
            // full brightness
            int packedLight = 15728880;
            HumanoidArm arm = event.getArm();
            // The state fields are reset and the model is posed with all-zero animation inputs,
            // then a rotation on both arm parts is zeroed. This gives the custom arms a fixed rest
            // pose to copy instead of the player's live animation.
            PlayerModel<AbstractClientPlayer> playerModel = new PlayerModel(
                    entityContext.m_174023_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim);
            playerModel.f_102608_ = 0.0F;
            playerModel.f_102817_ = false;
            playerModel.f_102818_ = 0.0F;
            playerModel.m_6973_(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
            playerModel.f_102812_.f_104203_ = 0.0F;
            playerModel.f_102811_.f_104203_ = 0.0F;
            // Cancelling happens only after a form flag is known to be set, and before any custom
            // arm is drawn, so the vanilla arm is never rendered underneath.
            event.setCanceled(true);
            // Priority is claws, then hands, then full phoenix; each branch returns, so at most
            // one form is drawn even when several flags are set.
            if (renderClaws) {
                ResourceLocation modelTexture = new ResourceLocation("velnotro:textures/entities/fullphoenixnoarms.png");
                Modelfullclaws<AbstractClientPlayer> fullBaseModel = new Modelfullclaws<>(
                        entityContext.m_174023_(Modelfullclaws.LAYER_LOCATION));
                fullBaseModel.LeftArm.m_104315_(playerModel.f_102812_);
                fullBaseModel.RightArm.m_104315_(playerModel.f_102811_);
                // The claws form is drawn in two passes on the same arm: the full-phoenix base
                // texture first, then the claws model over it.
                renderSelectedArm(arm, event, bufferSource, packedLight, modelTexture, fullBaseModel.LeftArm, fullBaseModel.RightArm);
                ResourceLocation clawsTexture = new ResourceLocation("velnotro:textures/entities/claws_v1.png");
                Modelclaws<AbstractClientPlayer> clawsModel = new Modelclaws<>(
                        entityContext.m_174023_(Modelclaws.LAYER_LOCATION));
                clawsModel.LeftArm.m_104315_(playerModel.f_102812_);
                clawsModel.RightArm.m_104315_(playerModel.f_102811_);
                renderSelectedArm(arm, event, bufferSource, packedLight, clawsTexture, clawsModel.LeftArm, clawsModel.RightArm);
                return;
            }
            if (renderHands) {
                if (renderFullHands) {
                    ResourceLocation modelTexture = new ResourceLocation("velnotro:textures/entities/fullphoenixnoarms.png");
                    Modelfullhands<AbstractClientPlayer> model = new Modelfullhands<>(
                            entityContext.m_174023_(Modelfullhands.LAYER_LOCATION));
                    model.LeftArm.m_104315_(playerModel.f_102812_);
                    model.RightArm.m_104315_(playerModel.f_102811_);
                    renderSelectedArm(arm, event, bufferSource, packedLight, modelTexture, model.LeftArm, model.RightArm);
                } else {
                    ResourceLocation handsTexture = new ResourceLocation("velnotro:textures/entities/hands_v2.png");
                    Modelhands<AbstractClientPlayer> model = new Modelhands<>(
                            entityContext.m_174023_(Modelhands.LAYER_LOCATION));
                    model.LeftArm.m_104315_(playerModel.f_102812_);
                    model.RightArm.m_104315_(playerModel.f_102811_);
                    renderSelectedArm(arm, event, bufferSource, packedLight, handsTexture, model.LeftArm, model.RightArm);
                }
                return;
            }
            if (renderFullPhoenix) {
                ResourceLocation modelTexture = new ResourceLocation("velnotro:textures/entities/fullphoenixnoarms.png");
                Modelfullphoenixnoarms_v4<AbstractClientPlayer> model = new Modelfullphoenixnoarms_v4<>(
                        entityContext.m_174023_(Modelfullphoenixnoarms_v4.LAYER_LOCATION));
                model.LeftArm.m_104315_(playerModel.f_102812_);
                model.RightArm.m_104315_(playerModel.f_102811_);
                renderSelectedArm(arm, event, bufferSource, packedLight, modelTexture, model.LeftArm, model.RightArm);
            }
        }
    }

    /**
     * Only the part that matches the event's arm side is drawn, using the event's pose stack, the
     * fixed light value and the default overlay, in a render type built from the given texture.
     */
    private static void renderSelectedArm(HumanoidArm arm, RenderArmEvent event, MultiBufferSource bufferSource, int packedLight, ResourceLocation texture, ModelPart leftArm, ModelPart rightArm) {
        if (arm == HumanoidArm.LEFT) {
            leftArm.m_104301_(event.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight, OverlayTexture.f_118083_);
        } else {
            rightArm.m_104301_(event.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight, OverlayTexture.f_118083_);
        }
    }
}
