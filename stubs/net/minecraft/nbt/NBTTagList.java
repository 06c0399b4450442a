// Stand-in for Minecraft 1.12.2's NBTTagList (type 9).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
	private final List<NBTBase> tags = new ArrayList<>();

	public void func_74742_a(NBTBase tag) {
		tags.add(tag);
	}

	public int func_74745_c() {
		return tags.size();
	}

	/**
	 * "" for an index out of range or a tag that is no string, as in the game.
	 */
	public String func_150307_f(int index) {
		if (index < 0 || index >= tags.size() || !(tags.get(index) instanceof NBTTagString)) {
			return "";
		}
		return ((NBTTagString) tags.get(index)).func_150285_a_();
	}

	@Override
	public byte func_74732_a() {
		return 9;
	}
}
