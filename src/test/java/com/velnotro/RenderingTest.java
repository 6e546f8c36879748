/*
 * Draws the client player and the mod's blocks and entities into a recording buffer source, then
 * checks which textures were drawn, in which order, and where their vertices sit. The form tests
 * set flags on a freshly joined client player's variables and match
 * KleidersPlayerAnimatedRenderer.DRAWN against the recorded textures: the empty skin pass comes
 * first, then one texture for each drawn model, and last the player's own skin. The arm and domain
 * tests read the vertices of the first drawn buffer. The last test sends an animation packet and
 * follows the player animation layer it changes.
 */
package com.velnotro;

import static com.velnotro.PlayerVariablesTest.vars;
import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.kleiders.kleidersplayerrenderer.KleidersPlayerAnimatedRenderer;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.velnotro.init.CursedfateRoslonPhoenixModBlocks;
import com.velnotro.init.CursedfateRoslonPhoenixModEntities;
import com.velnotro.network.CursedfateRoslonPhoenixModVariables.PlayerVariables;
import com.velnotro.procedures.PhoenixKleidersProcedure;
import com.velnotro.procedures.SetupAnimationsProcedure.CursedfateRoslonPhoenixModAnimationMessage;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/**
 * JUnit makes a new instance for each test method by default, so every test gets its own world,
 * client player and buffers.
 */
class RenderingTest {
	private final TestWorld world = new TestWorld();
	private final LocalPlayer client = Minecraft.m_91087_().joinWorld(world.player);
	private final ClientLevel level = Minecraft.m_91087_().f_91073_;
	/**
	 * Not final: textures() swaps in a new buffer source after each read.
	 */
	private MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();

	/** The file names of the textures drawn since the last call, in order. */
	private List<String> textures() {
		List<String> drawn = buffers.drawn.stream().map(d -> d.renderType().texture().getPath().replaceAll(".*/", "")).toList();
		// The buffers are reset so the next call only sees draws made after this one.
		buffers = new MultiBufferSource.BufferSource();
		return drawn;
	}

	private void render(Entity entity) {
		// Draws at the origin with zero rotation, zero partial tick and packed light 0.
		Minecraft.m_91087_().m_91290_().render(entity, 0, 0, 0, 0.0F, 0.0F, new PoseStack(), buffers, 0);
	}

	/** Renders a newly joined client player with the given form as the game's PlayerRenderer would: each model drawn with its texture, and the pieces hidden. */
	private void assertLook(Consumer<PlayerVariables> form, String drawn, String hidden) {
		// A newly joined player starts with default variables, so flags set by an earlier call are
		// gone.
		LocalPlayer player = Minecraft.m_91087_().joinWorld(world.player);
		form.accept(vars(player));
		// Cleared so DRAWN lists only the models from this render.
		KleidersPlayerAnimatedRenderer.DRAWN.clear();
		render(player);
		PlayerModel<?> model = ((PlayerRenderer) Minecraft.m_91087_().m_91290_().getRenderer(player)).m_7200_();
		// in KleidersSkinRenderer's numbering
		List<ModelPart> pieces = List.of(model.hat, model.jacket, model.leftPants, model.rightPants, model.leftSleeve, model.rightSleeve, model.f_102808_, model.f_102810_,
				model.f_102814_, model.f_102813_, model.f_102812_, model.f_102811_);
		List<String> textures = textures();
		// the empty-skin pass first and the player's own skin last
		assertEquals(List.of("empty.png", "steve.png"), List.of(textures.get(0), textures.get(textures.size() - 1)));
		// Model i is paired with texture i + 1, which skips the empty skin at index 0. In the
		// claws case this yields "Modelfullclaws fullphoenixnoarms.png Modelclaws claws_v1.png".
		assertEquals(drawn, IntStream.range(0, KleidersPlayerAnimatedRenderer.DRAWN.size())
				.mapToObj(i -> KleidersPlayerAnimatedRenderer.DRAWN.get(i).getClass().getSimpleName() + " " + textures.get(i + 1)).collect(Collectors.joining(" ")));
		// Everything between the two skin passes must be a drawn model, so one extra draw or one
		// missing draw fails here.
		assertEquals(textures.size() - 2, KleidersPlayerAnimatedRenderer.DRAWN.size());
		// The hidden string lists the indexes of invisible pieces, so "4 5 10 11" means the two
		// sleeves plus the last two entries of pieces.
		assertEquals(hidden, IntStream.range(0, 12).filter(i -> !pieces.get(i).visible).mapToObj(String::valueOf).collect(Collectors.joining(" ")));
	}

	@Test
	void eachFormDrawsItsModelsOverTheEmptySkinAndHidesItsPieces() {
		// With no flag set, no model is drawn and every piece stays visible.
		assertLook(v -> {
		}, "", "");
		assertLook(v -> v.RoslonPhoenixBurntForm = true, "Modelburnt burnt.png", "0 1 2 3 4 5 6 7 8 9 10 11");
		assertLook(v -> {
			v.RoslonPhoenixForm = true;
			v.RoslonPhoenixFormStacks = 7.9;
		}, "Modelhands hands_v2.png", "4 5 10 11");
		assertLook(v -> {
			v.RoslonPhoenixDomainForm = true;
			v.RoslonPhoenixFormStacks = 8;
		}, "Modelfullhands fullphoenixnoarms.png", "4 5 10 11");
		assertLook(v -> v.RoslonPhoenixClaws = true, "Modelfullclaws fullphoenixnoarms.png Modelclaws claws_v1.png", "");
		assertLook(v -> v.RoslonPhoenixFullForm = true, "Modelfullphoenixnoarms_v4 fullphoenixnoarms.png", "");
		// with no render event there is nothing to draw into
		vars(client).RoslonPhoenixBurntForm = true;
		PhoenixKleidersProcedure.execute(client);
		assertEquals(List.of(), textures());
	}

