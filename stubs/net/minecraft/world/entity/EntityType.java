// Stand-in for Minecraft's EntityType: the size and factory of an entity, and the vanilla types used.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of(null, MobCategory.MISC).sized(0.6F, 1.8F));
	public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
	public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", Builder.<LightningBolt>of(LightningBolt::new, MobCategory.MISC).sized(0, 0));
	public static final EntityType<SmallFireball> SMALL_FIREBALL = register("small_fireball", Builder.<SmallFireball>of(SmallFireball::new, MobCategory.MISC).sized(0.3125F, 0.3125F));
	public static final EntityType<EvokerFangs> EVOKER_FANGS = register("evoker_fangs", Builder.<EvokerFangs>of(EvokerFangs::new, MobCategory.MISC).sized(0.5F, 0.8F));
	public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
	private final EntityType.EntityFactory<T> factory;
	private final float width, height;

	private EntityType(EntityType.EntityFactory<T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build(name));
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public T create(Level level) {
		return factory.create(this, level);
	}

	public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
		T entity = create(level);
		entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
		level.addFreshEntity(entity);
		return entity;
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityType.EntityFactory<T> factory;
		private float width = 0.6F, height = 1.8F;

		private Builder(EntityType.EntityFactory<T> factory) {
			this.factory = factory;
		}

		/**
		 * The category is dropped here; Minecraft's EntityType keeps it.
		 */
		public static <T extends Entity> Builder<T> of(EntityType.EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory);
		}

		public Builder<T> sized(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public EntityType<T> build(String id) {
			return new EntityType<>(factory, width, height);
		}
	}
}
