/*
 * Hooks the start of the cursedfate ability-description procedure so this addon can supply its own
 * text. PhoenixAbilityDescriptionHelper gets the same entity and line index the procedure was
 * called with. A non-null result becomes the return value and the original body is skipped; null
 * lets the original procedure run unchanged.
 */
package com.velnotro.mixins;

import com.velnotro.helpers.PhoenixAbilityDescriptionHelper;

import cursedfate.procedures.AbilityReturnDescrisionProcedure;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbilityReturnDescrisionProcedure.class, remap = false)
public class AbilityDescriptionMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void cursedfateRoslonPhoenix$injectDescription(Entity entity, double returntextline,
            CallbackInfoReturnable<String> cir) {
        String description = PhoenixAbilityDescriptionHelper.getDescription(entity, returntextline);
        if (description != null) {
            // Setting a return value cancels the target, which Mixin only allows because the
            // injection is declared cancellable.
            cir.setReturnValue(description);
        }
    }
}
