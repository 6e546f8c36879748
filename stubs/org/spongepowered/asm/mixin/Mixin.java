// Stand-in for Mixin's @Mixin annotation (marks a mixin class and names its targets).
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Mixin {
	// Classes the mixin is woven into
	Class<?>[] value();

	// Kept for source compatibility; the weaver ignores it
	boolean remap() default true;
}
