// Stand-in for Mixin's CallbackInfo (handed to @Inject handlers of void methods).
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
	private final String name;
	private final boolean cancellable;
	private boolean cancelled;

	public CallbackInfo(String name, boolean cancellable) {
		this.name = name;
		this.cancellable = cancellable;
	}

	// Makes the target method return right after the handler
	public void cancel() {
		// Throws IllegalStateException here, while Mixin throws its own CancellationException.
		if (!cancellable) {
			throw new IllegalStateException("The injection into " + name + " is not cancellable");
		}
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
