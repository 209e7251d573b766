package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** Stand-in for the game's ScreenshotRecorder: saves the framebuffer as <gameDir>/screenshots/<date_time>.png. */
public class class_318 {
    public static void method_1659(File gameDir, class_276 framebuffer, Consumer<class_2561> messageReceiver) {
        File dir = new File(gameDir, "screenshots");
        String name = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
        File file = new File(dir, name + ".png");
        for (int i = 1; file.exists(); i++) file = new File(dir, name + "_" + i + ".png");
        try {
            dir.mkdirs();
            // Unlike the game's ScreenshotRecorder, which hands the file write to its IO worker
            // thread, this writes the image on the calling thread.
            ImageIO.write(framebuffer.image, "png", file);
            messageReceiver.accept(class_2561.method_43469("screenshot.success", file.getName()));
        } catch (IOException e) {
            messageReceiver.accept(class_2561.method_43469("screenshot.failure", e.getMessage()));
        }
    }
}
