// Stand-in for Minecraft's ResourceManager: the resources under assets/<namespace>/ in the classpath's directories.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
	/** The resource at assets/<namespace>/<path> on the classpath, if there is one. */
	public Optional<Resource> m_213713_(ResourceLocation id) {
		// Only the classpath is searched here; the game searches its loaded resource packs in
		// priority order.
		URL url = ResourceManager.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.m_135815_());
		try {
			return url == null ? Optional.empty() : Optional.of(new Resource(Paths.get(url.toURI())));
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Every resource whose path lies under the given folder and passes the filter, by id (namespace:path below assets/<namespace>/). */
	public Map<ResourceLocation, Resource> listResources(String folder, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> found = new TreeMap<>();
		try {
			for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources("assets"))) {
				// Jar entries are skipped, so only folder roots on the classpath count; the game
				// lists resources in jar packs too.
				if (!url.getProtocol().equals("file"))
					continue;
				Path assets = Paths.get(url.toURI());
				try (Stream<Path> files = Files.walk(assets)) {
					for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
						Path relative = assets.relativize(file);
						if (relative.getNameCount() < 2)
							continue;
						ResourceLocation id = ResourceLocation.m_135820_(relative.getName(0) + ":" + relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/'));
						if (id != null && id.getPath().startsWith(folder + "/") && filter.test(id))
							found.put(id, new Resource(file));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}
}
