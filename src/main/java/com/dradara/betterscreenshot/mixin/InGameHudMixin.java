/*
 * While CameraState is active, the HUD's render method is cancelled at its start, so only
 * HudRenderCallback listeners draw, and nothing draws while the overlay is hidden.
 */
package com.dradara.betterscreenshot.mixin;

import com.dradara.betterscreenshot.CameraState;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void onRenderHud(class_332 context, float tickDelta, CallbackInfo ci) {
        CameraState state = CameraState.getInstance();
        if (state.isActive()) {
            // Skip the regular HUD and only run the registered HUD callbacks
            if (!state.isOverlayHidden()) {
                HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
            }
            // Cancelling after the callbacks still lets them run this frame; when the state is
            // inactive the method returns without cancelling and the normal HUD renders.
            ci.cancel();
        }
    }
}
