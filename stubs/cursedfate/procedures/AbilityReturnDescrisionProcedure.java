// Stand-in for the Cursedfate base mod's ability description procedure: its own result is an empty line
// (the base mod's texts are not known here); the add-on's mixin answers for its own abilities.
package cursedfate.procedures;

import net.minecraft.world.entity.Entity;

public class AbilityReturnDescrisionProcedure {
	public static String execute(Entity entity, double returntextline) {
		return "";
	}
}
