// Stand-in for FML's ModLoader: builds the mod bus, constructs the @Mod class, registers the @EventBusSubscriber classes, fires registration and setup, and opens a world.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class ModLoader {
	private static final String[] VANILLA = {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.effect.MobEffects", "net.minecraft.core.particles.ParticleTypes",
			"net.minecraft.sounds.SoundEvents", "net.minecraft.world.entity.EntityType", "net.minecraft.world.damagesource.DamageTypes", "net.minecraft.world.item.CreativeModeTabs",
			"net.neoforged.neoforge.registries.NeoForgeRegistries"};
	private static String modId;

	public static synchronized String load() throws Exception {
		if (modId != null)
			return modId;
		ClassLoader loader = ModLoader.class.getClassLoader();
		for (String name : VANILLA)
			Class.forName(name, true, loader);
		try (InputStream in = loader.getResourceAsStream("META-INF/neoforge.mods.toml")) {
			// Only the first modId in the mods file is read, by a pattern rather than a TOML
			// parser; with no match, group throws IllegalStateException.
			Matcher m = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			m.find();
			modId = m.group(1);
		}
		IEventBus modBus = BusBuilder.builder().build();
		List<Class<?>> classes = scan(loader);
		for (Class<?> c : classes)
			if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
				c.getConstructor(IEventBus.class).newInstance(modBus);
		for (Class<?> c : classes)
			if (c.isAnnotationPresent(EventBusSubscriber.class))
				(c.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
		List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM));
		BuiltInRegistries.REGISTRY.forEach(r -> {
			if (!order.contains(r))
				order.add(r);
		});
		for (Registry<?> registry : order)
			modBus.post(new net.neoforged.neoforge.registries.RegisterEvent(registry));
		Language.getInstance().load(modId);
		modBus.post(new FMLCommonSetupEvent());
		// Client setup work runs here at once on this thread; FML runs it on the main thread after
		// all mods' listeners finish.
		modBus.post(new FMLClientSetupEvent()).work.forEach(Runnable::run);
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterKeyMappingsEvent());
		modBus.post(new RegisterParticleProvidersEvent());
		modBus.post(new RegisterMenuScreensEvent());
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
			CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
			tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
			modBus.post(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)));
		}
		return modId;
	}

	private static List<Class<?>> scan(ClassLoader loader) throws IOException, URISyntaxException, ClassNotFoundException {
		Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
				classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
			}
		}
		return classes;
	}

	/**
	 * FML's ModLoader has no such method; this one loads the mod, lays a 32 by 32 stone floor at y
	 * -1 and adds a player named Dev.
	 */
	public static ServerLevel openWorld() throws Exception {
		load();
		ServerLevel level = new MinecraftServer().overworld();
		for (int x = -16; x < 16; x++)
			for (int z = -16; z < 16; z++)
				level.setBlock(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState(), 3);
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.player = new Player(level, "Dev");
		level.addFreshEntity(minecraft.player);
		minecraft.setScreen(null);
		minecraft.gui.overlayMessage = null;
		minecraft.particleEngine.particles.clear();
		return level;
	}

	public static void main(String[] args) throws Exception {
		String id = load();
		openWorld();
		System.out.println("Loaded mod " + id + "; opened a world with player " + Minecraft.getInstance().player.getDisplayName().getString());
		for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
			List<String> ids = registry.keySet().stream().filter(k -> k.getNamespace().equals(id)).map(ResourceLocation::getPath).toList();
			if (!ids.isEmpty())
				System.out.println(id + " registered " + ids.size() + " " + registry.key().location().getPath() + ": " + String.join(", ", ids));
		}
	}
}
