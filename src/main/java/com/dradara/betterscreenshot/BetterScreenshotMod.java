/*
 * Wires camera mode into the client by registering the HUD overlay renderer, a camera-mode toggle
 * key and a start-of-tick handler, all sharing the singleton CameraState. Pressing the screenshot
 * key while camera mode is active does not save at once. The handler hides the overlay and sets
 * the pending flag, so a frame can render without the overlay. On the next tick the pending flag
 * triggers the save, and exiting camera mode then clears every flag.
 */
package com.dradara.betterscreenshot;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_318;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BetterScreenshot 模块入口。
 *
 * 注册相机覆盖渲染与客户端 tick 事件，
 * 相机模式中按下截图快捷键时会先隐藏相机覆盖层，
 * 下一个 tick 保存截图后退出相机模式。
 */
public class BetterScreenshotMod implements ClientModInitializer {

    /** 相机模式快捷键（F6） */
    private class_304 cameraKey;

    @Override
    public void onInitializeClient() {
        // 注册 HUD 渲染事件：相机覆盖（辅助线、缩放倍数）
        HudRenderCallback.EVENT.register(new CameraOverlayRenderer());

        // 注册相机模式快捷键
        cameraKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.betterscreenshot.camera", 295, "key.categories.betterscreenshot"));

        // 注册 ClientTickEvents.START_CLIENT_TICK：截图快捷键处理
        ClientTickEvents.START_CLIENT_TICK.register(this::onStartClientTick);
    }

    private void onStartClientTick(class_310 client) {
        CameraState state = CameraState.getInstance();

        // 相机快捷键：进入或退出相机模式
        while (cameraKey.method_1436()) {
            // The loop drains each queued press and flips the mode for each one, so two presses
            // within one tick cancel out.
            if (state.isActive()) {
                state.exitCameraMode();
            } else {
                state.enterCameraMode();
            }
        }

        // 截图快捷键处理
        if (state.isPendingScreenshot()) {
            // Pending was set on an earlier tick, so at least one frame has been drawn with the
            // overlay hidden before the save runs.
            takeCleanScreenshot(client);
            // exitCameraMode clears overlayHidden and pendingScreenshot too, so each request saves
            // only once.
            state.exitCameraMode();
        } else if (state.isActive() && client.field_1690.field_1886.method_1436()) {
            // 相机模式中截图：隐藏覆盖层并标记待截图
            state.setOverlayHidden(true);
            // This branch is skipped on the tick that saves, and when camera mode is off the
            // screenshot key is not read here at all.
            state.setPendingScreenshot(true);
        }
    }

    private static final Logger LOGGER = LoggerFactory.getLogger("BetterScreenshot");

    /**
     * 保存截图（相机覆盖层由调用者提前隐藏）。
     */
    private void takeCleanScreenshot(class_310 client) {
        try {
            class_318.method_1659(client.field_1697, client.method_1522(),
                text -> {
                    // The player can be null, so the save result is only shown when one exists.
                    if (client.field_1724 != null) {
                        client.field_1724.method_7353(text, false);
                    }
                });
        } catch (Exception e) {
            // Any exception from the save is logged, and the player, if present, gets a translated
            // failure message instead.
            LOGGER.error("截图保存失败", e);
            if (client.field_1724 != null) {
                client.field_1724.method_7353(class_2561.method_43471("msg.betterscreenshot.screenshot_failed"), false);
            }
        }
    }
}
