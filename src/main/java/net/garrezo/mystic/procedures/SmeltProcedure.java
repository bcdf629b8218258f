/*
 * Casts the smelt spell. When the caster holds the wand with firem above -0.5 and the selected
 * slot's cooldown has run out, it restarts that cooldown and then replaces each smeltable hotbar
 * stack with its smelted result. The cooldown lives in the wand's custom data under keys suffixed
 * with the rounded selectedslot, so each wand slot keeps its own timer. Item changes and flame
 * particles need a ServerLevel, while the sound plays on either side.
 */
package net.garrezo.mystic.procedures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

/**
 * Procedure for the smelt spell.
 * Smelts the items in the caster's hotbar.
 */
public class SmeltProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		// The stored length is cooldown_seconds times 20: firem 0 gives 0.5 s, stored as 10, and
		// firem 1 gives 0.25 s, stored as 5.
		double cooldown_seconds = 0;
		// Calculate cooldown based on firem
		cooldown_seconds = 0.5 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).firem));
		{
			// Anything other than a living entity gets the empty stack, which never matches the
			// wand, so it cannot cast.
			ItemStack _getmain = (entity instanceof LivingEntity _ent) ? _ent.getMainHandItem() : ItemStack.EMPTY;
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).firem && MysticModItems.WAND.get() == (_getmain).getItem()) {
				// A missing key reads as 0, so a slot never cast before is ready; selectedslot 2.0
				// gives the key cooldown2.
				if ((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
					// Spell is off cooldown
					cool = true;
					{
						String _setval = ("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						final double _value = 20 * cooldown_seconds;
						// CustomData.update writes into the held stack itself, so the new timer
						// stays on the wand in hand.
						CustomData.update(DataComponents.CUSTOM_DATA, _getmain, _tag -> _tag.putDouble(_setval, _value));
					}
					{
						// maxcooldown gets the same length as the countdown just set.
						String _setval = ("maxcooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						final double _value = 20 * cooldown_seconds;
						CustomData.update(DataComponents.CUSTOM_DATA, _getmain, _tag -> _tag.putDouble(_setval, _value));
					}
				} else {
					// Spell is on cooldown
					cool = false;
				}
			}
		}
		// Execute spell if cool check passed
		if (cool) {
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).firem) {
				if (world instanceof ServerLevel _level && entity instanceof Player _player) {
					// each hotbar stack with a smelting recipe becomes as many of its result
					for (int i = 0; i < 9; i++) {
						ItemStack stack = _player.getInventory().getItem(i);
						if (stack.isEmpty())
							continue;
						Optional<RecipeHolder<SmeltingRecipe>> recipe = _level.getRecipeManager().getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(stack), _level);
						// The result's own count is replaced by the input count, so a stack of 16
						// becomes 16 of the output; stacks without a smelting recipe stay as they
						// are.
						if (recipe.isPresent())
							_player.getInventory().setItem(i, recipe.get().value().getResultItem(_level.registryAccess()).copyWithCount(stack.getCount()));
					}
					_level.sendParticles(ParticleTypes.FLAME, x, y + 1, z, 15, 0.3, 0.5, 0.3, 0.02);
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						// On the server a null player makes the sound reach everyone nearby, the
						// caster included; on a client it only plays locally.
						_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.furnace.fire_crackle")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.furnace.fire_crackle")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
		}
	}
}
