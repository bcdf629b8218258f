// Stand-in for Minecraft's ServerLevel: the one world of the server; sent particles are spawned as the client would; a local sound plays only on a client.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		this.server = server;
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
	}

	public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		if (count == 0)
			addParticle(particle, x, y, z, xDist * speed, yDist * speed, zDist * speed);
		for (int i = 0; i < count; i++)
			addParticle(particle, x + random.nextGaussian() * xDist, y + random.nextGaussian() * yDist, z + random.nextGaussian() * zDist, random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
		// Minecraft returns the number of players sent to, not the particle count.
		return count;
	}
}
