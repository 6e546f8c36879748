// Stand-in for Minecraft's AttributeSupplier: an entity type's attribute set (no attributes are modelled here).
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
	public static class Builder {
		public AttributeSupplier m_22265_() {
			return new AttributeSupplier();
		}
	}
}
