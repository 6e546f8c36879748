// Stand-in for Mixin's @At annotation (injection point of an @Inject).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface At {
	// "HEAD" (method start) or "TAIL" (before the final return)
	String value();
}
