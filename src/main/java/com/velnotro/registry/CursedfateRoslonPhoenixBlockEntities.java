/*
 * Registers one block entity type, roslon_domain, under the velnotro namespace through a Forge
 * deferred register, linking RoslonDomainBlockEntity to its block.
 */
package com.velnotro.registry;

import com.velnotro.block.entity.RoslonDomainBlockEntity;
import com.velnotro.init.CursedfateRoslonPhoenixModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CursedfateRoslonPhoenixBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "velnotro");
	/**
	 * The lambda runs only when Forge fires registration, so the block's RegistryObject is read
	 * after blocks exist.
	 */
	public static final RegistryObject<BlockEntityType<RoslonDomainBlockEntity>> ROSLON_DOMAIN = REGISTRY.register("roslon_domain",
			() -> BlockEntityType.Builder.m_155273_(RoslonDomainBlockEntity::new, CursedfateRoslonPhoenixModBlocks.ROSLON_DOMAIN.get()).m_58966_(null));
}
