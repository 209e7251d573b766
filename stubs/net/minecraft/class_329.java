package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** Stand-in for the game's InGameHud: a plain hotbar and the last chat line, then Fabric API's HUD callbacks. */
public class class_329 {
    private final class_310 client;

    public class_329(class_310 client) {
        this.client = client;
    }

    public void method_1753(class_332 context, float tickDelta) {
        int w = context.method_51421(), h = context.method_51443();
        context.method_25294(w / 2 - 91, h - 22, w / 2 + 91, h, 0xFF3A3A3A);
        context.method_25294(w / 2 - 91, h - 22, w / 2 - 69, h, 0xFFE0E0E0);
        if (client.field_1724.lastMessage != null) {
            context.method_51433(client.field_1772, client.field_1724.lastMessage, 2, h - 40, 0xFFFFFF, true);
        }
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
    }
}
