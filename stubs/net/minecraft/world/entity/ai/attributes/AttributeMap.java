// Stand-in for Minecraft's AttributeMap: only a type for the effect removal hook.
package net.minecraft.world.entity.ai.attributes;

public class AttributeMap {
}
