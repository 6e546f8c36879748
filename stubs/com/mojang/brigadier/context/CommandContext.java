// Stand-in for Brigadier's CommandContext: source, input and parsed arguments of one execution.
package com.mojang.brigadier.context;

import java.lang.invoke.MethodType;
import java.util.Map;

/**
 * Holds no nodes, ranges, child context or redirect data, unlike Brigadier's context.
 */
public class CommandContext<S> {
	private final S source;
	private final String input;
	private final Map<String, Object> arguments;

	public CommandContext(S source, String input, Map<String, Object> arguments) {
		this.source = source;
		this.input = input;
		this.arguments = Map.copyOf(arguments);
	}

	public S getSource() {
		return source;
	}

	@SuppressWarnings("unchecked")
	public <V> V getArgument(String name, Class<V> clazz) {
		Object value = arguments.get(name);
		if (value == null)
			throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		// int.class -> Integer.class etc.; reference types are left unchanged
		Class<?> boxed = MethodType.methodType(clazz).wrap().returnType();
		if (!boxed.isInstance(value))
			throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + clazz);
		return (V) value;
	}
}
