package com.dradara.betterscreenshot.mixin;

import com.dradara.betterscreenshot.CameraState;

import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public class GameRendererMixin {
    /**
     * In camera mode the field of view is divided by the zoom factor, so x2.0 halves it.
     */
    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void onGetFov(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Double> cir) {
        CameraState state = CameraState.getInstance();
        if (state.isActive()) {
            cir.setReturnValue(cir.getReturnValue() / state.getZoomFactor());
        }
    }
}
