// Stand-in for Brigadier's ArgumentBuilder: fluent builder for a command node and its children.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	// children are built at then() time and merged by name
	private final RootCommandNode<S> arguments = new RootCommandNode<>();
	Command<S> command;
	Predicate<S> requirement = source -> true;

	protected abstract T getThis();

	public T then(ArgumentBuilder<S, ?> argument) {
		arguments.addChild(argument.build());
		return getThis();
	}

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	public abstract CommandNode<S> build();

	<N extends CommandNode<S>> N withChildren(N node) {
		for (CommandNode<S> child : arguments.getChildren())
			node.addChild(child);
		return node;
	}
}
