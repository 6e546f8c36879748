/*
 * Plays keyframe player animations on clients when a network message names one. Client setup gives
 * each client player an empty modifier layer keyed velnotro:player_animation, and common setup
 * registers the message type with its encoder, decoder and handler. The handler moves onto the
 * main thread, finds the target player's layer, and either clears it or starts the named
 * animation.
 */
package com.velnotro.procedures;

import com.velnotro.CursedfateRoslonPhoenixMod;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "velnotro", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SetupAnimationsProcedure {

	public static void execute() {
		execute(null);
	}

	private static void execute(@Nullable Event event) {
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// Priority 1000 places this layer among other registered animation layers; the key must
		// match the one the handler reads, or it finds no layer.
		PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(new ResourceLocation("velnotro", "player_animation"), 1000, SetupAnimationsProcedure::registerPlayerAnimations);
	}

	/**
	 * Each player starts with an idle, empty layer, and only the message handler puts animations
	 * into it.
	 */
	private static IAnimation registerPlayerAnimations(AbstractClientPlayer player) {
		return new ModifierLayer<>();
	}

	@Mod.EventBusSubscriber(modid = "velnotro", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class CommonRegistration {
		@SubscribeEvent
		public static void registerMessage(FMLCommonSetupEvent event) {
			// Registers the encoder, the buffer-reading constructor as the decoder, and the
			// handler for this message type.
			CursedfateRoslonPhoenixMod.addNetworkMessage(CursedfateRoslonPhoenixModAnimationMessage.class, CursedfateRoslonPhoenixModAnimationMessage::buffer,
					CursedfateRoslonPhoenixModAnimationMessage::new, CursedfateRoslonPhoenixModAnimationMessage::handler);
		}
	}

	public static class CursedfateRoslonPhoenixModAnimationMessage {
		Component animation;
		/**
		 * Entity id of the player to animate, resolved in the client's level.
		 */
		int target;
		/**
		 * When true, replaces a running animation; when false, an animation starts only on an idle
		 * layer.
		 */
		boolean override;

		public CursedfateRoslonPhoenixModAnimationMessage(Component animation, int target, boolean override) {
			this.animation = animation;
			this.target = target;
			this.override = override;
		}

		/**
		 * Reads fields in the same order buffer writes them: component, int, boolean; changing one
		 * order without the other misreads the packet.
		 */
		public CursedfateRoslonPhoenixModAnimationMessage(FriendlyByteBuf buffer) {
			this.animation = buffer.m_130238_();
			this.target = buffer.readInt();
			this.override = buffer.readBoolean();
		}

		public static void buffer(CursedfateRoslonPhoenixModAnimationMessage message, FriendlyByteBuf buffer) {
			buffer.m_130083_(message.animation);
			buffer.writeInt(message.target);
			buffer.writeBoolean(message.override);
		}

		public static void handler(CursedfateRoslonPhoenixModAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The work runs later on the main thread, and DistExecutor keeps the client-only
			// handler from running on a dedicated server.
			context.enqueueWork(() -> {
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientOnlyHandler.handleClient(message));
			});
			// The packet is marked handled at once, before the queued work has run.
			context.setPacketHandled(true);
		}

		@OnlyIn(Dist.CLIENT)
		private static class ClientOnlyHandler {
			private static void handleClient(CursedfateRoslonPhoenixModAnimationMessage message) {
				// No level exists while the client is not in a world, so the message is dropped.
				ClientLevel level = Minecraft.m_91087_().f_91073_;
				if (level == null) {
					return;
				}
				// An unknown id, or an entity that is not a client player, ends the handler
				// quietly.
				Entity targetEntity = level.m_6815_(message.target);
				if (!(targetEntity instanceof Player))
					return;
				if (!(targetEntity instanceof AbstractClientPlayer player)) {
					return;
				}
				ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
						.get(new ResourceLocation("velnotro", "player_animation"));
				if (layer != null) {
					// Пустое имя анимации останавливает текущую анимацию
					if (message.animation.getString().isEmpty()) {
						layer.setAnimation(null);
					} else {
						// Example: with override false and an animation still active, the old one
						// keeps playing and this message is ignored.
						if (message.override || !layer.isActive()) {
							// The name is looked up in the velnotro namespace; an unknown name
							// returns null and the layer is left unchanged.
							KeyframeAnimation anim = PlayerAnimationRegistry.getAnimation(new ResourceLocation("velnotro", message.animation.getString()));
							if (anim == null) {
								return;
							}
							// Shows both arms in first person but hides held items, rendering with
							// the third-person model.
							FirstPersonConfiguration fpCfg = new FirstPersonConfiguration().setShowRightArm(true).setShowLeftArm(true).setShowRightItem(false).setShowLeftItem(false);
							layer.setAnimation(new KeyframeAnimationPlayer(anim).setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL).setFirstPersonConfiguration(fpCfg));
						}
					}
				}
			}
		}
	}
}
