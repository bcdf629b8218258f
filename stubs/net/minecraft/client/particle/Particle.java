// Stand-in for Minecraft's Particle: position, motion, size and lifetime; not rendered.
package net.minecraft.client.particle;

import java.util.Random;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
	protected final ClientLevel level;
	protected double x, y, z, xd, yd, zd;
	protected int age, lifetime;
	protected float gravity;
	protected boolean hasPhysics = true;
	protected final Random random = new Random();

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
		this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
	}

	/**
	 * Ignored in this stub; Minecraft's Particle resizes its bounding box.
	 */
	protected void setSize(float width, float height) {
	}

	public void tick() {
		age++;
		yd -= 0.04 * gravity;
		x += xd;
		y += yd;
		z += zd;
	}

	public abstract ParticleRenderType getRenderType();
}
