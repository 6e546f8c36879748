/*
 * Server-side behaviour of the effects' tick and expiry hooks, run against a TestWorld. Covers
 * fast and slow walk motion, the rotation lock and the hug pull. Also covers phoenix elytra flight
 * with its damage refusals and amped landing, the immortal expiry clearing the burnt form, and the
 * domain-target expiry cleanup.
 */
package com.velnotro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowdragmc.photon.Photon;
import com.velnotro.init.CursedfateRoslonPhoenixModEntities;
import com.velnotro.init.CursedfateRoslonPhoenixModMobEffects;
import com.velnotro.network.CursedfateRoslonPhoenixModVariables;
import com.velnotro.procedures.ImmortalEffectExpiresProcedure;

import cursedfate.init.CursedfateModMobEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class EffectsTest {
	final TestWorld world = new TestWorld();

	/**
	 * Compares each axis within 1e-6 and names the axis and the whole vector in the failure
	 * message.
	 */
	static void assertVec(double x, double y, double z, Vec3 actual) {
		assertEquals(x, actual.x, 1e-6, "x of " + actual);
		assertEquals(y, actual.y, 1e-6, "y of " + actual);
		assertEquals(z, actual.z, 1e-6, "z of " + actual);
	}

	@Test
	void fastWalkAndSlowWalkDriveMotionFromTheLook() {
		world.player.m_7678_(0.5, 65, 0.5, 30, 10);
		// The look vector is read once, before any effect, and every expected motion scales it.
		Vec3 look = world.player.m_20154_();
		// At amplifier 1 in open air, motion becomes the look times 1.4 horizontally and -2
		// vertically.
		world.command("/effect give @s velnotro:fast_walk 5 1");
		world.tick(1);
		assertVec(look.x * 1.4, -2, look.z * 1.4, world.player.m_20184_());
		// Water in the block under the feet changes only the vertical part, which becomes 0.
		world.level.m_7731_(new BlockPos(0, 64, 0), Blocks.WATER.m_49966_(), 3);
		world.tick(1);
		assertVec(look.x * 1.4, 0, look.z * 1.4, world.player.m_20184_());
		// Re-giving the effect at amplifier 0 drops the factor to 1, while the water keeps y at 0.
		world.command("/effect give @s velnotro:fast_walk 5 0");
		world.tick(1);
		assertVec(look.x, 0, look.z, world.player.m_20184_());

		// Clearing first lets slow_walk act alone: 0.3 times the look horizontally and -1
		// vertically.
		world.command("/effect clear @s");
		world.command("/effect give @s velnotro:slow_walk 5 0");
		world.tick(1);
		assertVec(look.x * 0.3, -1, look.z * 0.3, world.player.m_20184_());
	}

	@Test
	void rotationLockHoldsTheCapturedDirectionAtAmplifierOneAndZeroOtherwise() {
		world.player.m_7678_(0, 64, 0, 45, -20);
		// The first tick at amplifier 1 captures the starting angles, 45 and -20.
		world.command("/effect give @s velnotro:phoenix_rotation_lock 5 1");
		world.tick(1);
		world.player.m_146922_(120);
		world.player.m_146926_(35);
		// Although the player was turned to 120 and 35, the next tick puts the captured angles
		// back.
		world.tick(1);
		assertEquals(45, world.player.m_146908_(), 1e-4);
		assertEquals(-20, world.player.m_146909_(), 1e-4);

		// At amplifier 0 both angles are forced to 0 instead.
		world.command("/effect give @s velnotro:phoenix_rotation_lock 5 0");
		world.tick(1);
		assertEquals(0, world.player.m_146908_());
		assertEquals(0, world.player.m_146909_());
	}

	@Test
	void hugPullsLivingEntitiesInRangeTowardTheHoldPoint() {
		world.player.m_7678_(0, 64, 0, 0, 0);
		// near, 3 blocks away, is pulled; far, at 9 blocks, is out of reach and keeps zero motion.
		LivingEntity near = world.mob(3, 64, 0);
		LivingEntity far = world.mob(9, 64, 0);
		// An FX entity without data does nothing on its tick; its type is tagged cursedfate:abilitymob.
		LivingEntity tagged = CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_2.get().m_20615_(world.level);
		tagged.setPos(2, 64, 0);
		world.level.m_7967_(tagged);
		world.command("/effect give @s velnotro:phoenix_hug 5 0");
		world.tick(1);
		// The pull is the normalised direction from the mob to the hold point (0, 64, 0.5) times
		// 1.15, with no vertical part. For near at (3, 64, 0) that is (-3, 0, 0.5)/3.04 · 1.15 ≈
		// (-1.13, 0, 0.19).
		Vec3 toHold = new Vec3(0, 64, 0.5).m_82546_(near.m_20182_());
		assertVec(toHold.m_82541_().x * 1.15, 0, toHold.m_82541_().z * 1.15, near.m_20184_());
		assertVec(0, 0, 0, far.m_20184_());
		assertVec(0, 0, 0, tagged.m_20184_());
	}

	@Test
	void phoenixElytraFliesStopsSteeringOnSneakCancelsFallAndWallDamageAndLandsAtAmplifierOne() {
		world.player.m_7678_(0, 80, 0, 90, 5);
		// Off the ground at y 80, so the flight runs in the air.
		world.player.setOnGround(false);
		world.command("/effect give @s velnotro:phoenix_elytra 30 0");
		world.tick(1);
		Vec3 look = world.player.m_20154_();
		// Amplifier 0 flight: the look times 2.25 horizontally, with vertical motion set to 0.08.
		assertVec(look.x * 2.25, 0.08, look.z * 2.25, world.player.m_20184_());

		// Sneaking with the caught flag set stops the player dead and clears that flag on the same
		// tick.
		world.player.getPersistentData().putBoolean("RoslonPhoenixAb2SuperMaxFlightCaught", true);
		world.player.setShiftKeyDown(true);
		world.player.setDeltaMovement(Vec3.ZERO);
		world.tick(1);
		assertVec(0, 0, 0, world.player.m_20184_());
		assertFalse(world.player.getPersistentData().getBoolean("RoslonPhoenixAb2SuperMaxFlightCaught"));
		world.player.setShiftKeyDown(false);

		// While flying, fall and fly-into-wall damage are refused and causeFallDamage returns
		// false, so health stays at 20. Generic damage still lands: 20 − 4 = 16.
		assertFalse(world.player.hurt(world.level.damageSources().fall(), 4));
		assertFalse(world.player.hurt(world.level.damageSources().flyIntoWall(), 4));
		assertFalse(world.player.causeFallDamage(20, 1, world.level.damageSources().fall()));
		assertEquals(20, world.player.getHealth());
		assertTrue(world.player.hurt(world.level.damageSources().generic(), 4));
		assertEquals(16, world.player.getHealth());

		// With amplifier 1 plus phoenix_hug, touching the ground removes phoenix_elytra within two
		// ticks and leaves phoenix_hug.
		world.command("/effect give @s velnotro:phoenix_elytra 30 1");
		world.command("/effect give @s velnotro:phoenix_hug 30 0");
		world.tick(1);
		world.player.setOnGround(true);
		world.tick(2);
		assertFalse(world.player.m_21023_(CursedfateRoslonPhoenixModMobEffects.PHOENIX_ELYTRA.get()));
		assertTrue(world.player.m_21023_(CursedfateRoslonPhoenixModMobEffects.PHOENIX_HUG.get()));
		// The last photon started is the amped landing variant, placed at the block of the start
		// point (0, 80, 0).
		Photon.Fx landing = Photon.STARTED.get(Photon.STARTED.size() - 1);
		assertEquals("photon:roslon_phoenix_ability2supermax_1_b", landing.id());
		assertEquals(new BlockPos(0, 80, 0), landing.pos());
	}

	@Test
	void immortalExpiryClearsTheBurntFormOnlyOnceTheEffectIsGone() {
		// A client is joined so that the synced copy can be checked as well.
		LocalPlayer client = Minecraft.m_91087_().joinWorld(world.player);
		CursedfateRoslonPhoenixModVariables.PlayerVariables vars = PlayerVariablesTest.vars(world.player);
		vars.RoslonPhoenixBurntForm = true;
		vars.syncPlayerVariables(world.player);
		world.command("/effect give @s velnotro:immortal 1 0");
		// Running the expiry procedure while immortal is still on leaves the burnt form set, as
		// the 19-tick check shows.
		ImmortalEffectExpiresProcedure.execute(world.player);
		world.tick(19);
		assertTrue(vars.RoslonPhoenixBurntForm);
		// The 20th tick ends the one-second effect; its expiry clears the burnt form on the server
		// and, through the sync, on the client.
		world.tick(1);
		assertFalse(world.player.m_21023_(CursedfateRoslonPhoenixModMobEffects.IMMORTAL.get()));
		assertFalse(vars.RoslonPhoenixBurntForm);
		assertFalse(PlayerVariablesTest.vars(client).RoslonPhoenixBurntForm);
	}

	@Test
	void domainTargetRunningOutClearsTheBaseEffectsAndTheDomainPhoton() {
		LivingEntity target = world.mob(2, 64, 2);
		// A nonzero sure-hit count, so the expiry can be seen resetting it to 0.
		target.getPersistentData().m_128347_("PhoenixDomainSureHitActiveTickCount", 7);
		world.command("/effect give @e cursedfate:soul_damaged 30 0");
		world.command("/effect give @e cursedfate:chromatic_aberration 30 0");
		// The domain target lasts 1 second and the other effects 30, so only its expiry can remove
		// the base-mod effects by tick 20.
		world.command("/effect give @e velnotro:phoenix_domain_target 1 0");
		world.command("/effect give @e velnotro:slow_walk 30 0");
		world.tick(20);
		assertNull(target.m_21124_(CursedfateModMobEffects.SOUL_DAMAGED.get()));
		assertNull(target.m_21124_(CursedfateModMobEffects.CHROMATIC_ABERRATION.get()));
		assertEquals(0, target.getPersistentData().m_128459_("PhoenixDomainSureHitActiveTickCount"));
		assertTrue(Photon.REMOVED.stream().anyMatch(fx -> fx.entity() == target && fx.id().equals("photon:roslon_phoenix_domain_1")));
	}
}
