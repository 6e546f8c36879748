/*
 * Armor item drawn by GeckoLib instead of the vanilla armor model. Its material is an inline
 * ArmorMaterial whose m_6082_ answers "immortal_sorcerer". On the client, initializeClient
 * registers an IClientItemExtensions that returns an ImmortalSorcererArmorRenderer in place of the
 * humanoid model.
 */
package com.velnotro.item;

import com.velnotro.client.renderer.ImmortalSorcererArmorRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * One class for all four armor pieces; the slot comes from the type passed in by the item register.
 */
public class ImmortalSorcererItem extends ArmorItem implements GeoItem {
	/**
	 * Created once per item object, with the item itself as the animatable;
	 * getAnimatableInstanceCache returns this same cache on every call.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public ImmortalSorcererItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public String m_6082_() {
				return "immortal_sorcerer";
			}
		}, type, properties);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			// Held by this extension object, so each extension built by initializeClient creates
			// at most one renderer.
			private GeoArmorRenderer<?> renderer;

			@Override
			public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
				// The renderer is built on first use and then reused for every frame.
				if (this.renderer == null)
					this.renderer = new ImmortalSorcererArmorRenderer();
				// One renderer serves every wearer and slot, so before it is returned as the model
				// it is re-prepared on each call with the current entity, stack, slot and base
				// model.
				this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
				return this.renderer;
			}
		});
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
