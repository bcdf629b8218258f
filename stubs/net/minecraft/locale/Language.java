// Stand-in for Minecraft's Language: en_us strings loaded from each mod's assets/<modid>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
	private static final Language INSTANCE = new Language();
	private final Map<String, String> strings = new HashMap<>();

	public static Language getInstance() {
		return INSTANCE;
	}

	/**
	 * Reads en_us only, from the classpath.
	 */
	public void load(String namespace) {
		String path = "assets/" + namespace + "/lang/en_us.json";
		try (InputStream in = Language.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalStateException("Missing " + path);
			strings.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {
			}.getType()));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getOrDefault(String key) {
		return strings.getOrDefault(key, key);
	}
}
