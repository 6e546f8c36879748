// Stand-in for Minecraft's ResourceLocationArgument: a "namespace:path" id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
	public static ResourceLocationArgument id() {
		return new ResourceLocationArgument();
	}

	@Override
	public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		// This reads up to the next space. Minecraft instead stops at the first character not
		// allowed in an id.
		while (reader.canRead() && reader.peek() != ' ')
			reader.skip();
		ResourceLocation id = ResourceLocation.m_135820_(reader.getString().substring(start, reader.getCursor()));
		if (id == null) {
			reader.setCursor(start);
			throw new CommandSyntaxException("Invalid ID");
		}
		return id;
	}

	public static ResourceLocation getId(CommandContext<?> context, String name) {
		return context.getArgument(name, ResourceLocation.class);
	}
}
