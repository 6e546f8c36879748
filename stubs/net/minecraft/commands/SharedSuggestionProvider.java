// Stand-in for Minecraft's SharedSuggestionProvider: only the permission check.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
	boolean m_6761_(int level);
}
