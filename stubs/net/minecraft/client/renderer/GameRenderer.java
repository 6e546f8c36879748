// Stand-in for Minecraft's GameRenderer: the client's world renderer, here its camera and a core shader.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
	private final Camera mainCamera = new Camera();

	private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

	public static ShaderInstance m_172817_() {
		return POSITION_TEX;
	}

	public Camera m_109153_() {
		return mainCamera;
	}
}
