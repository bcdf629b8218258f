/*
 * Casts a chain-lightning spell from a wand held in the main hand. execute checks the stormm
 * player variable and a per-slot cooldown stored in the wand's custom data, and writes a fresh
 * cooldown before it does anything else. It then ray-traces 15 blocks from the caster's eyes
 * through getHitPosition, draws a particle beam and plays a sound in createParticles, and finally
 * chainLightning damages every other living entity in a box around the hit block, with a spark and
 * a particle line to each. Particles and sounds reach players only when the world is a
 * ServerLevel, but the damage does not depend on that.
 */
package net.garrezo.mystic.procedures;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.init.MysticModParticleTypes;
import net.garrezo.mystic.network.MysticModVariables;

public class ChainLightningProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity instanceof LivingEntity) {
            boolean cool = false;
            // The cooldown shrinks as stormm grows, since it is 1 divided by one more than stormm;
            // it is turned into ticks further down by multiplying by 20.
            double cooldown_seconds = 1 / (1 + entity.getData(MysticModVariables.PLAYER_VARIABLES).stormm);
            // The cast is allowed only while stormm is above -0.5 and the main-hand item is the
            // wand; otherwise cool stays false and nothing further happens.
            if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).stormm && MysticModItems.WAND.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) {
                // Each wand slot keeps its own timer: selectedslot is rounded to build the key, so
                // a selectedslot of 2.0 reads "cooldown2". An absent key reads as 0, so a fresh
                // wand is ready at once.
                if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("cooldown" + Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"))) <= 0) {
                    cool = true;
                    String _tagName = "cooldown" + Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
                    double _tagValue = 20 * cooldown_seconds;
                    // The remaining timer and maxcooldown both receive the same tick count, 20
                    // times cooldown_seconds, each written through its own update of the stack's
                    // custom data component.
                    CustomData.update(DataComponents.CUSTOM_DATA, entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY, (tag) -> {
                        tag.putDouble(_tagName, _tagValue);
                    });
                    String _tagName1 = "maxcooldown" + Math.round((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("selectedslot"));
                    double _tagValue1 = 20 * cooldown_seconds;
                    CustomData.update(DataComponents.CUSTOM_DATA, entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY, (tag) -> {
                        tag.putDouble(_tagName1, _tagValue1);
                    });
                } else {
                    cool = false;
                }
            }

            if (cool && -0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).stormm) {
                double distance = 15.0;
                double particleperblock = 5.0;

                // The cooldown has already been written by now, so a cast that returns here on a
                // null hit still spends it.
                BlockPos hitPos = getHitPosition(entity, distance);
                if (hitPos == null) {
                    return;
                }

                createParticles(world, entity, hitPos, distance, particleperblock);
                chainLightning(world, hitPos, entity);
            }
        }
    }

    // Returns null when the ray ends in the caster's own block.
    private static BlockPos getHitPosition(Entity entity, double distance) {
        // start is the block at the caster's feet, while the ray begins at eye height and runs 15
        // blocks along the look direction, stopping at block outlines and ignoring fluids. A ray
        // that hits nothing still reports the block containing its end point.
        BlockPos start = entity.blockPosition();
        BlockPos end = entity.level().clip(
                new ClipContext(
                        entity.getEyePosition(1.0F),
                        entity.getEyePosition(1.0F).add(entity.getViewVector(1.0F).scale(distance)),
                        ClipContext.Block.OUTLINE,
                        ClipContext.Fluid.NONE,
                        entity
                )
        ).getBlockPos();

        return end.equals(start) ? null : end;
    }

    /**
     * Draws a fixed number of points, particleperblock times distance (75 here), whatever the real
     * beam length is, so shorter beams are denser. The end point is the hit block's integer
     * corner, not its centre.
     */
    private static void createParticles(LevelAccessor world, Entity entity, BlockPos hitPos, double distance, double particleperblock) {
        double x1 = entity.getX();
        double y1 = entity.getY() + entity.getEyeHeight();
        double z1 = entity.getZ();
        double x2 = hitPos.getX();
        double y2 = hitPos.getY();
        double z2 = hitPos.getZ();
        double counter = 0.0;

        // counter is raised before it is used, so the points run from 1/75 to 76/75 of the way:
        // the eye position itself gets no spark and the last one sits one step past the corner.
        while (counter <= particleperblock * distance) {
            ++counter;
            double fx = x1 + counter / (particleperblock * distance) * (x2 - x1);
            double fy = y1 + counter / (particleperblock * distance) * (y2 - y1);
            double fz = z1 + counter / (particleperblock * distance) * (z2 - z1);

            if (world instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(MysticModParticleTypes.LIGHTNING_SPARK.get(), fx, fy, fz, 1, 0.1, 0.1, 0.1, 0.0);
            }
        }
        if (world instanceof ServerLevel serverLevel) {
            // A null player sends the sound to everyone in range, the caster included; it plays at
            // the block that holds the caster's eyes.
            serverLevel.playSound(null, BlockPos.containing(x1, y1, z1), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("mystic:lightning_ray")),
                    SoundSource.MASTER, 1.0F, 1.0F);
        }
    }

    private static void chainLightning(LevelAccessor world, BlockPos hitPos, Entity sourceEntity) {
        double chainRadius = 5.0;

        // new AABB(hitPos) is the unit box of the hit block; inflating it by 5 on every side gives
        // an 11 by 11 by 11 cube, so its corners reach farther than 5 blocks.
        List<Entity> nearbyEntities = world.getEntitiesOfClass(Entity.class, new AABB(hitPos).inflate(chainRadius));

        for (Entity targetEntity : nearbyEntities) {
            // The caster is skipped and only living entities are struck; each gets a spark, a
            // particle line and 1 point of generic damage with no attacker attached.
            if (targetEntity != sourceEntity && targetEntity instanceof LivingEntity) {
                createChainParticles(world, hitPos, targetEntity);
                drawLineToEntity(world, hitPos, targetEntity);
                targetEntity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                        .getHolderOrThrow(DamageTypes.GENERIC)), 1.0F);
            }
        }
    }

    private static void createChainParticles(LevelAccessor world, BlockPos hitPos, Entity targetEntity) {
        if (world instanceof ServerLevel serverLevel) {
            double fx = targetEntity.getX();
            // A single spark at the target's eye height marks where the chain lands.
            double fy = targetEntity.getY() + targetEntity.getEyeHeight();
            double fz = targetEntity.getZ();
            serverLevel.sendParticles(MysticModParticleTypes.LIGHTNING_SPARK.get(), fx, fy, fz, 1, 0.1, 0.1, 0.1, 0.0);
        }
    }

    private static void drawLineToEntity(LevelAccessor world, BlockPos hitPos, Entity targetEntity) {
        // The step count is again fixed at 15 times 5, so 75 points over 76 iterations, no matter
        // how far the target actually is from the hit block's corner.
        double particleperblock = 15.0;
        double distance = 5.0;
        double counter = 0.0;
        double x1 = hitPos.getX();
        double y1 = hitPos.getY();
        double z1 = hitPos.getZ();
        double x2 = targetEntity.getX();
        double y2 = targetEntity.getY() + targetEntity.getEyeHeight();
        double z2 = targetEntity.getZ();

        while (counter <= particleperblock * distance) {
            ++counter;
            double fx = x1 + counter / (particleperblock * distance) * (x2 - x1);
            double fy = y1 + counter / (particleperblock * distance) * (y2 - y1);
            double fz = z1 + counter / (particleperblock * distance) * (z2 - z1);

            if (world instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(MysticModParticleTypes.LIGHTNING_SPARK.get(), fx, fy, fz, 1, 0.1, 0.1, 0.1, 0.0);
            }
        }
    }
}
