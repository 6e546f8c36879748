/*
 * Checks each Roslon FX entity from spawn to discard, plus teleport-to-look, sphere block removal
 * and the dynamic photon. Each test places mobs, stone and domain-wall blocks, calls a spawn
 * procedure and ticks. It then checks lifetime with assertLivesFor, damage with assertHurt and
 * assertUnhurt, and broken blocks with assertAir. Across these cases, FX entities tagged
 * cursedfate:abilitymob and ROSLON_DOMAIN_WALL blocks are left alone, and damage is credited to
 * the caster. With the world-destruction gamerule off, no block is broken.
 */
package com.velnotro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowdragmc.photon.Photon;
import com.velnotro.entity.RoslonFxEntity1Entity;
import com.velnotro.entity.RoslonFxEntity2Entity;
import com.velnotro.entity.RoslonFxEntity3Entity;
import com.velnotro.entity.RoslonFxEntity4Entity;
import com.velnotro.entity.RoslonFxEntity5Entity;
import com.velnotro.entity.RoslonFxEntity6Entity;
import com.velnotro.init.CursedfateRoslonPhoenixModBlocks;
import com.velnotro.init.CursedfateRoslonPhoenixModEntities;
import com.velnotro.init.CursedfateRoslonPhoenixModMobEffects;
import com.velnotro.procedures.*;

import cursedfate.network.CursedfateModVariables;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** Each FX spawned by its procedure for the player "Dev" at (0, 64, 0) looking along +Z, then the world ticked. */
class FxAbilitiesTest {
	/** A mob whose display name holds a space, as the game's type names do. */
	static final EntityType<LivingEntity> GOLEM = EntityType.Builder.<LivingEntity>m_20704_((type, level) -> new LivingEntity(type, level) {
	}, MobCategory.CREATURE).m_20712_("Iron Golem");
	/**
	 * JUnit creates a new instance for each test method, so each test gets a fresh world and
	 * player.
	 */
	final TestWorld world = new TestWorld();
	final ServerPlayer player = world.player;

	FxAbilitiesTest() {
		// Every test starts with the player at (0, 64, 0).
		player.m_7678_(0, 64, 0, 0, 0);
	}

	/** An FX entity without data: its tick does nothing, and its type is tagged cursedfate:abilitymob. */
	<T extends LivingEntity> T idleFx(EntityType<T> type, double x, double y, double z) {
		T fx = type.m_20615_(world.level);
		fx.setPos(x, y, z);
		world.level.m_7967_(fx);
		return fx;
	}

