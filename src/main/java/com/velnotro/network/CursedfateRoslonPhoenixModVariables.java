/*
 * Keeps per-player Roslon Phoenix state as a Forge capability and mirrors it to the owning client.
 * On common setup, init registers PlayerVariablesSyncMessage with its encoder, decoder and
 * handler. PlayerVariablesProvider attaches one PlayerVariables to each real player, and server
 * code changes those fields. It then calls syncPlayerVariables, which sends the whole set to that
 * player only. On the client, the handler copies every field into the local player's capability,
 * so the writer and the reader must keep the same field order.
 */
package com.velnotro.network;

import com.velnotro.CursedfateRoslonPhoenixMod;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CursedfateRoslonPhoenixModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Hands over the encoder (buffer), the decoder (the FriendlyByteBuf constructor) and the
		// handler, in that order, during common setup.
		CursedfateRoslonPhoenixMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	/**
	 * This token is compared by identity in getCapability and used by the client handler, so it is
	 * the only key that reaches the stored variables.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	/**
	 * Has no bus set, so it listens on the default Forge bus where AttachCapabilitiesEvent is
	 * posted; the outer class listens on the mod bus.
	 */
	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilityProvider {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Fake players are skipped, so a lookup on them returns an empty LazyOptional.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("velnotro", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * Wraps this provider's single PlayerVariables, so every lookup returns the same object
		 * and changes made through getCapability stay on the player.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability gets an empty result rather than this instance.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	/**
	 * Fields start at 0 and false; the sync message carries all seven of them.
	 */
	public static class PlayerVariables {
		public double RoslonPhoenixDomainType = 0;
		public double RoslonPhoenixFormStacks = 0;
		public boolean RoslonPhoenixBurntForm = false;
		public boolean RoslonPhoenixClaws = false;
		public boolean RoslonPhoenixForm = false;
		public boolean RoslonPhoenixDomainForm = false;
		public boolean RoslonPhoenixFullForm = false;

		public void syncPlayerVariables(Entity entity) {
			// Only a ServerPlayer sends, to itself through PacketDistributor.PLAYER; a call on the
			// client or on another entity does nothing.
			if (entity instanceof ServerPlayer serverPlayer)
				CursedfateRoslonPhoenixMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		/**
		 * On the sending side this is the live PlayerVariables, not a copy, so its fields are read
		 * when the message is encoded.
		 */
		private final PlayerVariables data;

		/**
		 * Reads two doubles and then five booleans, in exactly the order buffer writes them; a
		 * mismatch would shift every later value.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.RoslonPhoenixDomainType = buffer.readDouble();
			this.data.RoslonPhoenixFormStacks = buffer.readDouble();
			this.data.RoslonPhoenixBurntForm = buffer.readBoolean();
			this.data.RoslonPhoenixClaws = buffer.readBoolean();
			this.data.RoslonPhoenixForm = buffer.readBoolean();
			this.data.RoslonPhoenixDomainForm = buffer.readBoolean();
			this.data.RoslonPhoenixFullForm = buffer.readBoolean();
		}

		/**
		 * Keeps a reference only; buffer reads the fields later, at encode time.
		 */
		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeDouble(message.data.RoslonPhoenixDomainType);
			buffer.writeDouble(message.data.RoslonPhoenixFormStacks);
			buffer.writeBoolean(message.data.RoslonPhoenixBurntForm);
			buffer.writeBoolean(message.data.RoslonPhoenixClaws);
			buffer.writeBoolean(message.data.RoslonPhoenixForm);
			buffer.writeBoolean(message.data.RoslonPhoenixDomainForm);
			buffer.writeBoolean(message.data.RoslonPhoenixFullForm);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The copy is queued with enqueueWork instead of running directly in the handler, so
			// it touches the client player on the game thread.
			context.enqueueWork(() -> {
				// If the local player has no capability, orElse supplies a throwaway
				// PlayerVariables, so the update is dropped rather than failing.
				PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
				variables.RoslonPhoenixDomainType = message.data.RoslonPhoenixDomainType;
				variables.RoslonPhoenixFormStacks = message.data.RoslonPhoenixFormStacks;
				variables.RoslonPhoenixBurntForm = message.data.RoslonPhoenixBurntForm;
				variables.RoslonPhoenixClaws = message.data.RoslonPhoenixClaws;
				variables.RoslonPhoenixForm = message.data.RoslonPhoenixForm;
				variables.RoslonPhoenixDomainForm = message.data.RoslonPhoenixDomainForm;
				variables.RoslonPhoenixFullForm = message.data.RoslonPhoenixFullForm;
			});
			// Marked handled at once, while the queued copy runs later.
			context.setPacketHandled(true);
		}
	}
}
