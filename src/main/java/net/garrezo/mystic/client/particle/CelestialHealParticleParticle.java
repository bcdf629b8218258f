/*
 * A client-side sparkle that rises slowly. The nested provider is the factory the game calls for
 * each spawn request, and it passes the position, speed and sprite set to the constructor. The
 * constructor fixes size, lifetime, gravity and speed, then picks one random sprite that is kept
 * for the particle's whole life.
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
public class CelestialHealParticleParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static CelestialHealParticleParticleProvider provider(SpriteSet spriteSet) {
		return new CelestialHealParticleParticleProvider(spriteSet);
	}

	public static class CelestialHealParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public CelestialHealParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new CelestialHealParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected CelestialHealParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		// Sets the collision box only; with physics off, the particle does not hit blocks.
		setSize(0.2F, 0.2F);
		// Scales the randomly sized base quad by 1.5.
		this.quadSize *= 1.5F;
		// 20 plus 0–9 gives 20 to 29 ticks, so the max with 1 never changes the result.
		this.lifetime = Math.max(1, 20 + this.random.nextInt(10));
		// Negative gravity makes the particle drift upward over its life.
		this.gravity = -0.02F;
		this.hasPhysics = false;
		// Keeps half of the spawn speed on each axis.
		this.xd = vx * 0.5D;
		this.yd = vy * 0.5D;
		this.zd = vz * 0.5D;
		this.pickSprite(spriteSet);
	}

	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}
}