	/** Posts the first-person arm event; gives whether it was cancelled. */
	private boolean renderArm(LocalPlayer player, HumanoidArm arm) {
		// The bus's post returns true when a listener cancelled the event.
		return MinecraftForge.EVENT_BUS.post(new RenderArmEvent(new PoseStack(), buffers, 0, player, arm));
	}

	@Test
	void aFormReplacesTheFirstPersonArmWithTheChosenArmOfItsModels() {
		// Without a form the event goes through uncancelled and nothing is drawn.
		assertFalse(renderArm(client, HumanoidArm.RIGHT));
		assertEquals(List.of(), textures());

		vars(client).RoslonPhoenixClaws = true;
		for (HumanoidArm arm : HumanoidArm.values()) {
			assertTrue(renderArm(client, arm));
			// The vertices must be taken before textures(), because textures() replaces the buffer
			// source they are read from.
			List<BufferBuilder.Vertex> vertices = buffers.drawn.get(0).buffer().vertices;
			assertEquals(List.of("fullphoenixnoarms.png", "claws_v1.png"), textures());
			// Modelfullclaws' claws, all on the chosen arm's side, at full brightness
			assertFalse(vertices.isEmpty());
			// A left arm needs every x above 0 and a right arm every x at or below 0. The arm's
			// name is the failure message.
			assertTrue(vertices.stream().allMatch(v -> (v.position.x() > 0) == (arm == HumanoidArm.LEFT) && v.light == 0xF000F0), arm.name());
		}
	}

	/** Draws the domain block seen from the camera: six quads, every vertex at full brightness with the given v and (unless NaN) u. */
	private void assertDomainSeenFrom(BlockPos pos, Vec3 camera, double u, double v) {
		// The camera is moved before the draw because the expected u and v depend on where the
		// camera is.
		Minecraft.m_91087_().f_91063_.m_109153_().setPosition(camera);
		Minecraft.m_91087_().getBlockEntityRenderDispatcher().render(level.m_7702_(pos), 0.0F, new PoseStack(), buffers);
		List<BufferBuilder.Vertex> vertices = buffers.drawn.get(0).buffer().vertices;
		assertEquals(List.of("roslondomain.png"), textures());
		// 24 vertices, four for each of the six quads.
		assertEquals(24, vertices.size());
		for (BufferBuilder.Vertex vertex : vertices)
			assertAll(() -> assertEquals(0xF000F0, vertex.light), () -> assertEquals(v, vertex.v, 0.01), () -> assertEquals(Double.isNaN(u) ? vertex.u : u, vertex.u, 0.01));
	}

	@Test
	void theDomainBlockIsSixFullBrightQuadsMappedFromTheCameraDirection() {
		BlockPos pos = new BlockPos(0, 64, 0);
		level.m_7731_(pos, CursedfateRoslonPhoenixModBlocks.ROSLON_DOMAIN.get().m_49966_(), 3);
		// from far north every vertex lies due south (u 0.75) on the horizon (v 0.5); from far above, straight down (v 0)
		assertDomainSeenFrom(pos, new Vec3(0.5, 64.5, -1000), 0.75, 0.5);
		assertDomainSeenFrom(pos, new Vec3(0.5, 5000, 0.5), Double.NaN, 0.0);
	}

	@Test
	void eachFxEntityIsDrawnByItsRenderer() {
		// Each entity is created in the client level and drawn at once, so textures() sees the six
		// draws in list order.
		for (var type : List.of(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_1, CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_2, CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_3,
				CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_4, CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_5, CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_6))
			render(type.get().m_20615_(level));
		// The list has exactly six entries, so each renderer must draw exactly one texture,
		// numbered like its entity.
		assertEquals(IntStream.rangeClosed(1, 6).mapToObj(i -> "roslon_fx_entity_" + i + ".png").toList(), textures());
	}

	private void sendAnimation(String name) {
		// Sent to world.player's client, naming that player's entity id as the target.
		CursedfateRoslonPhoenixMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> world.player),
				new CursedfateRoslonPhoenixModAnimationMessage(Component.literal(name), world.player.getId(), true));
	}

	@Test
	void anAnimationMessagePlaysOnTheTargetPlayersLayerAndAnEmptyNameStopsIt() {
		@SuppressWarnings("unchecked")
		ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(client).get(new ResourceLocation("velnotro", "player_animation"));
		sendAnimation("phoenix_test");
		KeyframeAnimationPlayer playing = assertInstanceOf(KeyframeAnimationPlayer.class, layer.getAnimation());
		assertSame(PlayerAnimationRegistry.getAnimation(new ResourceLocation("velnotro", "phoenix_test")), playing.getData());
		// An unknown name must leave the animation that was playing in place.
		sendAnimation("no_such_animation");
		assertSame(playing, layer.getAnimation());
		// An empty name clears the layer, so it holds no animation.
		sendAnimation("");
		assertNull(layer.getAnimation());
	}
}
