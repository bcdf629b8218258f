// Stand-in for Minecraft's BlockBehaviour: block properties and the use hook.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
	protected final BlockBehaviour.Properties properties;

	protected BlockBehaviour(BlockBehaviour.Properties properties) {
		this.properties = properties;
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	public static class Properties {
		boolean air, replaceable;

		public static Properties of() {
			return new Properties();
		}

		/**
		 * strength, sound and noOcclusion keep nothing here, whereas Minecraft's Properties store
		 * hardness, blast resistance and sound type, and turn occlusion off.
		 */
		public Properties strength(float strength) {
			return this;
		}

		public Properties sound(SoundType sound) {
			return this;
		}

		public Properties noOcclusion() {
			return this;
		}

		public Properties air() {
			air = true;
			return replaceable();
		}

		public Properties replaceable() {
			replaceable = true;
			return this;
		}
	}
}
