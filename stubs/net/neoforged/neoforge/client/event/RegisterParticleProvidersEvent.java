// Stand-in for NeoForge's RegisterParticleProvidersEvent: loads the type's particle definition and textures from the classpath.
package net.neoforged.neoforge.client.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
	/**
	 * Definition and textures are checked at registration, throwing IllegalStateException when
	 * missing; Minecraft reads them on resource reload and stitches the textures into the particle
	 * atlas.
	 */
	public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
		ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
		List<TextureAtlasSprite> sprites = new ArrayList<>();
		for (JsonElement texture : read("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json").getAsJsonObject().getAsJsonArray("textures")) {
			ResourceLocation name = ResourceLocation.parse(texture.getAsString());
			String png = "assets/" + name.getNamespace() + "/textures/particle/" + name.getPath() + ".png";
			if (getClass().getClassLoader().getResource(png) == null)
				throw new IllegalStateException("Missing particle texture " + png);
			sprites.add(new TextureAtlasSprite(name));
		}
		Minecraft.getInstance().particleEngine.providers.put(type, registration.create(random -> sprites.get(random.nextInt(sprites.size()))));
	}

	private JsonElement read(String path) {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalStateException("Missing particle definition " + path);
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
