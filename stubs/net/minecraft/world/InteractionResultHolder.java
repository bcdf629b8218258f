// Stand-in for Minecraft's InteractionResultHolder: a result with the used object.
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult getResult, T getObject) {
	/**
	 * Only pass exists here; Minecraft also has success, consume and fail.
	 */
	public static <T> InteractionResultHolder<T> pass(T object) {
		return new InteractionResultHolder<>(InteractionResult.PASS, object);
	}
}
