// Stand-in for Minecraft's Rarity: an item's rarity (only the common one is used).
package net.minecraft.world.item;

public enum Rarity {
	COMMON
}
