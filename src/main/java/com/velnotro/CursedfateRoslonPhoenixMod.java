/*
 * Forge constructs this class once as the velnotro mod. The constructor subscribes the instance to
 * the game event bus and hooks each init class's REGISTRY to the mod event bus. The class also
 * owns the mod's network channel: other code adds message types through addNetworkMessage, which
 * hands out ids from a shared static counter. Those ids depend on call order, so client and server
 * must register messages in the same sequence.
 */
package com.velnotro;

import com.velnotro.init.CursedfateRoslonPhoenixModBlocks;
import com.velnotro.init.CursedfateRoslonPhoenixModEntities;
import com.velnotro.init.CursedfateRoslonPhoenixModItems;
import com.velnotro.init.CursedfateRoslonPhoenixModMobEffects;
import com.velnotro.init.CursedfateRoslonPhoenixModSounds;
import com.velnotro.init.CursedfateRoslonPhoenixModTabs;
import com.velnotro.registry.CursedfateRoslonPhoenixBlockEntities;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("velnotro")
public class CursedfateRoslonPhoenixMod {
	public static final Logger LOGGER = LogManager.getLogger(CursedfateRoslonPhoenixMod.class);
	public static final String MODID = "velnotro";

	public CursedfateRoslonPhoenixMod() {
		// This is the game-wide Forge bus. It is a different bus from the mod bus fetched on the
		// next line for the registries.
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		// Each REGISTRY is attached to the same mod bus. These calls run once, when Forge
		// constructs the mod, before any registry entry is looked up through get().
		CursedfateRoslonPhoenixModSounds.REGISTRY.register(bus);
		CursedfateRoslonPhoenixModBlocks.REGISTRY.register(bus);
		CursedfateRoslonPhoenixModItems.REGISTRY.register(bus);
		CursedfateRoslonPhoenixBlockEntities.REGISTRY.register(bus);
		CursedfateRoslonPhoenixModEntities.REGISTRY.register(bus);
		CursedfateRoslonPhoenixModMobEffects.REGISTRY.register(bus);
		CursedfateRoslonPhoenixModTabs.REGISTRY.register(bus);
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * The channel is named velnotro:velnotro. The version supplier and both acceptance predicates
	 * use "1", so a peer reporting any other version string is refused on either side.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * This is the next discriminator to hand out. It starts at 0 and grows by one on each
	 * addNetworkMessage call.
	 */
	private static int messageID = 0;

	/**
	 * The message type is registered under the current counter value, and only then is the counter
	 * bumped. The first call gets id 0, the second id 1, and so on, so swapping two calls changes
	 * which id each type travels under.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
