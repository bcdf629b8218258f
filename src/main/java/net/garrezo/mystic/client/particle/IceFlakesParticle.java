/*
 * A client-side flake that falls and lands on blocks. Its provider creates one particle per spawn
 * request with the given position and speed. The constructor turns on gravity and block
 * collisions, keeps the speed in full and picks one random sprite from the set.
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
public class IceFlakesParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static IceFlakesParticleProvider provider(SpriteSet spriteSet) {
		return new IceFlakesParticleProvider(spriteSet);
	}

	public static class IceFlakesParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public IceFlakesParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new IceFlakesParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected IceFlakesParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		setSize(0.1F, 0.1F);
		this.quadSize *= 1.2F;
		// 40 plus 0–19 gives a life of 40 to 59 ticks.
		this.lifetime = Math.max(1, 40 + this.random.nextInt(20));
		// Positive gravity pulls the flake down a little more each tick.
		this.gravity = 0.4F;
		// With collisions on, the flake stops on surfaces instead of passing through them.
		this.hasPhysics = true;
		this.xd = vx * 1.0D;
		this.yd = vy * 1.0D;
		this.zd = vz * 1.0D;
		this.pickSprite(spriteSet);
	}

	@Override
	public ParticleRenderType getRenderType() {
		// Opaque sheet, drawn without alpha blending, unlike the translucent particles.
		return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
	}
}
