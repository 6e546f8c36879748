// Stand-in for Minecraft's Font: the client's text renderer (draws nothing here).
package net.minecraft.client.gui;

public class Font {
}
