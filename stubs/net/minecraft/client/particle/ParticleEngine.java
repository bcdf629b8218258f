// Stand-in for Minecraft's ParticleEngine: makes each particle through the provider registered for its type.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public class ParticleEngine {
	public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	public final List<Particle> particles = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public <T extends ParticleOptions> void createParticle(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
		// The provider gets a null level here, where Minecraft passes the client level.
		if (provider != null)
			particles.add(provider.createParticle(options, null, x, y, z, xSpeed, ySpeed, zSpeed));
	}

	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}
}
