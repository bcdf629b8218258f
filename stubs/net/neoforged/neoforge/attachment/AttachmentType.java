// Stand-in for NeoForge's AttachmentType: data attached to an entity, made from its default on first read.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public final class AttachmentType<T> {
	private final Supplier<T> defaultValueSupplier;

	private AttachmentType(Supplier<T> defaultValueSupplier) {
		this.defaultValueSupplier = defaultValueSupplier;
	}

	public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
		return new Builder<>(defaultValueSupplier);
	}

	public T defaultValue() {
		return defaultValueSupplier.get();
	}

	public static class Builder<T> {
		private final Supplier<T> defaultValueSupplier;

		private Builder(Supplier<T> defaultValueSupplier) {
			this.defaultValueSupplier = defaultValueSupplier;
		}

		public AttachmentType<T> build() {
			return new AttachmentType<>(defaultValueSupplier);
		}
	}
}
