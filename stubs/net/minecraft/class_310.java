package net.minecraft;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.Knot;

/**
 * Stand-in for the game's MinecraftClient: the screens, the stand-in world, ticks, frames and input.
 * GUI scale 1 on an 854x480 window.
 */
public class class_310 {
    private static class_310 instance;
    private static boolean modsStarted;
    public final class_315 field_1690 = new class_315();
    public final File field_1697;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_312 field_1729 = new class_312(this);
    public final class_757 field_1773 = new class_757();
    private final class_329 inGameHud = new class_329(this);
    private final class_276 framebuffer = new class_276(854, 480);
    private final class_1060 textureManager = new class_1060();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public volatile boolean running = true;

    /** Starts the client: the mods' client entrypoints run once a process, then the title screen shows. */
    public class_310(File gameDir) throws ReflectiveOperationException {
        instance = this;
        field_1697 = gameDir;
        if (!modsStarted) {
            modsStarted = true;
            for (Object entrypoint : Knot.entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        method_1507(null);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    /** Runs the task at the start of the next frame. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_1592() {
        running = false;
    }

    /** Shows a screen; null returns to the game in the world, or to the title screen out of it. */
    public void method_1507(class_437 screen) {
        if (screen == null && field_1724 == null) screen = new class_442();
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, framebuffer.image.getWidth(), framebuffer.image.getHeight());
    }

    public void joinWorld() {
        field_1724 = new class_746();
        method_1507(null);
    }

    public void leaveWorld() {
        field_1724 = null;
        method_1507(null);
    }

    public void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
    }

    public void render() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        class_332 context = new class_332(this, framebuffer);
        context.method_25294(0, 0, 854, 480, 0xFF000000);
        if (field_1724 != null) {
            field_1773.renderWorld(context);
            inGameHud.method_1753(context, 0);
        }
        if (field_1755 != null) field_1755.method_25394(context, (int) field_1729.x, (int) field_1729.y, 0);
    }

    /** A key goes to the open screen; in the game ESC opens the pause menu and other keys reach the bindings. */
    public void keyPressed(int key) {
        if (field_1755 != null) {
            field_1755.method_25404(key, 0, 0);
        } else if (key == 256) {
            method_1507(new class_433());
        } else {
            class_304.onKeyPressed(key);
        }
    }
}
