/*
 * Declares the block registry for namespace "velnotro" with four block entries. Each block is
 * created by its supplier only when the registry event runs.
 */
package com.velnotro.init;

import com.velnotro.block.DummyDomainBlock;
import com.velnotro.block.RoslonDomainBlock;
import com.velnotro.block.RoslonDomainGroundBlock;
import com.velnotro.block.RoslonDomainWallBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CursedfateRoslonPhoenixModBlocks {
	/**
	 * The entries take effect only once REGISTRY is registered on a mod event bus. The
	 * RegistryObjects below resolve after that.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "velnotro");
	public static final RegistryObject<Block> ROSLON_DOMAIN_WALL = REGISTRY.register("roslon_domain_wall", () -> new RoslonDomainWallBlock());
	public static final RegistryObject<Block> ROSLON_DOMAIN_GROUND = REGISTRY.register("roslon_domain_ground", () -> new RoslonDomainGroundBlock());
	public static final RegistryObject<Block> DUMMY_DOMAIN = REGISTRY.register("dummy_domain", () -> new DummyDomainBlock());
	public static final RegistryObject<Block> ROSLON_DOMAIN = REGISTRY.register("roslon_domain", () -> new RoslonDomainBlock());
}
