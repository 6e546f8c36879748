/*
 * Defines four boolean game rules, each in the PLAYER category and built from true, so they start
 * enabled. The keys are created when the class is first loaded.
 */
package com.velnotro.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CursedfateRoslonPhoenixModGameRules {
	/**
	 * The string is the name used in gamerule commands, so renaming it changes what existing
	 * commands and stored rule values refer to.
	 */
	public static final GameRules.Key<GameRules.BooleanValue> ROSLON_PHOENIX_WORLD_DESTRUCTION = GameRules.m_46189_("roslonPhoenixWorldDestruction", GameRules.Category.PLAYER,
			GameRules.BooleanValue.m_46250_(true));
	public static final GameRules.Key<GameRules.BooleanValue> ROSLON_PHOENIX_DOMAIN_FX = GameRules.m_46189_("roslonPhoenixDomainFX", GameRules.Category.PLAYER,
			GameRules.BooleanValue.m_46250_(true));
	public static final GameRules.Key<GameRules.BooleanValue> ROSLON_PHOENIX_CT_PROGRESSION = GameRules.m_46189_("roslonPhoenixCTProgression", GameRules.Category.PLAYER,
			GameRules.BooleanValue.m_46250_(true));
	public static final GameRules.Key<GameRules.BooleanValue> ROSLON_PHOENIX_MAX_OUTPUT_MUSIC = GameRules.m_46189_("roslonPhoenixMaxOutputMusic", GameRules.Category.PLAYER,
			GameRules.BooleanValue.m_46250_(true));
}
