// Stand-in for Minecraft's VoxelShape: only whether a block's shape is empty.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
	private final boolean empty;

	public VoxelShape(boolean empty) {
		this.empty = empty;
	}

	public boolean m_83281_() {
		return empty;
	}
}
