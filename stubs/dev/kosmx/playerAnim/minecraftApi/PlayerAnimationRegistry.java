// Stand-in for PlayerAnimator's PlayerAnimationRegistry: the animations in assets/<namespace>/player_animation/*.json, one per file, keyed by its "name".
package dev.kosmx.playerAnim.minecraftApi;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class PlayerAnimationRegistry {
	private static Map<ResourceLocation, KeyframeAnimation> animations;

	public static KeyframeAnimation getAnimation(ResourceLocation id) {
		if (animations == null)
			load();
		return animations.get(id);
	}

	/** The game reads them on each resource reload; here on first use. */
	private static void load() {
		animations = new HashMap<>();
		Minecraft.m_91087_().m_91098_().listResources("player_animation", id -> id.getPath().endsWith(".json")).forEach((id, resource) -> {
			try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
				String name = JsonParser.parseReader(reader).getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
				// Only the lowercased name is kept for each animation, while PlayerAnimator reads
				// the file's full keyframe data.
				animations.put(new ResourceLocation(id.getNamespace(), name), new KeyframeAnimation(name));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
}
