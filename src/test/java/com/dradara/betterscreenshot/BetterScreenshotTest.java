package com.dradara.betterscreenshot;

import static org.junit.jupiter.api.Assertions.*;

import com.dradara.betterscreenshot.gui.FullscreenScreenshotScreen;
import com.dradara.betterscreenshot.gui.ScreenshotManagerScreen;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_442;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the stand-in game with the mod loaded from its fabric.mod.json, as a player would. */
class BetterScreenshotTest {
    private static final int CAMERA_KEY = 295, SCREENSHOT_KEY = 291, ESC = 256;
    private static final int SKY = 0x78A7FF, BLUE = 0x0000FF, RED = 0xFF0000;

    @TempDir
    Path gameDir;
    class_310 client;
    final CameraState camera = CameraState.getInstance();

    @BeforeEach
    void start() throws Exception {
        camera.exitCameraMode();
        client = new class_310(gameDir.toFile());
    }

    void press(int key) {
        client.keyPressed(key);
        client.tick();
        client.render();
    }

    void click(int x, int y) {
        client.field_1729.x = x;
        client.field_1729.y = y;
        client.field_1729.onMouseButton(0);
        client.render();
    }

    class_4185 button(String label) {
        return client.field_1755.method_25396().stream()
                .filter(c -> c instanceof class_4185 b && b.method_25369().getString().equals(label))
                .map(c -> (class_4185) c).findFirst().orElseThrow();
    }

    void click(String label) {
        class_4185 b = button(label);
        click(b.method_46426() + 1, b.method_46427() + 1);
    }

    int pixel(int x, int y) {
        return client.method_1522().image.getRGB(x, y) & 0xFFFFFF;
    }

    /** Whether a pixel of this colour is drawn in the rectangle, as text is. */
    boolean shows(int rgb, int x1, int y1, int x2, int y2) {
        for (int x = x1; x < x2; x++) {
            for (int y = y1; y < y2; y++) if (pixel(x, y) == rgb) return true;
        }
        return false;
    }

