package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Stand-in for the game's DrawContext: draws into the framebuffer image with Java 2D. */
public class class_332 {
    private final class_310 client;
    private final Graphics2D graphics;

    public class_332(class_310 client, class_276 framebuffer) {
        this.client = client;
        graphics = framebuffer.image.createGraphics();
        graphics.setFont(class_327.FONT);
    }

    public int method_51421() {
        return client.method_1522().image.getWidth();
    }

    public int method_51443() {
        return client.method_1522().image.getHeight();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Text whose top is at y; a colour with no alpha bits is drawn opaque, as the game does. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        graphics.setColor(new Color((color & 0xFF000000) == 0 ? color | 0xFF000000 : color, true));
        graphics.drawString(text, x, y + 7);
        return x + textRenderer.method_1727(text);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        graphics.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() {
        graphics.setClip(null);
    }

    /** Draws the region (u, v, regionWidth, regionHeight) of a registered texture into (x, y, width, height). */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        BufferedImage image = client.method_1531().textures.get(texture).method_4525().image;
        graphics.drawImage(image, x, y, x + width, y + height,
                (int) u, (int) v, (int) u + regionWidth, (int) v + regionHeight, null);
    }
}
