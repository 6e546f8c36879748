// Stand-in for Minecraft's LayerDefinitions (with Forge's hook): the vanilla player layers and those mods register.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class LayerDefinitions {
	private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> REGISTERED = new LinkedHashMap<>();

	/** What EntityRenderersEvent.RegisterLayerDefinitions keeps for the next model set. */
	public static void register(ModelLayerLocation location, Supplier<LayerDefinition> supplier) {
		REGISTERED.put(location, supplier);
	}

	public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
		Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
		// Only the two player layers are defined here; the game defines every vanilla layer.
		roots.put(ModelLayers.f_171162_, LayerDefinition.m_171565_(PlayerModel.createMesh(false), 64, 64));
		roots.put(ModelLayers.f_171166_, LayerDefinition.m_171565_(PlayerModel.createMesh(true), 64, 64));
		REGISTERED.forEach((location, supplier) -> roots.put(location, supplier.get()));
		return roots;
	}
}
