/*
 * Registers six effect entity types under "velnotro" and hooks two mod-bus events. Common setup
 * runs each entity class's init, and attribute creation binds each type to the attributes its
 * class builds. Types, init calls and attribute entries are kept in the same numbered order, and
 * the client renderer class pairs the same six types with renderers.
 */
package com.velnotro.init;

import com.velnotro.entity.RoslonFxEntity1Entity;
import com.velnotro.entity.RoslonFxEntity2Entity;
import com.velnotro.entity.RoslonFxEntity3Entity;
import com.velnotro.entity.RoslonFxEntity4Entity;
import com.velnotro.entity.RoslonFxEntity5Entity;
import com.velnotro.entity.RoslonFxEntity6Entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CursedfateRoslonPhoenixModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "velnotro");
	/**
	 * All six builders use the MONSTER category, velocity updates, tracking range 64, update
	 * interval 3, and a client factory that points at the same constructor. Only the final call
	 * differs: 0.2f by 0.2f for types 1 to 3, and 0.6f by 1.8f for types 4 to 6.
	 */
	public static final RegistryObject<EntityType<RoslonFxEntity1Entity>> ROSLON_FX_ENTITY_1 = register("roslon_fx_entity_1",
			EntityType.Builder.<RoslonFxEntity1Entity>m_20704_(RoslonFxEntity1Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoslonFxEntity1Entity::new).m_20719_().m_20699_(0.2f, 0.2f));
	public static final RegistryObject<EntityType<RoslonFxEntity2Entity>> ROSLON_FX_ENTITY_2 = register("roslon_fx_entity_2",
			EntityType.Builder.<RoslonFxEntity2Entity>m_20704_(RoslonFxEntity2Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoslonFxEntity2Entity::new).m_20719_().m_20699_(0.2f, 0.2f));
	public static final RegistryObject<EntityType<RoslonFxEntity3Entity>> ROSLON_FX_ENTITY_3 = register("roslon_fx_entity_3",
			EntityType.Builder.<RoslonFxEntity3Entity>m_20704_(RoslonFxEntity3Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoslonFxEntity3Entity::new).m_20719_().m_20699_(0.2f, 0.2f));
	public static final RegistryObject<EntityType<RoslonFxEntity4Entity>> ROSLON_FX_ENTITY_4 = register("roslon_fx_entity_4",
			EntityType.Builder.<RoslonFxEntity4Entity>m_20704_(RoslonFxEntity4Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoslonFxEntity4Entity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<RoslonFxEntity5Entity>> ROSLON_FX_ENTITY_5 = register("roslon_fx_entity_5",
			EntityType.Builder.<RoslonFxEntity5Entity>m_20704_(RoslonFxEntity5Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoslonFxEntity5Entity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<RoslonFxEntity6Entity>> ROSLON_FX_ENTITY_6 = register("roslon_fx_entity_6",
			EntityType.Builder.<RoslonFxEntity6Entity>m_20704_(RoslonFxEntity6Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoslonFxEntity6Entity::new).m_20719_().m_20699_(0.6f, 1.8f));

	/**
	 * Each builder is built inside the supplier under its registry name, so no type object exists
	 * until the registry event calls the supplier.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork defers these calls to the main thread after parallel setup, and they run in
		// the order 1 to 6.
		event.enqueueWork(() -> {
			RoslonFxEntity1Entity.init();
			RoslonFxEntity2Entity.init();
			RoslonFxEntity3Entity.init();
			RoslonFxEntity4Entity.init();
			RoslonFxEntity5Entity.init();
			RoslonFxEntity6Entity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each type gets the attribute set built from its own class's createAttributes. get()
		// resolves the registered type, so this relies on the entity registry having been filled
		// first.
		event.put(ROSLON_FX_ENTITY_1.get(), RoslonFxEntity1Entity.createAttributes().m_22265_());
		event.put(ROSLON_FX_ENTITY_2.get(), RoslonFxEntity2Entity.createAttributes().m_22265_());
		event.put(ROSLON_FX_ENTITY_3.get(), RoslonFxEntity3Entity.createAttributes().m_22265_());
		event.put(ROSLON_FX_ENTITY_4.get(), RoslonFxEntity4Entity.createAttributes().m_22265_());
		event.put(ROSLON_FX_ENTITY_5.get(), RoslonFxEntity5Entity.createAttributes().m_22265_());
		event.put(ROSLON_FX_ENTITY_6.get(), RoslonFxEntity6Entity.createAttributes().m_22265_());
	}
}
