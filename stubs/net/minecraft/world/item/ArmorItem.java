// Stand-in for Minecraft's ArmorItem: an item worn in one armour slot, made of a material.
package net.minecraft.world.item;

public class ArmorItem extends Item {
	private final ArmorMaterial material;
	private final ArmorItem.Type type;

	public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
		super(properties);
		this.material = material;
		this.type = type;
	}

	public enum Type {
		HELMET, CHESTPLATE, LEGGINGS, BOOTS
	}
}
