// Stand-in for Minecraft 1.12.2's NBTBase: a tag and its type id.
package net.minecraft.nbt;

public abstract class NBTBase {
	public abstract byte func_74732_a();
}
