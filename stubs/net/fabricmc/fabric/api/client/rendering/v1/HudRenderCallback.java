package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

/** Stand-in for Fabric API's HUD callback, called at the end of the HUD. */
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(handlers -> (context, tickDelta) ->
            handlers.forEach(h -> h.onHudRender(context, tickDelta)));

    void onHudRender(class_332 drawContext, float tickDelta);
}
