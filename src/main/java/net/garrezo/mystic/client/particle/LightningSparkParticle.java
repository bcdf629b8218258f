/*
 * A client-side spark that lasts only a few ticks, a brief flash along its spawn speed. Its
 * provider creates one particle per spawn request. The constructor sets a tiny collision size,
 * enlarges the quad by half, keeps the speed in full and picks one random sprite from the set.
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
public class LightningSparkParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static LightningSparkParticleProvider provider(SpriteSet spriteSet) {
		return new LightningSparkParticleProvider(spriteSet);
	}

	public static class LightningSparkParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public LightningSparkParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new LightningSparkParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected LightningSparkParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		setSize(0.1F, 0.1F);
		this.quadSize *= 1.5F;
		// 2 plus 0–2 gives a life of 2 to 4 ticks, the shortest among these particles.
		this.lifetime = Math.max(1, 2 + this.random.nextInt(3));
		// No gravity and no collisions, so it moves in a straight line at the given speed.
		this.gravity = 0.0F;
		this.hasPhysics = false;
		this.xd = vx * 1.0D;
		this.yd = vy * 1.0D;
		this.zd = vz * 1.0D;
		this.pickSprite(spriteSet);
	}

	@Override
	public ParticleRenderType getRenderType() {
		// Opaque sheet, drawn without alpha blending.
		return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
	}
}
