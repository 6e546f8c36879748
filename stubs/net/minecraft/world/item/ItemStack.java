// Stand-in for Minecraft's ItemStack: one item (no count or tag here).
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class ItemStack {
	private final Item item;

	/**
	 * Block, fluid and entity are ignored here, unlike Minecraft, which uses them to choose shapes
	 * and fluids.
	 */
	public ItemStack(ItemLike item) {
		this.item = item.m_5456_();
	}

	public Item getItem() {
		return item;
	}

	@Override
	public String toString() {
		return "1 " + item;
	}
}