	<T extends Entity> T spawned(Class<T> type) {
		// Returns the last matching entity in getAllEntities order and throws if there is none.
		// After two spawns of one type, this is taken to be the newer one.
		return world.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).reduce((a, b) -> b).orElseThrow();
	}

	BlockPos put(Block block, int x, int y, int z) {
		BlockPos pos = new BlockPos(x, y, z);
		world.level.m_7731_(pos, block.m_49966_(), 3);
		return pos;
	}

	static Block wall() {
		return CursedfateRoslonPhoenixModBlocks.ROSLON_DOMAIN_WALL.get();
	}

	void assertAir(boolean air, BlockPos... positions) {
		// Checks each position's air state against the expected flag and names the position on
		// failure.
		for (BlockPos pos : positions)
			assertEquals(air, world.level.m_8055_(pos).m_60795_(), "air at " + pos);
	}

	void assertHurt(float damage, LivingEntity mob) {
		// Mobs start at 20 health, so exactly damage must be gone, within 1e-4, and the last hit
		// must be credited to the player.
		assertEquals(20 - damage, mob.getHealth(), 1e-4);
		assertSame(player, mob.getLastDamageSource().getEntity());
	}

	static void assertUnhurt(LivingEntity... mobs) {
		for (LivingEntity mob : mobs)
			assertEquals(20, mob.getHealth(), "health of " + mob);
	}

	/** Still there after ticks - 1 more ticks, discarded on the next. */
	void assertLivesFor(Entity fx, int ticks) {
		// For ticks = 73, the entity is checked after 72 ticks and expected to be removed on the
		// 73rd.
		world.tick(ticks - 1);
		assertFalse(fx.isRemoved());
		world.tick(1);
		assertTrue(fx.isRemoved());
	}

	@Test
	void fx1Mode4HitsOnceInAFlatCylinderAroundTheCasterAndBreaksItsTwoLayers() {
		// in is 3 away, inside radius 6; far at 7 is outside; low at y 62 is 3 under the centre at
		// 65, past the 1-block height.
		LivingEntity in = world.mob(3, 64, 0), far = world.mob(7, 64, 0), low = world.mob(0, 62, 3);
		LivingEntity tagged = idleFx(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_2.get(), -3, 64, 0);
		// ahead and behindUp lie in the y 64–66 slab and break. under at y 63 is 2 below the
		// centre, outside at x 7 is past the radius, and the wall stays.
		BlockPos ahead = put(Blocks.STONE, 2, 64, 0), behindUp = put(Blocks.STONE, 0, 65, -3), wall = put(wall(), -2, 64, 0);
		BlockPos under = put(Blocks.STONE, 0, 63, 2), outside = put(Blocks.STONE, 7, 64, 0);
		// Centred 1 above the feet: radius 6, 1 up and down; one hit of base / 1 on its third tick.
		RoslonFxEntity1SpawnProcedure.execute(player, 4, 4, false);
		// 73 ticks to discard; the single hit takes 4 from in.
		assertLivesFor(spawned(RoslonFxEntity1Entity.class), 73);
		assertHurt(4, in);
		assertUnhurt(far, low, tagged);
		assertAir(true, ahead, behindUp);
		assertAir(false, wall, under, outside);
	}

	@Test
	void fx2Mode1HitsAnEllipsoidAroundTheCasterAndBreaksOnlyFromItsCentreUp() {
		// in at (3, 64, 3) is √18 ≈ 4.24 from the caster, inside radius 5; corner at (4, 64, 4) is
		// √32 ≈ 5.66, outside.
		LivingEntity in = world.mob(3, 64, 3), corner = world.mob(4, 64, 4);
		LivingEntity tagged = idleFx(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_3.get(), -3, 64, 0);
		BlockPos near = put(Blocks.STONE, 2, 64, 2), wall = put(wall(), -2, 65, 0);
		// under lies below the centre, so it stays although it is within 5.
		BlockPos under = put(Blocks.STONE, 0, 63, 0), outside = put(Blocks.STONE, 4, 64, 4);
		// Radius 5 on every axis; one hit of base / 1; ends 10 ticks later and goes 40 after that.
		RoslonFxEntity2SpawnProcedure.execute(player, 1, 6, false);
		// 51 ticks to discard; one hit of 6 on in.
		assertLivesFor(spawned(RoslonFxEntity2Entity.class), 51);
		assertHurt(6, in);
		assertUnhurt(corner, tagged);
		assertAir(true, near);
		assertAir(false, wall, under, outside);
	}

	@Test
	void fx3Mode1HitsTheBoxAheadOfTheEyesEveryTenTicksUntilCancelled() {
		// Boost 10 with base 4 gives 4 + 10/10 = 5 per hit.
		player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).InnateDamageBoost = 10;
		LivingEntity in = world.mob(0.5, 64, 2.5), ahead = world.mob(0.5, 64, 5);
		// The tagged FX sits inside the box yet takes no damage.
		LivingEntity tagged = idleFx(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_2.get(), -1, 65.5, 1);
		BlockPos front = put(Blocks.STONE, 0, 65, 2), wall = put(wall(), -1, 65, 2), under = put(Blocks.STONE, 0, 64, 2);
		// Follows 2 ahead of the eyes: box 2 wide each side, 1 up and down; base + boost / 10 from its second tick.
		RoslonFxEntity3SpawnProcedure.execute(player, 1, 4, false);
		RoslonFxEntity3Entity fx = spawned(RoslonFxEntity3Entity.class);
		// Two ticks reach the first hit.
		world.tick(2);
		assertHurt(5, in);
		assertUnhurt(ahead, tagged);
		// After the cancel the FX lingers 11 ticks and hits no more, so in stays at 15.
		RoslonFxEntity3CancelProcedure.execute(player);
		assertLivesFor(fx, 11);
		assertHurt(5, in);
		// front, in the box ahead, is broken; the wall beside it and the block below stay.
		assertAir(true, front);
		assertAir(false, wall, under);
	}

	@Test
	void fx4Mode1DomainHitsOnlyDomainTargetsInItsCylinderUntilCancelled() {
		// Domain centred at (0, 64, 10) with radius 28: target is 20 away and marked, plain is
		// inside but unmarked, and outside is 29 away though marked.
		LivingEntity target = world.mob(0, 64, 30), plain = world.mob(0, 64, 12), outside = world.mob(0, 64, 39);
		for (LivingEntity mob : new LivingEntity[] { target, outside })
			mob.addEffect(new MobEffectInstance(CursedfateRoslonPhoenixModMobEffects.PHOENIX_DOMAIN_TARGET.get(), 600, 0));
		// Radius 28 around the point; base + boost / 10 from its second tick, then every 10.
		RoslonFxEntity4SpawnProcedure.execute(player, 0, 64, 10, 1, 3);
		RoslonFxEntity4Entity fx = spawned(RoslonFxEntity4Entity.class);
		world.tick(2);
		// With boost 0, base 3 gives a hit of 3 on the second tick.
		assertHurt(3, target);
		assertUnhurt(plain, outside);
		// The cancel leaves 11 ticks before discard with no further hit. It also removes the
		// domain_5 photon from the FX and gives the player the successful-cancel effect.
		RoslonFxEntity4CancelProcedure.execute(player);
		assertLivesFor(fx, 11);
		assertHurt(3, target);
		assertTrue(Photon.REMOVED.stream().anyMatch(r -> r.entity() == fx && r.id().equals("photon:roslon_phoenix_domain_5")));
		assertTrue(player.m_21023_(CursedfateRoslonPhoenixModMobEffects.PHOENIX_DOMAIN_SUCCESFULL_CANCEL.get()));
	}

	@Test
	void fx5Mode4HitsAFlatBeamAheadOnceAndBreaksFromItsHeightUp() {
		// With the FX at z 3 the line runs from z 4 to 28. in at x 2 is within 4 of it; side at x
		// 5 is not; behind at z -2 comes before it; high at y 75 is 11 up, past the limit of 10.
		LivingEntity in = world.mob(2, 64, 10), side = world.mob(5, 64, 10), behind = world.mob(0, 64, -2), high = world.mob(0, 75, 10);
		BlockPos onLine = put(Blocks.STONE, 0, 64, 10), wall = put(wall(), 1, 64, 10);
		// under is below the FX height and aside at x 5 is beyond the 4-block width; only onLine
		// breaks.
		BlockPos under = put(Blocks.STONE, 0, 63, 10), aside = put(Blocks.STONE, 5, 64, 10);
		// Spawned 3 ahead of the feet: within 4 of the line from 1 to 25 blocks on, 2 below to 10 above;
		// one hit of base / 1 on its 21st tick.
		RoslonFxEntity5SpawnProcedure.execute(player, 4, 7, false);
		// 91 ticks to discard; the hit on the 21st tick takes 7.
		assertLivesFor(spawned(RoslonFxEntity5Entity.class), 91);
		assertHurt(7, in);
		assertUnhurt(side, behind, high);
		assertAir(true, onLine);
		assertAir(false, wall, under, aside);
	}

	@Test
	void fx6Mode3HitsTheBoxAroundTheCasterFiveTimesAndACancelDespawnsAnAimingMode1() {
		// in at (3, 64, -3) is inside the box that reaches 6 each side; out at x 7.5 and above at
		// y 70, 6 up, are outside it.
		LivingEntity in = world.mob(3, 64, -3), out = world.mob(7.5, 64, 0), above = world.mob(0, 70, 0);
		LivingEntity tagged = idleFx(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_2.get(), -3, 64, 0);
		// Blocks use a shallower shape: justUnder, 1 down, breaks; deeper, 2 down, stays, as do
		// the wall and outside at x 7.
		BlockPos near = put(Blocks.STONE, 2, 64, 0), justUnder = put(Blocks.STONE, 0, 63, 2), wall = put(wall(), -2, 64, 0);
		BlockPos deeper = put(Blocks.STONE, 0, 62, 0), outside = put(Blocks.STONE, 7, 64, 0);
		// At the feet: box 6 each side, 5 up, 2 down; base + boost / 4 every 4 ticks of its 20 active ones.
		// Blocks go inside the ellipsoid 6 across, 5 up and only 1 down.
		RoslonFxEntity6SpawnProcedure.execute(player, 3, 2);
		RoslonFxEntity6Entity fx = spawned(RoslonFxEntity6Entity.class);
		// A second, mode-1 FX is spawned while the first lives; spawned picks it as the newest.
		RoslonFxEntity6SpawnProcedure.execute(player, 1, 2);
		RoslonFxEntity6Entity aiming = spawned(RoslonFxEntity6Entity.class);
		world.tick(5);
		// Cancelling at tick 5 leaves the mode-1 FX 21 more ticks; the mode-3 FX is discarded 10
		// ticks after that.
		RoslonFxEntity6CancelProcedure.execute(player);
		assertLivesFor(aiming, 21);
		assertLivesFor(fx, 10);
		// Five hits of 2 + 0/4 = 2 each leave in at 20 − 10 = 10.
		assertHurt(10, in);
		assertUnhurt(out, above, tagged);
		assertAir(true, near, justUnder);
		assertAir(false, wall, deeper, outside);
	}

	@Test
	void fx2To5CreditAnOwnerWhoseNameHasASpace() {
		// One cast per FX from 2 to 5, each with the golem as owner and the same arguments as the
		// single-FX tests.
		List<Consumer<Entity>> casts = List.of(golem -> RoslonFxEntity2SpawnProcedure.execute(golem, 1, 6, false),
				golem -> RoslonFxEntity3SpawnProcedure.execute(golem, 1, 4, false),
				golem -> RoslonFxEntity4SpawnProcedure.execute(golem, 0, 64, 0, 1, 3),
				golem -> RoslonFxEntity5SpawnProcedure.execute(golem, 4, 7, false));
		for (Consumer<Entity> cast : casts) {
			// A fresh world per cast keeps one FX's hits from counting for another.
			TestWorld world = new TestWorld();
			LivingEntity golem = GOLEM.m_20615_(world.level);
			golem.m_7678_(0, 64, 0, 0, 0);
			world.level.m_7967_(golem);
			// in the box of FX 3 and beyond the start of FX 5's beam; both inside FX 2 and FX 4
			List<LivingEntity> mobs = List.of(world.mob(0.5, 64, 2.5), world.mob(0.5, 64, 4.5));
			// Both mobs are marked as domain targets, since FX 4 hurts only those.
			for (LivingEntity mob : mobs)
				mob.addEffect(new MobEffectInstance(CursedfateRoslonPhoenixModMobEffects.PHOENIX_DOMAIN_TARGET.get(), 600, 0));
			cast.accept(golem);
			// 25 ticks reach even FX 5's hit on its 21st tick; after that, at least one mob must
			// have the golem as its last damage source.
			world.tick(25);
			assertTrue(mobs.stream().anyMatch(mob -> mob.getLastDamageSource() != null && mob.getLastDamageSource().getEntity() == golem));
		}
	}

	@Test
	void withWorldDestructionOffNoFxBreaksABlock() {
		// With the gamerule off, a solid stone block of 7 × 4 × 8 = 224 blocks around and ahead of
		// the player must survive five FX casts.
		world.command("/gamerule roslonPhoenixWorldDestruction false");
		for (int x = -3; x <= 3; x++)
			for (int y = 63; y <= 66; y++)
				for (int z = -1; z <= 6; z++)
					put(Blocks.STONE, x, y, z);
		RoslonFxEntity1SpawnProcedure.execute(player, 4, 4, false);
		RoslonFxEntity2SpawnProcedure.execute(player, 1, 4, false);
		RoslonFxEntity3SpawnProcedure.execute(player, 1, 4, false);
		RoslonFxEntity5SpawnProcedure.execute(player, 4, 4, false);
		RoslonFxEntity6SpawnProcedure.execute(player, 3, 4);
		world.tick(35);
		for (int x = -3; x <= 3; x++)
			for (int y = 63; y <= 66; y++)
				for (int z = -1; z <= 6; z++)
					assertAir(false, new BlockPos(x, y, z));
	}

	@Test
	void teleportGoesAlongTheLookWithinItsLimitsAndLandsOnTheFirstSolidBlock() {
		player.m_7678_(0.5, 64, 0.5, 0, 0);
		double eyeY = player.m_146892_().y;
		// Looking along +Z, the player moves 3 blocks to z 3.5, with y at the old eye height.
		TeleportToLookPositionProcedure.execute(player, 3, 4);
		EffectsTest.assertVec(0.5, eyeY, 3.5, player.m_20182_());

		player.m_7678_(0.5, 64, 0.5, 0, -90);
		// With the view turned up, the move is 4 blocks, to y 68.
		TeleportToLookPositionProcedure.execute(player, 3, 4);
		EffectsTest.assertVec(0.5, 68, 0.5, player.m_20182_());

		// Stone at (0, 65, 2) lies in the path, so the player lands on it: x and z at the block
		// centre (0.5, 2.5), and y at its top, 66, plus 0.05.
		put(Blocks.STONE, 0, 65, 2);
		player.m_7678_(0.5, 64, 0.5, 0, 0);
		TeleportToLookPositionProcedure.execute(player, 3, 4);
		EffectsTest.assertVec(0.5, 66.05, 2.5, player.m_20182_());
	}

	@Test
	void sphereRemovesBreakableBlocksOnlyInsideItsLopsidedEllipsoid() {
		BlockPos side = put(Blocks.STONE, 2, 64, 0), up = put(Blocks.STONE, 0, 65, 0), down = put(Blocks.STONE, 0, 63, 0);
		BlockPos wall = put(wall(), 1, 64, 0), sideOut = put(Blocks.STONE, 3, 64, 0);
		BlockPos upOut = put(Blocks.STONE, 0, 66, 0), downOut = put(Blocks.STONE, 0, 62, 0);
		// Centre (0, 64, 0) with sizes 3, 2 and 1: side (2 out), up (1 up) and down (1 down) are
		// removed. sideOut (3 out), upOut (2 up) and downOut (2 down) stay, and so does the wall,
		// although it lies inside.
		DestroyBlocksInSphereProcedure.execute(world.level, 0, 64, 0, 3, 2, 1);
		assertAir(true, side, up, down);
		assertAir(false, wall, sideOut, upOut, downOut);
	}

	@Test
	void dynamicPhotonPlaysTheModesVariantAtTheFeetTurnedToTheLook() {
		player.m_7678_(2.5, 64, -3.5, -90, 0);
		// Mode 3 with false starts no photon.
		PhoenixAbility2DynamicPhotonProcedure.execute(player, 3, false);
		assertEquals(List.of(), Photon.STARTED);
		// Mode 2 with true starts the _8_b variant.
		PhoenixAbility2DynamicPhotonProcedure.execute(player, 2, true);
		Photon.Fx fx = Photon.STARTED.get(0);
		assertEquals("photon:roslon_phoenix_ability2_8_b", fx.id());
		// The feet at (2.5, 64, -3.5) floor to block (2, 64, -4).
		assertEquals(new BlockPos(2, 64, -4), fx.pos());
		// looking along +X: no yaw for the effect
		assertEquals(0, Double.parseDouble(fx.args().split(" ")[4]), 1e-3);
	}
}
