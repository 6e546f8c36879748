/*
 * Registers the mod's items under the "velnotro" namespace through one Forge deferred register:
 * three block items built from blocks in CursedfateRoslonPhoenixModBlocks, a four-piece armor set,
 * a fabric item and two cosmetic items. Each field is a handle whose item exists only after
 * registration runs, so callers read it with get() after that.
 */
package com.velnotro.init;

import com.velnotro.item.ImmortalSorcererFabricItem;
import com.velnotro.item.ImmortalSorcererItem;
import com.velnotro.item.PhoenixCosmeticItem1Item;
import com.velnotro.item.PhoenixCosmeticItem2Item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CursedfateRoslonPhoenixModItems {
	/**
	 * This is declared first because static fields initialize top to bottom, and block() and every
	 * register call below use it; an entry moved above it would meet a null register.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
			"velnotro");
	/**
	 * block() names each item with the string m_135815_ returns for the block's id, so the item
	 * and block names stay in step.
	 */
	public static final RegistryObject<Item> ROSLON_DOMAIN_WALL = block(CursedfateRoslonPhoenixModBlocks.ROSLON_DOMAIN_WALL);
	public static final RegistryObject<Item> ROSLON_DOMAIN_GROUND = block(CursedfateRoslonPhoenixModBlocks.ROSLON_DOMAIN_GROUND);
	public static final RegistryObject<Item> DUMMY_DOMAIN = block(CursedfateRoslonPhoenixModBlocks.DUMMY_DOMAIN);
	/**
	 * The four armor pieces share one item class and differ only in the ArmorItem.Type slot passed
	 * in.
	 */
	public static final RegistryObject<ImmortalSorcererItem> IMMORTAL_SORCERER_HELMET = REGISTRY.register(
			"immortal_sorcerer_helmet",
			() -> new ImmortalSorcererItem(ArmorItem.Type.HELMET, new Item.Properties()));
	public static final RegistryObject<ImmortalSorcererItem> IMMORTAL_SORCERER_CHESTPLATE = REGISTRY.register(
			"immortal_sorcerer_chestplate",
			() -> new ImmortalSorcererItem(ArmorItem.Type.CHESTPLATE, new Item.Properties()));
	public static final RegistryObject<ImmortalSorcererItem> IMMORTAL_SORCERER_LEGGINGS = REGISTRY.register(
			"immortal_sorcerer_leggings",
			() -> new ImmortalSorcererItem(ArmorItem.Type.LEGGINGS, new Item.Properties()));
	public static final RegistryObject<ImmortalSorcererItem> IMMORTAL_SORCERER_BOOTS = REGISTRY.register(
			"immortal_sorcerer_boots",
			() -> new ImmortalSorcererItem(ArmorItem.Type.BOOTS, new Item.Properties()));
	public static final RegistryObject<Item> IMMORTAL_SORCERER_FABRIC = REGISTRY.register("immortal_sorcerer_fabric",
			() -> new ImmortalSorcererFabricItem());
	public static final RegistryObject<Item> PHOENIX_COSMETIC_ITEM_1 = REGISTRY.register("phoenix_cosmetic_item_1",
			() -> new PhoenixCosmeticItem1Item());
	public static final RegistryObject<Item> PHOENIX_COSMETIC_ITEM_2 = REGISTRY.register("phoenix_cosmetic_item_2",
			() -> new PhoenixCosmeticItem2Item());

	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// block.get() stays inside the supplier because the block is not yet registered when this
		// class loads, and calling it here would fail.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
