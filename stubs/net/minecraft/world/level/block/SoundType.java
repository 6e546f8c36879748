// Stand-in for Minecraft's SoundType: a block's sound set (only the silent one is used).
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType f_279557_ = new SoundType();
	public static final SoundType STONE = new SoundType();
}
