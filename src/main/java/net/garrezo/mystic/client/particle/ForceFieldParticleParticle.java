/*
 * A large, slow client-side particle that hangs near where it spawns for about two seconds. Its
 * provider creates one particle per spawn request. The constructor enlarges the quad, damps the
 * given speed and picks a random sprite from the set once.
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
public class ForceFieldParticleParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static ForceFieldParticleParticleProvider provider(SpriteSet spriteSet) {
		return new ForceFieldParticleParticleProvider(spriteSet);
	}

	public static class ForceFieldParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public ForceFieldParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ForceFieldParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected ForceFieldParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		setSize(0.3F, 0.3F);
		// Triples the randomly sized base quad.
		this.quadSize *= 3.0F;
		// 40 plus 0–9 gives a life of 40 to 49 ticks.
		this.lifetime = Math.max(1, 40 + this.random.nextInt(10));
		// Zero gravity and no physics, so the particle drifts only by its damped speed.
		this.gravity = 0.0F;
		this.hasPhysics = false;
		// Keeps one fifth of the spawn speed: a speed of 0.5 becomes 0.1 blocks per tick.
		this.xd = vx * 0.2D;
		this.yd = vy * 0.2D;
		this.zd = vz * 0.2D;
		this.pickSprite(spriteSet);
	}

	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}
}
