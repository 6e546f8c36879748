// Stand-in for Minecraft's CompoundTag: typed values by key, with the game's defaults for absent keys.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	public void m_128347_(String key, double value) {
		values.put(key, value);
	}

	public void m_128350_(String key, float value) {
		values.put(key, value);
	}

	public void m_128356_(String key, long value) {
		values.put(key, value);
	}

	public void m_128359_(String key, String value) {
		values.put(key, value);
	}

	public void m_128379_(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	public void m_128405_(String key, int value) {
		values.put(key, value);
	}

	public void putDouble(String key, double value) {
		m_128347_(key, value);
	}

	public void putBoolean(String key, boolean value) {
		m_128379_(key, value);
	}

	public void putString(String key, String value) {
		m_128359_(key, value);
	}

	public boolean getBoolean(String key) {
		return m_128471_(key);
	}

	public String getString(String key) {
		return m_128461_(key);
	}

	public boolean m_128441_(String key) {
		return values.containsKey(key);
	}

	public void remove(String key) {
		values.remove(key);
	}

	private Number number(String key) {
		return values.get(key) instanceof Number n ? n : 0;
	}

	public int m_128451_(String key) {
		return number(key).intValue();
	}

	public long m_128454_(String key) {
		return number(key).longValue();
	}

	public float m_128457_(String key) {
		return number(key).floatValue();
	}

	public double m_128459_(String key) {
		return number(key).doubleValue();
	}

	public String m_128461_(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	public boolean m_128471_(String key) {
		return number(key).byteValue() != 0;
	}
}
