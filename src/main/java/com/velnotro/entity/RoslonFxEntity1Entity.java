/*
 * This Monster subclass's m_6075_ override runs the inherited behaviour and then passes the entity
 * to RoslonFxEntity1OnEntityTickUpdateProcedure, and its attributes are the Monster defaults.
 */
package com.velnotro.entity;

import com.velnotro.init.CursedfateRoslonPhoenixModEntities;
import com.velnotro.procedures.RoslonFxEntity1OnEntityTickUpdateProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class RoslonFxEntity1Entity extends Monster {
	/**
	 * This constructor ignores the spawn packet and takes its type from ROSLON_FX_ENTITY_1, so
	 * that registry entry must exist before a packet-built instance is created.
	 */
	public RoslonFxEntity1Entity(PlayMessages.SpawnEntity packet, Level world) {
		this(CursedfateRoslonPhoenixModEntities.ROSLON_FX_ENTITY_1.get(), world);
	}

	public RoslonFxEntity1Entity(EntityType<RoslonFxEntity1Entity> type, Level world) {
		super(type, world);
	}

	/**
	 * super runs first, so the procedure sees the entity after the base update for that call.
	 */
	@Override
	public void m_6075_() {
		super.m_6075_();
		RoslonFxEntity1OnEntityTickUpdateProcedure.execute(this);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_();
	}
}
