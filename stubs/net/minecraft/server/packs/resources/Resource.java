// Stand-in for Minecraft's Resource: one resource file, opened for reading.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class Resource {
	private final Path file;

	Resource(Path file) {
		this.file = file;
	}

	public InputStream open() throws IOException {
		return Files.newInputStream(file);
	}
}