    File screenshot(String name, int rgb, long modified) throws Exception {
        File file = gameDir.resolve("screenshots").resolve(name).toFile();
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 9; y++) image.setRGB(x, y, rgb);
        ImageIO.write(image, "png", file);
        file.setLastModified(modified);
        return file;
    }

    void openManager() {
        client.method_1507(new ScreenshotManagerScreen(client.field_1755));
        client.render();
    }

    /** The colour in the middle of the preview of card n of the first row. */
    int card(int n) {
        return pixel(49 + n * 192 + 90, 92);
    }

    void enterWorldInCameraMode() {
        client.joinWorld();
        press(CAMERA_KEY);
    }

    @Test
    void gameLoadsTheMod() {
        assertTrue(HudRenderCallback.EVENT.handlers.stream().anyMatch(h -> h instanceof CameraOverlayRenderer));
        assertFalse(ClientTickEvents.START_CLIENT_TICK.handlers.isEmpty());
        assertInstanceOf(class_442.class, client.field_1755);
    }

    @Test
    void cameraKeyTurnsCameraModeOnAndOff() {
        enterWorldInCameraMode();
        assertTrue(camera.isActive());
        press(CAMERA_KEY);
        assertFalse(camera.isActive());
    }

    @Test
    void cameraModeReplacesTheHudWithGridAndZoomPanel() {
        client.joinWorld();
        client.render();
        int hotbar = pixel(427, 470);
        assertNotEquals(pixel(200, 470), hotbar);
        assertEquals(SKY, pixel(284, 10));
        press(CAMERA_KEY);
        assertEquals(pixel(200, 470), pixel(427, 470));
        assertNotEquals(SKY, pixel(284, 10));
        assertEquals(SKY, pixel(285, 10));
        assertNotEquals(pixel(770, 450), pixel(776, 450));
        int panel = pixel(778, 452);
        assertTrue(IntStream.range(780, 836).anyMatch(x -> pixel(x, 452) != panel));
    }

    @Test
    void wheelZoomsInCameraMode() {
        enterWorldInCameraMode();
        client.field_1729.method_1598(0, 0, 1);
        assertEquals(1.25, camera.getZoomFactor());
        assertEquals(56.0, client.field_1773.method_3196(null, 0, true), 1e-9);
        client.field_1729.method_1598(0, 0, -1);
        assertEquals(1.0, camera.getZoomFactor());
        // With a screen open the wheel is the screen's
        client.keyPressed(ESC);
        client.field_1729.method_1598(0, 0, 4);
        assertEquals(1.0, camera.getZoomFactor());
    }

    @Test
    void screenshotKeyInCameraModeSavesACleanShot() throws Exception {
        enterWorldInCameraMode();
        press(SCREENSHOT_KEY);
        client.tick();
        File[] shots = gameDir.resolve("screenshots").toFile().listFiles();
        assertEquals(1, shots.length);
        BufferedImage shot = ImageIO.read(shots[0]);
        assertEquals(SKY, shot.getRGB(284, 10) & 0xFFFFFF);
        assertEquals(shot.getRGB(770, 450), shot.getRGB(776, 450));
        assertEquals(shot.getRGB(200, 470), shot.getRGB(427, 470));
        assertEquals("Saved screenshot as " + shots[0].getName(), client.field_1724.lastMessage);
        assertFalse(camera.isActive());
    }

    @Test
    void titleScreenCameraButtonOpensTheManager() {
        class_4185 realms = button("Minecraft Realms");
        class_4185 cameraButton = button("\ud83d\udcf7");
        assertEquals(realms.method_46426() - 22, cameraButton.method_46426());
        assertEquals(realms.method_46427(), cameraButton.method_46427());
        click("\ud83d\udcf7");
        assertInstanceOf(ScreenshotManagerScreen.class, client.field_1755);
        click("Back");
        assertInstanceOf(class_442.class, client.field_1755);
    }

    @Test
    void pauseMenuOpensTheManagerAndAsksBeforeQuitting() {
        client.joinWorld();
        press(ESC);
        class_433 menu = (class_433) client.field_1755;
        click("Screenshot Manager");
        assertInstanceOf(ScreenshotManagerScreen.class, client.field_1755);
        press(ESC);
        assertSame(menu, client.field_1755);
        click("Save and Quit to Title");
        assertInstanceOf(class_410.class, client.field_1755);
        click("No");
        assertSame(menu, client.field_1755);
        assertNotNull(client.field_1724);
        click("Save and Quit to Title");
        click("Yes");
        assertNull(client.field_1724);
        assertInstanceOf(class_442.class, client.field_1755);
    }

    @Test
    void managerListsPngFilesNewestFirstAndSelectsCards() throws Exception {
        screenshot("old.png", RED, 1_000_000L);
        screenshot("new.png", BLUE, 2_000_000L);
        Files.writeString(gameDir.resolve("screenshots/notes.txt"), "not a screenshot");
        openManager();
        assertEquals(BLUE, card(0));
        assertEquals(RED, card(1));
        int empty = card(2);
        assertNotEquals(0x2A2A2A, empty);
        assertFalse(button("View").field_22763);
        click(49 + 90, 92);
        assertTrue(button("View").field_22763);
        assertTrue(button("Delete").field_22763);
        click(49 + 90, 92);
        assertFalse(button("View").field_22763);
        assertFalse(button("Delete").field_22763);
    }

    @Test
    void viewShowsTheScreenshotFullScreen() throws Exception {
        screenshot("shot.png", BLUE, 1_000_000L);
        openManager();
        click(49 + 90, 92);
        click("View");
        assertInstanceOf(FullscreenScreenshotScreen.class, client.field_1755);
        assertEquals(BLUE, pixel(427, 240));
        press(ESC);
        assertInstanceOf(ScreenshotManagerScreen.class, client.field_1755);
    }

    @Test
    void deleteAsksAndRemovesTheFile() throws Exception {
        File kept = screenshot("kept.png", RED, 1_000_000L);
        File doomed = screenshot("doomed.png", BLUE, 2_000_000L);
        openManager();
        click(49 + 90, 92);
        click("Delete");
        click("No");
        assertTrue(doomed.exists());
        assertEquals(BLUE, card(0));
        click(49 + 90, 92);
        click("Delete");
        click("Yes");
        assertInstanceOf(ScreenshotManagerScreen.class, client.field_1755);
        assertFalse(doomed.exists());
        assertTrue(kept.exists());
        assertEquals(RED, card(0));
        assertTrue(shows(0x88FF88, 300, 414, 554, 428));
    }

    @Test
    void openFolderAsksTheDesktop() throws Exception {
        Path opened = Path.of(System.getenv("OPENED_FILE"));
        Files.deleteIfExists(opened);
        openManager();
        click("Open Folder");
        for (int i = 0; i < 100 && !Files.exists(opened); i++) Thread.sleep(50);
        Thread.sleep(100);
        assertEquals(gameDir.resolve("screenshots").toAbsolutePath().toString(), Files.readString(opened).trim());
    }

    @Test
    void zoomSnapsToQuartersWithinOneToTenAndResets() {
        camera.enterCameraMode();
        camera.addZoom(0.3);
        assertEquals(1.25, camera.getZoomFactor());
        camera.addZoom(-5);
        assertEquals(1.0, camera.getZoomFactor());
        camera.addZoom(20);
        assertEquals(10.0, camera.getZoomFactor());
        camera.exitCameraMode();
        assertEquals(1.0, camera.getZoomFactor());
        camera.setZoomFactor(4);
        camera.setPendingScreenshot(true);
        camera.enterCameraMode();
        assertEquals(1.0, camera.getZoomFactor());
        assertFalse(camera.isPendingScreenshot());
    }

    @Test
    void managerListsAtMostTheNewestHundred() throws Exception {
        for (int i = 0; i <= 100; i++) screenshot(i + ".png", i == 0 ? RED : BLUE, 1_000_000L + i * 1000L);
        openManager();
        for (int i = 0; i < 200; i++) client.field_1729.method_1598(0, 0, -1);
        client.render();
        // The last row is full: 100 cards, not 101, and the oldest is the one left out
        assertEquals(BLUE, pixel(49 + 3 * 192 + 90, 300));
        assertFalse(shows(RED, 49, 40, 805, 414));
        // The title strip hides the top of a scrolled card, and a click there selects nothing
        click(49 + 90, 20);
        assertFalse(button("View").field_22763);
    }

    @Test
    void managerWithNoScreenshotsShowsNoCards() throws Exception {
        openManager();
        int background = card(0);
        click(49 + 90, 92);
        assertFalse(button("View").field_22763);
        Files.createDirectories(gameDir.resolve("screenshots"));
        openManager();
        assertEquals(background, card(0));
        assertNotEquals(0x2A2A2A, background);
    }

    @Test
    void fileThatIsNoImageShowsPlaceholderAndLoadError() throws Exception {
        Files.createDirectories(gameDir.resolve("screenshots"));
        Files.writeString(gameDir.resolve("screenshots/broken.png"), "not a png");
        openManager();
        assertTrue(shows(0x666666, 53, 44, 225, 140));
        click(49 + 90, 92);
        click("View");
        assertTrue(shows(0xFF4444, 300, 235, 554, 250));
    }

    @Test
    void screenshotThatCannotBeSavedIsReportedAndEndsCameraMode() throws Exception {
        Files.writeString(gameDir.resolve("screenshots"), "a file where the folder should be");
        enterWorldInCameraMode();
        press(SCREENSHOT_KEY);
        client.tick();
        assertTrue(client.field_1724.lastMessage.startsWith("Couldn't save screenshot"));
        assertFalse(camera.isActive());
    }
}
