/*
 * Registers one creative-menu tab for the mod and fills it with five immortal sorcerer items, each
 * read from its RegistryObject in CursedfateRoslonPhoenixModItems.
 */
package com.velnotro.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CursedfateRoslonPhoenixModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "velnotro");
	/**
	 * The title uses the translation key item_group.velnotro.phoenix_cursed_technique, and the
	 * icon is the helmet. Both the icon and content suppliers run lazily, after the items are
	 * registered.
	 */
	public static final RegistryObject<CreativeModeTab> PHOENIX_CURSED_TECHNIQUE = REGISTRY.register("phoenix_cursed_technique",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.velnotro.phoenix_cursed_technique"))
					.m_257737_(() -> new ItemStack(CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_HELMET.get())).m_257501_((parameters, tabData) -> {
						// Items appear in the tab in the order they are accepted here, helmet
						// first.
						tabData.m_246326_(CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_HELMET.get());
						tabData.m_246326_(CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_CHESTPLATE.get());
						tabData.m_246326_(CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_LEGGINGS.get());
						tabData.m_246326_(CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_BOOTS.get());
						tabData.m_246326_(CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_FABRIC.get());
					}).m_257652_());
}
