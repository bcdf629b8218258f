// Stand-in for Minecraft's HolderLookup: the registries that saving and loading read.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
