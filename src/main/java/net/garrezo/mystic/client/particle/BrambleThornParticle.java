/*
 * Client-side thorn particle: the nested provider keeps the sprite set handed to it at
 * registration and builds one particle per spawn, passing position, velocity and sprites into the
 * constructor. The constructor scales the quad up sixfold, rolls a lifetime, turns off gravity,
 * keeps terrain collision and picks a random sprite from the set. tick only defers to the base
 * class, so motion, collision and expiry follow it.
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
public class BrambleThornParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static BrambleThornParticleProvider provider(SpriteSet spriteSet) {
		return new BrambleThornParticleProvider(spriteSet);
	}

	public static class BrambleThornParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BrambleThornParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new BrambleThornParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected BrambleThornParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		setSize(0.2F, 0.2F);
		
		// Bigger thorns
		this.quadSize *= 6.0F; 
		// nextInt(10) gives 0 to 9, so the lifetime lands between 30 and 39 ticks; a roll of 2
		// gives 35 + (2 - 5) = 32.
		this.lifetime = Math.max(1, 35 + (this.random.nextInt(10) - 5)); // Small random base time
		this.gravity = 0.0F; // Negate downward falling so it projects flat like a bullet
		this.hasPhysics = true; // Thrusts collide with standard terrain
		
		// Multiplying by 1.0 leaves the spawner's speed unchanged, so the spawn call alone sets
		// the flight path.
		this.xd = vx * 1.0D; 
		this.yd = vy * 1.0D; 
		this.zd = vz * 1.0D;
		
		this.pickSprite(spriteSet);
	}

	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
	}

	@Override
	public void tick() {
		super.tick();
	}
}
