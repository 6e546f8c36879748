// Stand-in for Minecraft's client: the single client of the integrated server, with its level, local player and renderers.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;
	public final Font f_91062_ = new Font();
	public final GameRenderer f_91063_ = new GameRenderer();
	private final ResourceManager resourceManager = new ResourceManager();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private EntityModelSet entityModels = new EntityModelSet(LayerDefinitions.createRoots());
	private ServerPlayer connectedAs;

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	public static Minecraft getInstance() {
		return m_91087_();
	}

	/** What the game's resource reload does for rendering: bakes the model set from the layer definitions and makes every renderer anew. */
	public void reloadResourcePacks() {
		entityModels = new EntityModelSet(LayerDefinitions.createRoots());
		entityRenderDispatcher.onResourceManagerReload(new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer, blockRenderer,
				entityRenderDispatcher.m_234586_(), resourceManager, entityModels, f_91062_));
		blockEntityRenderDispatcher.onResourceManagerReload();
	}

	public EntityModelSet m_167973_() {
		return entityModels;
	}

	public EntityRenderDispatcher m_91290_() {
		return entityRenderDispatcher;
	}

	public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
		return blockEntityRenderDispatcher;
	}

	public ItemRenderer m_91291_() {
		return itemRenderer;
	}

	public BlockRenderDispatcher m_91289_() {
		return blockRenderer;
	}

	public ResourceManager m_91098_() {
		return resourceManager;
	}

	/** Joins the world as the given server player: a new client level holding the client's own copy of that player. */
	public LocalPlayer joinWorld(ServerPlayer serverPlayer) {
		connectedAs = serverPlayer;
		f_91073_ = new ClientLevel();
		f_91074_ = new LocalPlayer(f_91073_, serverPlayer.getName().getString());
		f_91074_.setId(serverPlayer.getId());
		f_91074_.setUUID(serverPlayer.m_20148_());
		f_91074_.m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.m_146909_());
		f_91073_.m_7967_(f_91074_);
		return f_91074_;
	}

	public boolean isConnectedAs(ServerPlayer player) {
		return connectedAs == player;
	}
}
