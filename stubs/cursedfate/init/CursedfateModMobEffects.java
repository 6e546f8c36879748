// Stand-in for the Cursedfate base mod's effects: the two the add-on gives and clears, as plain effects.
package cursedfate.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CursedfateModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "cursedfate");
	public static final RegistryObject<MobEffect> SOUL_DAMAGED = REGISTRY.register("soul_damaged", () -> new MobEffect(MobEffectCategory.HARMFUL, -10092544) {
	});
	public static final RegistryObject<MobEffect> CHROMATIC_ABERRATION = REGISTRY.register("chromatic_aberration", () -> new MobEffect(MobEffectCategory.HARMFUL, -6710887) {
	});
}
