// Stand-in for Forge's SimpleChannel: messages registered by index with their encoder, decoder and handler.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	private record MessageType<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, MessageType<?>> types = new HashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		if (types.values().stream().anyMatch(t -> t.index() == index) || types.containsKey(messageType))
			throw new IllegalArgumentException("Message " + messageType.getName() + " or index " + index + " already registered on " + name);
		types.put(messageType, new MessageType<>(index, encoder, decoder, messageConsumer));
	}

	/** Delivers a message to each target player's client in this JVM: encoded, decoded there, then handled. */
	@SuppressWarnings("unchecked")
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		MessageType<M> type = (MessageType<M>) types.get(message.getClass());
		if (type == null)
			throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
		// Only players connected to this JVM's client get the message, through a local encode and
		// decode; Forge sends it over the network.
		for (var player : target.players()) {
			if (!Minecraft.m_91087_().isConnectedAs(player))
				continue;
			FriendlyByteBuf buffer = new FriendlyByteBuf();
			type.encoder().accept(message, buffer);
			M received = type.decoder().apply(buffer);
			// This context runs enqueued work at once, whereas Forge defers it to the main thread.
			NetworkEvent.Context context = new NetworkEvent.Context();
			type.handler().accept(received, () -> context);
		}
	}
}
