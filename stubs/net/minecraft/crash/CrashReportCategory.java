// Stand-in for Minecraft 1.12.2's CrashReportCategory: named details of a crash.
package net.minecraft.crash;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReportCategory {
	private final String name;
	private final Map<String, Object> sections = new LinkedHashMap<>();

	public CrashReportCategory(String name) {
		this.name = name;
	}

	public void func_71507_a(String key, Object value) {
		sections.put(key, value);
	}

	@Override
	public String toString() {
		return name + sections;
	}
}
