/*
 * Client-side checks run with a Minecraft client joined to a TestWorld's player. They cover the
 * camera-hijack lock for each amplifier and the view's return afterwards, and the client flight
 * pose from phoenix_elytra. They also cover the HUD blits driven by synced variables and
 * AbilityTexturesProcedure's mapping of base-mod texture ids.
 */
package com.velnotro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velnotro.client.camera.CameraHijackClientState;
import com.velnotro.network.CursedfateRoslonPhoenixModVariables;
import com.velnotro.procedures.AbilityTexturesProcedure;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ClientJobsTest {
	final TestWorld world = new TestWorld();
	final Minecraft mc = Minecraft.m_91087_();
	/**
	 * The LocalPlayer joined to the server-side test player; the tests read the camera, pose and
	 * HUD from it.
	 */
	final LocalPlayer client = mc.joinWorld(world.player);

	/**
	 * Gives camera_hijack for 10 seconds at the amplifier and ticks the client once, so the camera
	 * can react before it is checked.
	 */
	void hijack(int amplifier) {
		world.command("/effect give @s velnotro:camera_hijack 10 " + amplifier);
		mc.tick();
	}

	/**
	 * Expects the camera behind the eye: with yaw in radians, x is eye.x + sin(yaw)·distance, z is
	 * eye.z − cos(yaw)·distance, and y is raised by up. For example, yaw 40° puts it
	 * 0.643·distance along x and −0.766·distance along z. The camera's yaw must equal the player's
	 * plus lookOffset, its pitch the forced value, and the view must be third-person back.
	 */
	void assertCamera(double distance, double up, float lookOffset, float pitch) {
		Vec3 eye = client.m_146892_();
		double yaw = Math.toRadians(client.m_146908_());
		Camera camera = mc.f_91063_.m_109153_();
		// setup recomputes the camera from the client's current state, so the position read next
		// reflects the hijack.
		camera.setup(mc.f_91073_, client, true, false, 0);
		assertEquals(eye.x + Math.sin(yaw) * distance, camera.m_90583_().x, 1e-6);
		assertEquals(eye.y + up, camera.m_90583_().y, 1e-6);
		assertEquals(eye.z - Math.cos(yaw) * distance, camera.m_90583_().z, 1e-6);
		assertEquals(client.m_146908_() + lookOffset, camera.getYRot(), 1e-4);
		assertEquals(pitch, camera.getXRot(), 1e-4);
		assertEquals(CameraType.THIRD_PERSON_BACK, mc.f_91066_.m_92176_());
	}

	@Test
	void cameraHijackLocksTheCameraPerAmplifierAndRestoresTheViewAfter() {
		client.m_7678_(3, 70, -2, 40, 10);
		// Starting in first person lets the end of the test check that this perspective comes
		// back.
		mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
		hijack(0);
		// Amplifier 0 uses the base distance, height and pitch, with the camera facing the same
		// way as the player.
		assertCamera(CameraHijackClientState.LOCK_DISTANCE, CameraHijackClientState.LOCK_Y_OFFSET, 0, CameraHijackClientState.FORCED_PITCH);
		client.m_146922_(100);
		hijack(4);
		// Amplifier 4 uses the AMP4 constants and turns the camera 180 degrees from the player,
		// while the position still follows the player's current yaw.
		assertCamera(CameraHijackClientState.LOCK_DISTANCE_AMP4, CameraHijackClientState.LOCK_Y_OFFSET_AMP4, 180, CameraHijackClientState.FORCED_PITCH_AMP4);

		// At amplifier 5 shouldOverrideCamera turns false, yet the perspective stays third-person
		// back while the effect lasts.
		hijack(5);
		assertFalse(CameraHijackClientState.shouldOverrideCamera());
		Camera camera = mc.f_91063_.m_109153_();
		camera.setup(mc.f_91073_, client, true, false, 0);
		// The camera must match the point built from the eye and the look with a factor of -4.
		assertEquals(client.m_146892_().m_82549_(client.m_20154_().m_82490_(-4)).m_82554_(camera.m_90583_()), 0, 1e-4);
		assertEquals(CameraType.THIRD_PERSON_BACK, mc.f_91066_.m_92176_());

		// Clearing the effect and ticking restores first person, the perspective held before the
		// first hijack.
		world.command("/effect clear @s velnotro:camera_hijack");
		mc.tick();
		assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());
	}

	@Test
	void phoenixElytraPutsTheClientPlayerInTheFlightPoseUntilItRunsOut() {
		assertFalse(client.isFallFlying());
		assertEquals(0, client.getFallFlyingTicks());
		// One second at amplifier 0: the client reports 20 fall-flying ticks straight after the
		// command, with no tick in between.
		world.command("/effect give @s velnotro:phoenix_elytra 1 0");
		assertTrue(client.isFallFlying());
		assertEquals(20, client.getFallFlyingTicks());
		// Only the client copy takes the pose; the server player is not fall flying.
		assertFalse(world.player.isFallFlying());
		// After the 20 ticks of the one-second effect, the pose is gone.
		world.tick(20);
		assertFalse(client.isFallFlying());
	}

	List<String> hud() {
		// Lists each blit in draw order as its texture id without "textures/screens/", followed by
		// "@x,y".
		return mc.renderGui().blits.stream().map(b -> b.texture().m_135815_().replace("textures/screens/", "") + "@" + b.x() + "," + b.y()).toList();
	}

	@Test
	void theOverlaysShowTheStacksAndTheChosenDomain() {
		CursedfateRoslonPhoenixModVariables.PlayerVariables vars = PlayerVariablesTest.vars(world.player);
		// With zero stacks and domain type 0, nothing is drawn.
		assertEquals(List.of(), hud());
		vars.RoslonPhoenixFormStacks = 3;
		vars.syncPlayerVariables(world.player);
		// Three stacks draw three overlay_i icons 16 apart at y 12; the row starts at 160 − 8·n,
		// so n = 3 gives 136.
		assertEquals(List.of("overlay_i.png@136,12", "overlay_i.png@152,12", "overlay_i.png@168,12"), hud());
		vars.RoslonPhoenixFormStacks = 8;
		vars.syncPlayerVariables(world.player);
		// Eight stacks switch to the _b icons: one overlay_v_b and three overlay_i_b, four icons
		// starting at 160 − 8·4 = 128.
		assertEquals(List.of("overlay_v_b.png@128,12", "overlay_i_b.png@144,12", "overlay_i_b.png@160,12", "overlay_i_b.png@176,12"), hud());

		vars.RoslonPhoenixFormStacks = 0;
		vars.RoslonPhoenixDomainType = 2;
		vars.syncPlayerVariables(world.player);
		// Domain type 2 with zero stacks draws two variant slots and no stack row. The icons sit
		// at 115 and 169, with their holders 2 further left and up at 113 and 167, and the second
		// holder is drawn as selected.
		assertEquals(List.of("complete.png@115,134", "incomplete.png@169,134", "domainvarientholder.png@113,132", "domainvarientholderselected.png@167,132"), hud());
	}

	@Test
	void abilityTexturesPutTheAddonsTexturesUnderTheBaseModsIds() {
		// After the procedure, each pair's first (cursedfate) id must resolve to a loaded
		// SimpleTexture whose location is the pair's second (velnotro) id.
		AbilityTexturesProcedure.execute(mc.f_91073_, client);
		for (String[] ids : new String[][] { { "cursedfate:textures/screens/abilities.png", "velnotro:textures/screens/abiltiies.png" },
				{ "cursedfate:textures/screens/customtechicon.png", "velnotro:textures/screens/customtechniqueicon.png" } }) {
			SimpleTexture texture = (SimpleTexture) mc.m_91097_().getTexture(new ResourceLocation(ids[0]));
			assertEquals(new ResourceLocation(ids[1]), texture.location());
			assertTrue(texture.isLoaded());
		}
	}
}
