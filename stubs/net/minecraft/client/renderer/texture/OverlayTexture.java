// Stand-in for Minecraft's OverlayTexture: the packed overlay coordinates (hurt flash, white flash).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	// pack(0, 10): no flash, not hurt
	public static final int f_118083_ = 10 << 16;
}
