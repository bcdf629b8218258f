/*
 * A client-side spark that flies straight for a short life. Its provider builds one particle per
 * spawn request from the given position and speed plus the shared sprite set. The constructor sets
 * size, lifetime and motion, and picks one random sprite for the particle's whole life.
 */
package net.garrezo.mystic.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CelestialSparkParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static CelestialSparkParticleProvider provider(SpriteSet spriteSet) {
		return new CelestialSparkParticleProvider(spriteSet);
	}

	public static class CelestialSparkParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public CelestialSparkParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new CelestialSparkParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected CelestialSparkParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		setSize(0.1F, 0.1F);
		// Shrinks the randomly sized base quad to 80%.
		this.quadSize *= 0.8F;
		// 6 plus 0–4 gives a life of 6 to 10 ticks.
		this.lifetime = Math.max(1, 6 + this.random.nextInt(5));
		// With no gravity and no block collisions, the spawn speed, kept in full, alone sets the
		// path.
		this.gravity = 0.0F;
		this.hasPhysics = false;
		this.xd = vx * 1.0D;
		this.yd = vy * 1.0D;
		this.zd = vz * 1.0D;
		this.pickSprite(spriteSet);
	}

	@Override
	public ParticleRenderType getRenderType() {
		// Translucent sheet, so the texture's alpha is blended.
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}
}
