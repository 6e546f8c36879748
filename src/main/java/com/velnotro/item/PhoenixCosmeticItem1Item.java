/*
 * Item with no behavior of its own, built from properties passing 64 and common rarity.
 */
package com.velnotro.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PhoenixCosmeticItem1Item extends Item {
	public PhoenixCosmeticItem1Item() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
