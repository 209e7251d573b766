package com.dradara.betterscreenshot.mixin;

import com.dradara.betterscreenshot.CameraState;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {
    /**
     * In camera mode with no screen open, the wheel zooms instead: one notch is a quarter step, up
     * zooms in. Otherwise the game's handling runs.
     */
    @Inject(method = "onMouseScroll", at = @At("HEAD"), cancellable = true)
    private void onMouseScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        CameraState state = CameraState.getInstance();
        if (state.isActive() && class_310.method_1551().field_1755 == null) {
            state.addZoom(vertical * 0.25);
            ci.cancel();
        }
    }
}
