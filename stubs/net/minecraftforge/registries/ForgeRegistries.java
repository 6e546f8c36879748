// Stand-in for Forge's ForgeRegistries: the registries the mod uses, in the order the loader fills them.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
	static final List<ForgeRegistry<?>> ALL = new ArrayList<>();
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event");
	public static final IForgeRegistry<Block> BLOCKS = create("block");
	public static final IForgeRegistry<Item> ITEMS = create("item");
	// Vanilla's creative tab registry, reached through Registries.f_279569_.
	static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TAB = create("creative_mode_tab");
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create("mob_effect");
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");
	public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create("block_entity_type");

	// The vanilla entries the mod and the stand-in world use, registered before any mod.
	static {
		((ForgeRegistry<Block>) BLOCKS).register(new ResourceLocation("air"), Blocks.AIR);
		((ForgeRegistry<Block>) BLOCKS).register(new ResourceLocation("water"), Blocks.WATER);
		((ForgeRegistry<Block>) BLOCKS).register(new ResourceLocation("stone"), Blocks.STONE);
		((ForgeRegistry<MobEffect>) MOB_EFFECTS).register(new ResourceLocation("slowness"), MobEffects.MOVEMENT_SLOWDOWN);
	}

	private static <V> ForgeRegistry<V> create(String name) {
		ForgeRegistry<V> registry = new ForgeRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation(name)));
		ALL.add(registry);
		return registry;
	}

	public static List<ForgeRegistry<?>> all() {
		return ALL;
	}

	@SuppressWarnings("unchecked")
	static <V> ForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
		for (ForgeRegistry<?> registry : ALL)
			if (registry.getRegistryKey().equals(key))
				return (ForgeRegistry<V>) registry;
		// Unknown keys throw here, whereas Forge's DeferredRegister.create also accepts registries
		// it does not list.
		throw new IllegalArgumentException("No registry " + key);
	}
}
