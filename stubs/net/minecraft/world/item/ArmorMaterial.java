// Stand-in for Minecraft's ArmorMaterial: only its name here.
package net.minecraft.world.item;

public interface ArmorMaterial {
	String m_6082_();
}
