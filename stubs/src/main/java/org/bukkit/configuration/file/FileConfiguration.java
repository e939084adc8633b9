// Stand-in for the Bukkit API, which can't be had here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final File file;
	private Map<String, Object> root;

	public FileConfiguration(File file) throws IOException {
		this.file = file;
		if (file.exists())
			root = new Yaml().load(Files.readString(file.toPath()));
		if (root == null)
			root = new LinkedHashMap<>();
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		if (value)
			defaults.forEach((path, v) -> {
				if (get(path) == null)
					set(path, v);
			});
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	private Object get(String path) {
		Object o = root;
		for (String key : path.split("\\."))
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		return o;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	/**
	 * A missing value gives 0 here even when a default was added, whereas Bukkit's getInt falls
	 * back to that default.
	 */
	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = root;
		for (int i = 0; i < keys.length - 1; i++)
			m = (Map<String, Object>) m.computeIfAbsent(keys[i],
					k -> new LinkedHashMap<>());
		m.put(keys[keys.length - 1], value);
	}

	public void save() throws IOException {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(o).dump(root));
	}
}
