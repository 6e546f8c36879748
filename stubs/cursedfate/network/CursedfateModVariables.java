// Stand-in for the Cursedfate base mod's player variables: its capability on players and the values its commands keep,
// synced to the player's client copy.
package cursedfate.network;

import cursedfate.CursedfateMod;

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
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CursedfateModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		CursedfateMod.PACKET_HANDLER.registerMessage(0, PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new,
				PlayerVariablesSyncMessage::handler);
	}

	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	public static class PlayerVariablesProvider implements ICapabilityProvider {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("cursedfate", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		public String Technique = "";
		public String Menu = "";
		public double AbilityToBind = 0;
		public double InnateDamageBoost = 0;
		/** Each ability slot's number and name, as SetAbility1..6 keep them. */
		public final double[] AbilityNumbers = new double[6];
		public final String[] AbilityNames = { "", "", "", "", "", "" };

		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				CursedfateMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.Technique = buffer.readUtf();
			this.data.Menu = buffer.readUtf();
			this.data.AbilityToBind = buffer.readDouble();
			this.data.InnateDamageBoost = buffer.readDouble();
			for (int i = 0; i < 6; i++) {
				this.data.AbilityNumbers[i] = buffer.readDouble();
				this.data.AbilityNames[i] = buffer.readUtf();
			}
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeUtf(message.data.Technique);
			buffer.writeUtf(message.data.Menu);
			buffer.writeDouble(message.data.AbilityToBind);
			buffer.writeDouble(message.data.InnateDamageBoost);
			for (int i = 0; i < 6; i++) {
				buffer.writeDouble(message.data.AbilityNumbers[i]);
				buffer.writeUtf(message.data.AbilityNames[i]);
			}
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
				variables.Technique = message.data.Technique;
				variables.Menu = message.data.Menu;
				variables.AbilityToBind = message.data.AbilityToBind;
				variables.InnateDamageBoost = message.data.InnateDamageBoost;
				System.arraycopy(message.data.AbilityNumbers, 0, variables.AbilityNumbers, 0, 6);
				System.arraycopy(message.data.AbilityNames, 0, variables.AbilityNames, 0, 6);
			});
			context.setPacketHandled(true);
		}
	}
}
