/*
 * Declares the mod's two sound events in a deferred register under the "mystic" namespace; each
 * holder yields its SoundEvent only after registration has run.
 */
package net.garrezo.mystic.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MysticModSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister
            .create(Registries.SOUND_EVENT, "mystic");

    /**
     * Name and path match, so the id is mystic:lightning_ray; a variable-range event's hearing
     * distance grows with the playback volume.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> LIGHTNING_RAY = REGISTRY
            .register("lightning_ray", () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("mystic", "lightning_ray")));

    public static final DeferredHolder<SoundEvent, SoundEvent> SLICE = REGISTRY
            .register("slice", () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("mystic", "slice")));
}
