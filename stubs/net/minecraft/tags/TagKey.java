// Stand-in for Minecraft's TagKey: a named tag of a registry; entity-type tags are read from
// data/<namespace>/tags/entity_types/<path>.json on the classpath, every file of that name merged.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return new TagKey<>(registry, location);
	}

	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return m_203882_(registry, location);
	}

	/** The ids this tag lists, read from the data files of its registry's folder. */
	public Set<ResourceLocation> values() {
		Set<ResourceLocation> values = new HashSet<>();
		String file = "data/" + location.getNamespace() + "/tags/" + registry.location().m_135815_() + "s/" + location.m_135815_() + ".json";
		try {
			for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
				try (Reader reader = new InputStreamReader(url.openStream())) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					if (json.has("replace") && json.get("replace").getAsBoolean())
						values.clear();
					// Unlike the game, each entry must be a plain id: no #tag references, and an
					// object entry makes getAsString throw.
					for (JsonElement value : json.getAsJsonArray("values"))
						values.add(new ResourceLocation(value.getAsString()));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return values;
	}
}
