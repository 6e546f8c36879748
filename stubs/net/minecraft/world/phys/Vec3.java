// Stand-in for Minecraft's Vec3: an immutable double vector, with the game's look-vector math.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

public class Vec3 implements Position {
	public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
	public static final Vec3 ZERO = f_82478_;
	public final double f_82479_;
	public final double f_82480_;
	public final double f_82481_;
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.f_82479_ = this.x = x;
		this.f_82480_ = this.y = y;
		this.f_82481_ = this.z = z;
	}

	public static Vec3 m_82498_(float xRot, float yRot) {
		// Uses exact Math trigonometry; Minecraft's Mth reads a 65536-entry sine table, so results
		// can differ slightly.
		float cosYaw = (float) Math.cos(-yRot * (Math.PI / 180F) - Math.PI);
		float sinYaw = (float) Math.sin(-yRot * (Math.PI / 180F) - Math.PI);
		float cosPitch = (float) -Math.cos(-xRot * (Math.PI / 180F));
		float sinPitch = (float) Math.sin(-xRot * (Math.PI / 180F));
		return new Vec3(sinYaw * cosPitch, sinPitch, cosYaw * cosPitch);
	}

	public static Vec3 directionFromRotation(float xRot, float yRot) {
		return m_82498_(xRot, yRot);
	}

	public static Vec3 m_82512_(Vec3i pos) {
		return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
	}

	public Vec3 m_82490_(double f) {
		return new Vec3(x * f, y * f, z * f);
	}

	public Vec3 scale(double f) {
		return m_82490_(f);
	}

	public Vec3 m_82520_(double dx, double dy, double dz) {
		return new Vec3(x + dx, y + dy, z + dz);
	}

	public Vec3 add(double dx, double dy, double dz) {
		return m_82520_(dx, dy, dz);
	}

	public Vec3 m_82549_(Vec3 o) {
		return m_82520_(o.x, o.y, o.z);
	}

	public Vec3 add(Vec3 o) {
		return m_82549_(o);
	}

	public Vec3 m_82546_(Vec3 o) {
		return m_82520_(-o.x, -o.y, -o.z);
	}

	public Vec3 subtract(Vec3 o) {
		return m_82546_(o);
	}

	public double m_82526_(Vec3 o) {
		return x * o.x + y * o.y + z * o.z;
	}

	public Vec3 m_82537_(Vec3 o) {
		return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x);
	}

	public Vec3 m_82541_() {
		double len = Math.sqrt(x * x + y * y + z * z);
		return len < 1.0E-4 ? f_82478_ : new Vec3(x / len, y / len, z / len);
	}

	public Vec3 normalize() {
		return m_82541_();
	}

	public double m_82556_() {
		return x * x + y * y + z * z;
	}

	public double lengthSqr() {
		return m_82556_();
	}

	public double m_82553_() {
		return Math.sqrt(m_82556_());
	}

	public double length() {
		return m_82553_();
	}

	public double m_82557_(Vec3 o) {
		return m_82546_(o).m_82556_();
	}

	public double distanceToSqr(Vec3 o) {
		return m_82557_(o);
	}

	public double m_82554_(Vec3 o) {
		return Math.sqrt(m_82557_(o));
	}

	@Override
	public double m_7096_() {
		return x;
	}

	@Override
	public double m_7098_() {
		return y;
	}

	@Override
	public double m_7094_() {
		return z;
	}

	@Override
	public boolean equals(Object o) {
		// Compares with ==, so 0.0 equals -0.0 and NaN never equals itself; Minecraft compares
		// with Double.compare, where both cases go the other way.
		return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
