// Stand-in for Minecraft 1.12.2's NBTTagCompound (type 10): named tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
	private final Map<String, NBTBase> tags = new HashMap<>();

	public void func_74782_a(String key, NBTBase value) {
		tags.put(key, value);
	}

	public void func_74778_a(String key, String value) {
		tags.put(key, new NBTTagString(value));
	}

	public boolean func_74764_b(String key) {
		return tags.containsKey(key);
	}

	public boolean func_150297_b(String key, int type) {
		return tags.containsKey(key) && tags.get(key).func_74732_a() == type;
	}

	public String func_74779_i(String key) {
		return func_150297_b(key, 8) ? ((NBTTagString) tags.get(key)).func_150285_a_() : "";
	}

	/**
	 * A new, unstored compound when the key holds none.
	 */
	public NBTTagCompound func_74775_l(String key) {
		return func_150297_b(key, 10) ? (NBTTagCompound) tags.get(key) : new NBTTagCompound();
	}

	/**
	 * The list under the key, or a new empty one; type is the element type the caller expects.
	 */
	public NBTTagList func_150295_c(String key, int type) {
		return func_150297_b(key, 9) ? (NBTTagList) tags.get(key) : new NBTTagList();
	}

	@Override
	public byte func_74732_a() {
		return 10;
	}
}
