/*
 * Checks that loading the mod registers exactly ten items in the "velnotro" namespace, and that
 * each of the three block items maps back to its own block. It also checks what the creative tab
 * holds, and how the chestplate is set up for drawing. Each test reads the shared Forge
 * registries, which the class-wide setup fills once before any test runs. The armour test follows
 * the renderer handed out by the item's client extensions through to the geo model's animation
 * file and its bone names.
 */
package com.velnotro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.velnotro.client.renderer.ImmortalSorcererArmorRenderer;
import com.velnotro.init.CursedfateRoslonPhoenixModBlocks;
import com.velnotro.init.CursedfateRoslonPhoenixModItems;
import com.velnotro.init.CursedfateRoslonPhoenixModTabs;
import com.velnotro.item.ImmortalSorcererItem;
import com.velnotro.item.model.ImmortalSorcererModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemsTest {
	/**
	 * Static, so JUnit runs it once for the whole class, before the first test, and every test
	 * reads registries it has already filled.
	 */
	@BeforeAll
	static void load() {
		ModLoader.loadMods();
	}

	@Test
	void theTenItemsAreRegisteredAndEachBlockItemPlacesItsBlock() {
		// The ids keep the registry's iteration order, so the assertion below checks both the set
		// of items and their order: adding, removing or reordering a registration breaks it.
		List<String> paths = ForgeRegistries.ITEMS.getValues().stream().map(ForgeRegistries.ITEMS::getKey).filter(id -> id.getNamespace().equals("velnotro"))
				.map(ResourceLocation::getPath).toList();
		assertEquals(List.of("roslon_domain_wall", "roslon_domain_ground", "dummy_domain", "immortal_sorcerer_helmet", "immortal_sorcerer_chestplate",
				"immortal_sorcerer_leggings", "immortal_sorcerer_boots", "immortal_sorcerer_fabric", "phoenix_cosmetic_item_1", "phoenix_cosmetic_item_2"), paths);

		ServerLevel level = new MinecraftServer().overworld();
		BlockPos pos = new BlockPos(1, 64, 1);
		// Each item is found by its block's id path in the mod's namespace, so a block item has to
		// be registered under the same path as its block.
		for (RegistryObject<Block> block : List.of(CursedfateRoslonPhoenixModBlocks.ROSLON_DOMAIN_WALL, CursedfateRoslonPhoenixModBlocks.ROSLON_DOMAIN_GROUND,
				CursedfateRoslonPhoenixModBlocks.DUMMY_DOMAIN)) {
			// assertInstanceOf returns the value already cast, so a non-BlockItem fails here
			// rather than at the cast.
			BlockItem item = assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("velnotro", block.getId().getPath())));
			assertSame(block.get(), item.getBlock());
			// A block written with m_7731_ at pos must come back through m_8055_ and m_60734_ as
			// the same instance. Reusing one pos works because each pass overwrites the one
			// before.
			level.m_7731_(pos, item.getBlock().m_49966_(), 3);
			assertSame(block.get(), level.m_8055_(pos).m_60734_());
		}
	}

	@Test
	void theTabListsTheFiveImmortalSorcererItemsWithTheHelmetAsIcon() {
		CreativeModeTab tab = CursedfateRoslonPhoenixModTabs.PHOENIX_CURSED_TECHNIQUE.get();
		// The tab's display items are only read after buildContents, so skipping this call would
		// leave the comparison below with nothing to check.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
		// Compared as an ordered list of items, so the tab must hold exactly these five, in this
		// order, with no stacks from other items.
		assertEquals(List.of(CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_HELMET.get(), CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_CHESTPLATE.get(),
				CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_LEGGINGS.get(), CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_BOOTS.get(),
				CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_FABRIC.get()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
		assertSame(CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_HELMET.get(), tab.getIconItem().getItem());
	}

	@Test
	void theArmourRendererDrawsWithTheModelsTextureAndBones() throws IOException {
		ImmortalSorcererItem chestplate = CursedfateRoslonPhoenixModItems.IMMORTAL_SORCERER_CHESTPLATE.get();
		List<HumanoidModel<?>> models = new ArrayList<>();
		// initializeClient hands over a consumer of the item's client extensions. The test asks
		// those extensions for the chest-slot armour model, with null entity and null default
		// model, and keeps the model it gets.
		chestplate.initializeClient(extensions -> models.add(extensions.getHumanoidArmorModel(null, new ItemStack(chestplate), EquipmentSlot.CHEST, null)));
		ImmortalSorcererArmorRenderer renderer = assertInstanceOf(ImmortalSorcererArmorRenderer.class, models.get(0));
		// The texture is read from the render type the renderer builds for the chestplate, with
		// null buffer and texture arguments and a partial tick of 0.
		assertEquals(new ResourceLocation("velnotro", "textures/item/mokou_armor.png"), renderer.getRenderType(chestplate, null, null, 0.0F).texture());

		// GeckoLib draws each armour slot from the geo model's bone of the name the renderer gives it
		ImmortalSorcererModel model = new ImmortalSorcererModel();
		// The animation file only has to exist. Its contents are not parsed.
		assertTrue(Minecraft.m_91087_().m_91098_().m_213713_(model.getAnimationResource(chestplate)).isPresent());
		// try-with-resources closes the reader even when a bone assertion fails.
		try (Reader geo = new InputStreamReader(Minecraft.m_91087_().m_91098_().m_213713_(model.getModelResource(chestplate)).orElseThrow().open())) {
			List<String> bones = new ArrayList<>();
			// Only the first entry of "minecraft:geometry" is read, and its bone names are
			// gathered in file order, so the list must match exactly, count and order both.
			JsonParser.parseReader(geo).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones")
					.forEach(bone -> bones.add(bone.getAsJsonObject().get("name").getAsString()));
			assertEquals(List.of("armorHead", "armorBody", "armorRightArm", "armorLeftArm", "armorRightLeg", "armorLeftLeg", "armorRightBoot", "armorLeftBoot"), bones);
		}
	}
}
