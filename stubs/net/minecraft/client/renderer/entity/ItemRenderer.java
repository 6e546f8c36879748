// Stand-in for Minecraft's ItemRenderer: the client's item renderer (draws nothing here).
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}
