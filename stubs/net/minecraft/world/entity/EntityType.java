// Stand-in for Minecraft's EntityType: a factory and the size of an entity kind.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F, "player");
	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final float width;
	private final float height;
	private final String name;

	EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String name) {
		this.factory = factory;
		this.category = category;
		this.width = width;
		this.height = height;
		this.name = name;
	}

	public T m_20615_(Level level) {
		return factory == null ? null : factory.create(this, level);
	}

	/**
	 * Reads the tag's files again on every call; the game checks tags bound when data loads.
	 */
	public boolean m_204039_(TagKey<EntityType<?>> tag) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
		return id != null && tag.values().contains(id);
	}

	public boolean is(TagKey<EntityType<?>> tag) {
		return m_204039_(tag);
	}

	public MobCategory getCategory() {
		return category;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public String getDescriptionId() {
		return name;
	}

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private float width = 0.6F;
		private float height = 1.8F;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		public Builder<T> m_20699_(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder<T> m_20719_() {
			return this;
		}

		/**
		 * These three Forge network settings are dropped here; Forge keeps them for entity
		 * tracking.
		 */
		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			return this;
		}

		public Builder<T> setTrackingRange(int range) {
			return this;
		}

		public Builder<T> setUpdateInterval(int interval) {
			return this;
		}

		/** The client builds its copy from the spawn message; here the client is in the same JVM, so this is kept for nothing. */
		public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
			return this;
		}

		/**
		 * The given id doubles as the description id here; the game derives it from the registry
		 * name.
		 */
		public EntityType<T> m_20712_(String id) {
			return new EntityType<>(factory, category, width, height, id);
		}
	}
}
