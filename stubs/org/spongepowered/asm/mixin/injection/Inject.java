// Stand-in for Mixin's @Inject annotation (a handler called from a target method).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Inject {
	// Target method names, optionally with a descriptor: "name" or "name(I)V"
	String[] method();

	// Where to inject; the weaver supports HEAD and TAIL
	At[] at();

	// Whether the handler may cancel (return early from) the target method
	boolean cancellable() default false;
}
