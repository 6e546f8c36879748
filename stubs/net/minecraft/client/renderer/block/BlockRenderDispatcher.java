// Stand-in for Minecraft's BlockRenderDispatcher: the client's block renderer (draws nothing here).
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
