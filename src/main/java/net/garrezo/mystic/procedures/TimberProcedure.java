/*
 * Casts the timber spell. With the wand in hand, naturem above -0.5 and the selected slot's
 * cooldown expired, it resets that slot's cooldown and traces the caster's gaze up to 10 blocks.
 * If the ray lands on a log, it breaks every log joined to it face to face. Cooldown handling in
 * the wand's custom data matches the smelt spell's. All logs are gathered before any is destroyed,
 * so the search never sees blocks it has already removed.
 */
package net.garrezo.mystic.procedures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.garrezo.mystic.init.MysticModItems;
import net.garrezo.mystic.network.MysticModVariables;

/**
 * Procedure for the timber spell.
 * Fells the whole tree the caster is looking at.
 */
public class TimberProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean cool = false;
		// Taking cooldown_seconds times 20 as ticks, naturem 0 gives 12 s or 240 ticks, and
		// naturem 2 gives 4 s or 80 ticks.
		double cooldown_seconds = 0;
		// Calculate cooldown based on naturem
		cooldown_seconds = 12 / (1 + (entity.getData(MysticModVariables.PLAYER_VARIABLES).naturem));
		{
			ItemStack _getmain = (entity instanceof LivingEntity _ent) ? _ent.getMainHandItem() : ItemStack.EMPTY;
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).naturem && MysticModItems.WAND.get() == (_getmain).getItem()) {
				// Only a stored value of zero or less lets the cast go ahead; the key is picked by
				// the rounded selectedslot.
				if ((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble(("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")))) <= 0) {
					// Spell is off cooldown
					cool = true;
					{
						String _setval = ("cooldown" + Math.round((_getmain.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getDouble("selectedslot")));
						final double _value = 20 * cooldown_seconds;
						CustomData.update(DataComponents.CUSTOM_DATA, _getmain, _tag -> _tag.putDouble(_setval, _value));
					}
					{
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
			if (-0.5 < entity.getData(MysticModVariables.PLAYER_VARIABLES).naturem) {
				// block the caster is looking at, up to 10 blocks away
				BlockPos target = entity.level().clip(new ClipContext(entity.getEyePosition(1f), entity.getEyePosition(1f).add(entity.getViewVector(1f).scale(10)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).getBlockPos();
				if (world.getBlockState(target).is(BlockTags.LOGS)) {
					// every log joined to it face to face, at most 256
					List<BlockPos> logs = new ArrayList<>();
					logs.add(target);
					// The list doubles as queue and visited set: i walks forward while new
					// neighbours are appended, and contains keeps a log from being listed twice.
					// For example, a straight trunk of 5 logs hit in the middle first adds the
					// logs above and below, then the two ends, giving 5.
					for (int i = 0; i < logs.size(); i++) {
						for (Direction dir : Direction.values()) {
							BlockPos next = logs.get(i).relative(dir);
							// Once 256 positions are held nothing more is added, though the walk
							// still visits those already listed; diagonal logs and leaves are
							// never reached.
							if (logs.size() < 256 && !logs.contains(next) && world.getBlockState(next).is(BlockTags.LOGS))
								logs.add(next);
						}
					}
					for (BlockPos pos : logs)
						world.destroyBlock(pos, true);
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// The sound plays at the caster's position, not at the tree.
							_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.wood.break")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.wood.break")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			}
		}
	}
}
