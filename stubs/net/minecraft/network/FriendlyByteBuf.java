// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with the writes and reads messages use.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.network.chat.Component;

public class FriendlyByteBuf {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);
	private DataInputStream in;

	private DataInputStream in() {
		// Reads start from a snapshot taken at the first read, so bytes written after it are never
		// read back, unlike Minecraft's buffer, where reads and writes share one Netty buffer.
		if (in == null)
			in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		return in;
	}

	private interface Write {
		void run() throws IOException;
	}

	private interface Read<T> {
		T run() throws IOException;
	}

	private FriendlyByteBuf write(Write write) {
		try {
			write.run();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	private <T> T read(Read<T> read) {
		try {
			return read.run();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FriendlyByteBuf writeInt(int value) {
		return write(() -> out.writeInt(value));
	}

	public int readInt() {
		return read(() -> in().readInt());
	}

	public FriendlyByteBuf writeBoolean(boolean value) {
		return write(() -> out.writeBoolean(value));
	}

	public boolean readBoolean() {
		return read(() -> in().readBoolean());
	}

	public FriendlyByteBuf writeDouble(double value) {
		return write(() -> out.writeDouble(value));
	}

	public double readDouble() {
		return read(() -> in().readDouble());
	}

	public FriendlyByteBuf writeUtf(String value) {
		return write(() -> out.writeUTF(value));
	}

	public String readUtf() {
		return read(() -> in().readUTF());
	}

	public FriendlyByteBuf m_130083_(Component component) {
		return writeUtf(component.getString());
	}

	public Component m_130238_() {
		return Component.literal(readUtf());
	}
}
