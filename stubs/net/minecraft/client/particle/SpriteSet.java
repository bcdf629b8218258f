// Stand-in for Minecraft's SpriteSet: the textures of a particle type.
package net.minecraft.client.particle;

import java.util.Random;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
	TextureAtlasSprite get(Random random);
}
