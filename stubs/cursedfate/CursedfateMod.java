// Stand-in for the Cursedfate base mod's mod class: registers the base mod's effects that the add-on uses.
package cursedfate;

import cursedfate.init.CursedfateModMobEffects;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("cursedfate")
public class CursedfateMod {
	public CursedfateMod() {
		CursedfateModMobEffects.REGISTRY.register(FMLJavaModLoadingContext.get().getModEventBus());
	}
}
