/*
 * Item with no behavior of its own; unlike the cosmetic items, its properties chain one extra
 * no-argument setting.
 */
package com.velnotro.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ImmortalSorcererFabricItem extends Item {
	public ImmortalSorcererFabricItem() {
		super(new Item.Properties().m_41487_(64).m_41486_().m_41497_(Rarity.COMMON));
	}
}
