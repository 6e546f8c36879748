// Stand-in for FML's mod loading: finds each @Mod class beside META-INF/mods.toml, constructs it with its
// mod event bus, registers its @Mod.EventBusSubscriber classes (client ones too), then fires the registry, attribute, setup
// and client renderer events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
	private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
	private static boolean loaded;

	/** Loads every mod once per JVM (the add-on named in META-INF/mods.toml and the stand-in mods beside it, by mod id); later calls do nothing. */
	public static synchronized void loadMods() {
		if (loaded)
			return;
		loaded = true;
		try {
			URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
			Path root = Paths.get(toml.toURI()).getParent().getParent();
			List<String[]> found = new ArrayList<>();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
					found.add(scan(Files.readAllBytes(file)));
			}
			List<String[]> mods = new ArrayList<>(found.stream().filter(entry -> entry[1] != null).toList());
			// Ordered by mod id here; FML orders mods by their declared dependencies.
			mods.sort((a, b) -> a[1].compareTo(b[1]));
			for (String[] mod : mods)
				loadMod(mod[0], found);
		} catch (IOException | URISyntaxException | ReflectiveOperationException e) {
			throw new RuntimeException("Mod loading failed", e);
		}
		for (ForgeRegistry<?> registry : ForgeRegistries.all())
			postModBus(new RegisterEvent(registry));
		postModBus(new EntityAttributeCreationEvent());
		postModBus(new FMLCommonSetupEvent());
		postModBus(new FMLClientSetupEvent());
		postModBus(new EntityRenderersEvent.RegisterLayerDefinitions());
		postModBus(new EntityRenderersEvent.RegisterRenderers());
		Minecraft.m_91087_().reloadResourcePacks();
	}

	/** Posts a lifecycle event on every mod's own bus. */
	private static void postModBus(Event event) {
		for (IEventBus bus : MOD_BUSES)
			bus.post(event);
	}

	/** Constructs a mod's class with its own mod bus, then registers the subscriber classes of its package. */
	private static void loadMod(String modClass, List<String[]> found) throws ReflectiveOperationException {
		String modPackage = modClass.substring(0, modClass.lastIndexOf('.') + 1);
		EventBus modBus = new EventBus();
		MOD_BUSES.add(modBus);
		new FMLJavaModLoadingContext(modBus);
		Class.forName(modClass).getConstructor().newInstance();
		for (String[] entry : found) {
			// Picked by package prefix, ignoring the modid attribute that FML matches on.
			if (entry[2] == null || !entry[0].startsWith(modPackage))
				continue;
			Class<?> subscriber = Class.forName(entry[0]);
			(entry[2].equals("MOD") ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
		}
	}

	/** Reads a class file's name, its @Mod id and its @EventBusSubscriber bus, without loading it. */
	private static String[] scan(byte[] bytes) {
		String[] result = new String[3];
		new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
				result[0] = name.replace('/', '.');
			}

			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod;"))
					return new AnnotationVisitor(Opcodes.ASM9) {
						@Override
						public void visit(String name, Object value) {
							result[1] = (String) value;
						}
					};
				if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
					result[2] = "FORGE";
					return new AnnotationVisitor(Opcodes.ASM9) {
						@Override
						public void visitEnum(String name, String descriptor, String value) {
							if (name.equals("bus"))
								result[2] = value;
						}
					};
				}
				return null;
			}
		}, ClassReader.SKIP_CODE);
		return result;
	}
}
