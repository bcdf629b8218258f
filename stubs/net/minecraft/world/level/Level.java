// Stand-in for Minecraft's Level: blocks (AIR where nothing was set), block entities with tickers, entities, a ray clip; sounds, explosions and particles are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level implements LevelAccessor {
	public final Random random = new Random(0);
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private long gameTime;
	public final List<String> sounds = new ArrayList<>(), explosions = new ArrayList<>(), commands = new ArrayList<>();
	public final List<ParticleOptions> particles = new ArrayList<>();

	/**
	 * Always server side here; Minecraft's client levels answer true.
	 */
	@Override
	public boolean isClientSide() {
		return false;
	}

	public MinecraftServer getServer() {
		return null;
	}

	public long getGameTime() {
		return gameTime;
	}

	public Random getRandom() {
		return random;
	}

	@Override
	public RegistryAccess registryAccess() {
		return RegistryAccess.INSTANCE;
	}

	public RecipeManager getRecipeManager() {
		return getServer().getRecipeManager();
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/**
	 * Flags are ignored and no neighbour updates or placement hooks run; as in Minecraft, a block
	 * entity is replaced only when the block itself changes.
	 */
	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = blocks.put(pos, state);
		if (old == null || old.getBlock() != state.getBlock()) {
			blockEntities.remove(pos);
			if (state.getBlock() instanceof EntityBlock block) {
				BlockEntity blockEntity = block.newBlockEntity(pos, state);
				blockEntity.setLevel(this);
				blockEntities.put(pos, blockEntity);
			}
		}
		return true;
	}

	@Override
	public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
		BlockState state = getBlockState(pos);
		if (state.isAir())
			return false;
		// Drops the block's own item; Minecraft drops by the block's loot table and plays the
		// break effects.
		if (dropBlock)
			addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(state.getBlock())));
		return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	public boolean addFreshEntity(Entity entity) {
		entities.add(entity);
		return true;
	}

	@Override
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities)
			if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity)))
				found.add(type.cast(entity));
		return found;
	}

	/**
	 * Samples the ray every 0.01 blocks and treats each non-air block as a full cube, where
	 * Minecraft walks the grid exactly against block shapes.
	 */
	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom(), step = context.getTo().subtract(from);
		int steps = (int) Math.ceil(step.length() / 0.01);
		BlockPos last = BlockPos.containing(from.x, from.y, from.z);
		for (int i = 0; i <= steps; i++) {
			Vec3 at = from.add(step.scale(steps == 0 ? 0 : (double) i / steps));
			BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
			if (!getBlockState(pos).isAir()) {
				Direction face = Direction.UP;
				for (Direction d : Direction.values())
					if (pos.relative(d).equals(last))
						face = d;
				return new BlockHitResult(at, face, pos, false);
			}
			last = pos;
		}
		return BlockHitResult.miss(context.getTo(), Direction.UP, BlockPos.containing(context.getTo().x, context.getTo().y, context.getTo().z));
	}

	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound.getLocation().toString());
	}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		sounds.add(sound.getLocation().toString());
	}

	/**
	 * Only recorded here; nothing is broken or hurt, unlike Minecraft.
	 */
	public void explode(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		explosions.add(x + " " + y + " " + z + " " + radius);
	}

	@Override
	public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		particles.add(particle);
		Minecraft.getInstance().particleEngine.createParticle(particle, x, y, z, xSpeed, ySpeed, zSpeed);
	}

	@SuppressWarnings("unchecked")
	public void tick() {
		gameTime++;
		for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
			BlockState state = getBlockState(blockEntity.getBlockPos());
			BlockEntityTicker<BlockEntity> ticker = state.getBlock() instanceof EntityBlock block ? block.getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType()) : null;
			if (ticker != null && blockEntities.get(blockEntity.getBlockPos()) == blockEntity)
				ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
		}
		for (Entity entity : List.copyOf(entities))
			if (!entity.isRemoved())
				entity.tick();
		entities.removeIf(Entity::isRemoved);
	}

	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT
	}
}
