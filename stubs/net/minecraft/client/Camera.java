// Stand-in for Minecraft's Camera: where the world is seen from, and how it is turned.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = Vec3.f_82478_;
	private float xRot;
	private float yRot;

	/** Placed for a frame as the game does: at the viewer's eyes, turned as it looks; detached, 4 blocks back along the view (no collision). */
	public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
		// partialTick is ignored here; the game interpolates the camera's position between ticks
		// by it.
		m_90572_(entity.m_146908_() + (thirdPersonReverse ? 180.0F : 0.0F), thirdPersonReverse ? -entity.m_146909_() : entity.m_146909_());
		Vec3 eye = entity.m_146892_();
		Vec3 back = detached ? Vec3.m_82498_(xRot, yRot).m_82490_(-4.0) : Vec3.f_82478_;
		m_90584_(eye.x + back.x, eye.y + back.y, eye.z + back.z);
	}

	protected void m_90572_(float yRot, float xRot) {
		this.yRot = yRot;
		this.xRot = xRot;
	}

	protected void m_90584_(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	/** The host places the camera directly (as a frame's setup would). */
	public void setPosition(Vec3 position) {
		m_90584_(position.x, position.y, position.z);
	}

	public Vec3 m_90583_() {
		return position;
	}

	public float getXRot() {
		return xRot;
	}

	public float getYRot() {
		return yRot;
	}
}
