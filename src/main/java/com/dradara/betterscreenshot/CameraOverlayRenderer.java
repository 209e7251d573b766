/*
 * Draws the camera-mode HUD on each frame: a rule-of-thirds grid across the whole screen and a
 * bordered panel near the bottom-right corner that shows the zoom factor. It reads CameraState on
 * every call. It draws nothing unless camera mode is active and the overlay is not hidden, which
 * is how the tick handler gets a clean frame for the screenshot.
 */
package com.dradara.betterscreenshot;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * 相机覆盖渲染器。
 *
 * 渲染内容：
 * - 三分法辅助线
 * - 缩放倍数指示
 */
public class CameraOverlayRenderer implements HudRenderCallback {

    /** 辅助线颜色（半透明白色） */
    private static final int GRID_LINE_COLOR = 0x33FFFFFF;

    /** 面板背景色 */
    private static final int PANEL_BG_COLOR = 0x44000000;

    /** 面板边框色 */
    private static final int PANEL_BORDER = 0x66FFFFFF;

    /** 面板文字色 */
    private static final int PANEL_TEXT_COLOR = 0xEEFFFFFF;

    @Override
    public void onHudRender(class_332 context, float tickDelta) {
        CameraState state = CameraState.getInstance();
        if (!state.isActive() || state.isOverlayHidden()) return;

        class_310 client = class_310.method_1551();
        int width = context.method_51421();
        int height = context.method_51443();

        // --- 三分法辅助线 (3x3 网格) ---
        int thirdW = width / 3;
        // Integer division, so on a 1920x1080 surface the lines fall at x 640 and 1280 and at y
        // 360 and 720, each one pixel thick.
        int thirdH = height / 3;

        // 垂直线
        context.method_25294(thirdW, 0, thirdW + 1, height, GRID_LINE_COLOR);
        context.method_25294(thirdW * 2, 0, thirdW * 2 + 1, height, GRID_LINE_COLOR);

        // 水平线
        context.method_25294(0, thirdH, width, thirdH + 1, GRID_LINE_COLOR);
        context.method_25294(0, thirdH * 2, width, thirdH * 2 + 1, GRID_LINE_COLOR);

        // --- 缩放倍数 (右下角) ---
        int panelW = 64;
        int panelH = 28;
        // The 64x28 panel sits 14 pixels in from the right and bottom edges, so a width of 1920
        // gives panelX 1842.
        int panelX = width - panelW - 14;
        int panelY = height - panelH - 14;

        // 面板背景
        context.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, PANEL_BG_COLOR);
        // 面板边框
        context.method_25294(panelX, panelY, panelX + panelW, panelY + 1, PANEL_BORDER);
        // Four one-pixel strips drawn over the background make the border: top, bottom, left,
        // right.
        context.method_25294(panelX, panelY + panelH - 1, panelX + panelW, panelY + panelH, PANEL_BORDER);
        context.method_25294(panelX, panelY, panelX + 1, panelY + panelH, PANEL_BORDER);
        context.method_25294(panelX + panelW - 1, panelY, panelX + panelW, panelY + panelH, PANEL_BORDER);

        // 缩放倍数文字
        String zoomText = String.format("\u00d7%.1f", state.getZoomFactor());
        int zoomTW = client.field_1772.method_1727(zoomText);
        // Centred horizontally within the panel by the measured text width.
        int zoomTX = panelX + (panelW - zoomTW) / 2;
        // Assumes 8-pixel-tall text, so (28 - 8) / 2 + 1 = 11 places it just below the vertical
        // centre.
        int zoomTY = panelY + (panelH - 8) / 2 + 1;
        context.method_51433(client.field_1772, zoomText, zoomTX, zoomTY, PANEL_TEXT_COLOR, false);
    }
}
