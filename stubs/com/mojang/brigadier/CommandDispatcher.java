// Stand-in for Brigadier's CommandDispatcher: holds the command tree, merges registrations and executes input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * No redirects, forks or result consumers exist here, unlike Brigadier's dispatcher.
 */
public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	// Merges into an existing same-named literal; returns the node that is now in the tree.
	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> built = command.build();
		root.addChild(built);
		// The node returned is the one in the tree, which after a merge is the earlier node;
		// Brigadier returns the node just built.
		CommandNode<S> live = root.getChild(built.getName());
		return live instanceof LiteralCommandNode ? (LiteralCommandNode<S>) live : built;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> arguments = new LinkedHashMap<>();
		CommandSyntaxException[] argumentError = new CommandSyntaxException[1];
		CommandNode<S> last = walk(root, reader, source, arguments, argumentError);
		if (last == null) {
			String detail = argumentError[0] == null ? "" : ": " + argumentError[0].getMessage();
			throw new CommandSyntaxException("Unknown or incomplete command" + detail);
		}
		return last.getCommand().run(new CommandContext<>(source, input, arguments));
	}

	// Depth-first: returns the node with a command where the input ends, or null; backtracks on dead ends.
	private CommandNode<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments,
			CommandSyntaxException[] argumentError) {
		if (!reader.canRead())
			return node.getCommand() != null ? node : null;
		if (node != root) {
			if (reader.peek() != ' ')
				return null;
			reader.skip();
		}
		int start = reader.getCursor();
		// After a literal dead-ends, argument children are still tried; Brigadier tries only the
		// matching literal when one matches.
		for (CommandNode<S> child : literalsFirst(node)) {
			if (!child.canUse(source))
				continue;
			String argName = null;
			Object previous = null;
			if (child instanceof LiteralCommandNode) {
				String token = reader.getRemaining();
				int space = token.indexOf(' ');
				if (space >= 0)
					token = token.substring(0, space);
				if (!token.equals(child.getName()))
					continue;
				reader.setCursor(start + token.length());
			} else if (child instanceof ArgumentCommandNode) {
				Object value;
				try {
					value = ((ArgumentCommandNode<S, ?>) child).getType().parse(reader);
				} catch (CommandSyntaxException e) {
					argumentError[0] = e;
					reader.setCursor(start);
					continue;
				}
				// must consume something and stop at a space or the end
				if (reader.getCursor() == start || reader.canRead() && reader.peek() != ' ') {
					reader.setCursor(start);
					continue;
				}
				argName = child.getName();
				previous = arguments.put(argName, value);
			}
			CommandNode<S> last = walk(child, reader, source, arguments, argumentError);
			if (last != null)
				return last;
			// dead end: undo this child
			reader.setCursor(start);
			if (argName != null) {
				if (previous == null)
					arguments.remove(argName);
				else
					arguments.put(argName, previous);
			}
		}
		return null;
	}

	private List<CommandNode<S>> literalsFirst(CommandNode<S> node) {
		List<CommandNode<S>> ordered = new ArrayList<>();
		for (CommandNode<S> child : node.getChildren())
			if (child instanceof LiteralCommandNode)
				ordered.add(child);
		for (CommandNode<S> child : node.getChildren())
			if (!(child instanceof LiteralCommandNode))
				ordered.add(child);
		return ordered;
	}
}
