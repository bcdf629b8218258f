// Stand-in for Minecraft's LevelAccessor: the world calls that procedures make.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor {
	boolean isClientSide();

	BlockState getBlockState(BlockPos pos);

	boolean setBlock(BlockPos pos, BlockState state, int flags);

	boolean destroyBlock(BlockPos pos, boolean dropBlock);

	BlockEntity getBlockEntity(BlockPos pos);

	<T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter);

	/**
	 * Keeps every entity; Minecraft's two-argument form leaves out spectators.
	 */
	default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
		return getEntitiesOfClass(type, area, e -> true);
	}

	void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);

	RegistryAccess registryAccess();
}
