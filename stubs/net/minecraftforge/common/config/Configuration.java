// Stand-in for Forge 1.12.2's Configuration: typed properties by category, read from a file in
// Forge's format when made and written back by save, with every property asked for so far.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Configuration {
	public static final String CATEGORY_GENERAL = "general";

	private final File file;
	/**
	 * Category, then "type:name", then the value as written.
	 */
	private final Map<String, Map<String, String>> values = new TreeMap<>();
	private final Map<String, String> comments = new HashMap<>();

	public Configuration(File file) {
		this.file = file;
		if (!file.exists()) {
			return;
		}
		try {
			String category = null;
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				line = line.trim();
				// Nested categories become top-level here, and an inner closing brace ends the
				// outer one too, unlike Forge, which keeps subcategories under their parent.
				if (line.endsWith("{")) {
					category = line.substring(0, line.length() - 1).trim();
				} else if (line.equals("}")) {
					category = null;
				} else if (category != null && !line.startsWith("#") && line.contains("=")) {
					int split = line.indexOf('=');
					values.computeIfAbsent(category, c -> new TreeMap<>()).put(line.substring(0, split), line.substring(split + 1));
				}
			}
		} catch (IOException e) {
			// A read failure throws here, while Forge logs it and goes on.
			throw new UncheckedIOException("Cannot read " + file, e);
		}
	}

	private String get(String category, String key, String defaultValue, String comment) {
		comments.put(category + "." + key, comment);
		return values.computeIfAbsent(category, c -> new TreeMap<>()).computeIfAbsent(key, k -> defaultValue);
	}

	/**
	 * langKey is ignored here, while Forge sets it on the property.
	 */
	public boolean getBoolean(String name, String category, boolean defaultValue, String comment, String langKey) {
		String value = get(category, "B:" + name, String.valueOf(defaultValue), comment + " [default: " + defaultValue + "]");
		return value.equalsIgnoreCase("true") || !value.equalsIgnoreCase("false") && defaultValue;
	}

	/**
	 * A value out of range is held to the range; one that is no number gives the default.
	 */
	public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment, String langKey) {
		String value = get(category, "F:" + name, String.valueOf(defaultValue),
				comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]");
		try {
			return Math.max(minValue, Math.min(maxValue, Float.parseFloat(value)));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public void save() {
		StringBuilder text = new StringBuilder("# Configuration file\n");
		for (Map.Entry<String, Map<String, String>> category : values.entrySet()) {
			text.append('\n').append(category.getKey()).append(" {\n");
			for (Map.Entry<String, String> property : category.getValue().entrySet()) {
				String comment = comments.get(category.getKey() + "." + property.getKey());
				if (comment != null) {
					text.append("    # ").append(comment).append('\n');
				}
				text.append("    ").append(property.getKey()).append('=').append(property.getValue()).append("\n\n");
			}
			text.append("}\n");
		}
		try {
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// A write failure throws here, while Forge logs it.
			throw new UncheckedIOException("Cannot write " + file, e);
		}
	}
}
