package net.minecraft;

import java.awt.image.BufferedImage;

/** Stand-in for the game's Framebuffer: the image that each frame is drawn into. */
public class class_276 {
    public final BufferedImage image;

    public class_276(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }
}
