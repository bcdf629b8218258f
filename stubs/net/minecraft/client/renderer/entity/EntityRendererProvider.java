// Stand-in for Minecraft's EntityRendererProvider: makes an entity's renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(EntityRendererProvider.Context context);

	class Context {
	}
}
