/*
 * Shows one screenshot file on a black background, fitted to 92% of the screen with its aspect
 * ratio kept, and puts a filename hint near the bottom. The constructor reads the PNG from disk
 * and registers its own texture under a random id, apart from the manager screen's thumbnail
 * textures. method_25432 unregisters and closes that texture. If loading failed, a translated
 * error line is drawn instead. Escape returns to the parent screen.
 */
package com.dradara.betterscreenshot.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 全屏查看截图界面 — 按原始比例居中显示截图。
 * 自行管理纹理，避免依赖父界面状态。
 */
public class FullscreenScreenshotScreen extends class_437 {
    private static final Logger LOGGER = LoggerFactory.getLogger("FullscreenScreenshot");

    private final class_437 parent;
    private final ScreenshotManagerScreen.ScreenshotEntry entry;

    /**
     * Both stay null when loading fails before the texture is made, and render checks them before
     * drawing.
     */
    private class_2960 ownTextureId;
    private class_1043 ownTexture;

    public FullscreenScreenshotScreen(class_437 parent, ScreenshotManagerScreen.ScreenshotEntry entry) {
        super(class_2561.method_30163(entry.filename));
        this.parent = parent;
        this.entry = entry;
        loadTextureFromFile();
    }

    private void loadTextureFromFile() {
        // Images wider or taller than 4096 are scaled down with their ratio kept, so 8192x4096
        // gives scale min(0.5, 1.0) = 0.5 and a 4096x2048 copy.
        try (InputStream is = Files.newInputStream(entry.path)) {
            class_1011 img = class_1011.method_4309(is);
            if (img.method_4307() > 4096 || img.method_4323() > 4096) {
                float scale = Math.min(4096f / img.method_4307(), 4096f / img.method_4323());
                int nw = Math.round(img.method_4307() * scale);
                int nh = Math.round(img.method_4323() * scale);
                class_1011 scaled = new class_1011(nw, nh, true);
                img.method_4300(0, 0, img.method_4307(), img.method_4323(), scaled);
                // The original is closed once copied, because only the scaled image is kept from
                // here on.
                img.close();
                img = scaled;
            }
            ownTexture = new class_1043(img);
            // A random suffix gives every opened screen its own id, so repeated views never
            // register over each other.
            ownTextureId = class_2960.method_43902("betterscreenshot",
                    "fullscreen_" + UUID.randomUUID().toString().replace("-", ""));
            class_310.method_1551().method_1531().method_4616(ownTextureId, ownTexture);
        } catch (Exception e) {
            // Errors are only logged, and render falls back to the error text when the texture
            // fields were never set.
            LOGGER.error("Failed to load screenshot for fullscreen", e);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF000000);

        if (ownTextureId != null && ownTexture != null && ownTexture.method_4525() != null) {
            int imgW = ownTexture.method_4525().method_4307();
            int imgH = ownTexture.method_4525().method_4323();
            if (imgW > 0 && imgH > 0) {
                float scaleX = (float) field_22789 / imgW;
                float scaleY = (float) field_22790 / imgH;
                // Fit by the smaller ratio, then shrink to 92%. A 1920x1080 image on a 960x540
                // screen gives 0.5 × 0.92 = 0.46, drawn 883x497 at (38, 21).
                float scale = Math.min(scaleX, scaleY) * 0.92f;

                int drawW = Math.round(imgW * scale);
                int drawH = Math.round(imgH * scale);
                int drawX = (field_22789 - drawW) / 2;
                int drawY = (field_22790 - drawH) / 2;

                RenderSystem.setShaderTexture(0, ownTextureId);
                RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                // The UV range covers the whole texture, so the full image is scaled into drawW by
                // drawH.
                context.method_25293(ownTextureId, drawX, drawY, drawW, drawH,
                        0.0F, 0.0F, imgW, imgH, imgW, imgH);
            }
        } else {
            String error = class_2561.method_43471("gui.betterscreenshot.load_error").getString();
            context.method_25300(field_22793, error, field_22789 / 2, field_22790 / 2, 0xFF4444);
        }

        String hint = entry.filename + "  \u2014  "
                + class_2561.method_43471("gui.betterscreenshot.fullscreen_hint").getString();
        int hintW = field_22793.method_1727(hint);
        // The hint is centred by its measured width, 24 pixels above the bottom edge.
        context.method_51433(field_22793, hint, (field_22789 - hintW) / 2, field_22790 - 24, 0x88FFFFFF, false);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) { // ESC
            // Escape goes straight back to the parent screen instead of taking the default
            // handling.
            field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25422() {
        return true;
    }

    @Override
    public void method_25432() {
        // Both guards let this run when loading failed and nothing was registered.
        if (ownTextureId != null) {
            class_310.method_1551().method_1531().method_4615(ownTextureId);
        }
        if (ownTexture != null) {
            ownTexture.close();
        }
    }
}
