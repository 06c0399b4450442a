// Stand-in for Minecraft 1.12.2's JsonUtils, on gson.
package net.minecraft.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;

public class JsonUtils {
	public static boolean func_151204_g(JsonObject json, String member) {
		return json != null && json.get(member) != null;
	}

	/**
	 * Takes anything gson reads as a float; the game throws JsonSyntaxException unless it is a
	 * JSON number.
	 */
	public static float func_151221_a(JsonObject json, String member, float fallback) {
		return json.has(member) ? json.get(member).getAsFloat() : fallback;
	}

	public static JsonObject func_152754_s(JsonObject json, String member) {
		if (!json.has(member) || !json.get(member).isJsonObject()) {
			throw new JsonSyntaxException("Missing " + member + ", expected to find a JsonObject");
		}
		return json.getAsJsonObject(member);
	}

	public static JsonObject func_151218_a(JsonObject json, String member, JsonObject fallback) {
		return json.has(member) ? func_152754_s(json, member) : fallback;
	}

	public static <T> T func_193839_a(Gson gson, Reader reader, Class<T> type) {
		return gson.fromJson(reader, type);
	}
}
