package net.minecraft;

/** Stand-in for the game's GameRenderer: the world is a plain picture drawn with its field of view. */
public class class_757 {
    private final class_4184 camera = new class_4184();

    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return 70.0;
    }

    /** Sky, grass and a block in the middle, which looks larger as the field of view narrows. */
    void renderWorld(class_332 context) {
        int w = context.method_51421(), h = context.method_51443();
        context.method_25294(0, 0, w, h / 2, 0xFF78A7FF);
        context.method_25294(0, h / 2, w, h, 0xFF5B8731);
        int half = (int) (60 / Math.tan(Math.toRadians(method_3196(camera, 0, true) / 2)));
        context.method_25294(w / 2 - half, h / 2 - half, w / 2 + half, h / 2 + half, 0xFF7D7D7D);
    }
}
