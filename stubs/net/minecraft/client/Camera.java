// Stand-in for Minecraft's Camera: where the world is seen from.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = Vec3.f_82478_;

	public Vec3 m_90583_() {
		return position;
	}

	/** The game moves it to the viewer's eyes every frame; here the host places it. */
	public void setPosition(Vec3 position) {
		this.position = position;
	}
}
