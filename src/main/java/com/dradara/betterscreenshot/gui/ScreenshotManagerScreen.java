/*
 * Lists up to 100 PNG files from the screenshots folder, newest first, as a scrollable grid of
 * thumbnail cards, with buttons to view one fullscreen, delete it after confirmation, or open the
 * folder. Each run of method_25426 rebuilds the entry list and queues thumbnail loading on the
 * client task queue. Entries free their textures when the list is rebuilt or in method_25432. A
 * single selected index into entries drives the card highlight, the enabled state of View and
 * Delete, and the target of both actions. A short-lived status line reports delete results.
 */
package com.dradara.betterscreenshot.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * 截图管理界面 — 网格展示截图列表，支持查看全屏和删除。
 */
public class ScreenshotManagerScreen extends class_437 {
    private static final int CARD_W = 180;
    private static final int CARD_H = 150;
    private static final int CARDS_PER_ROW = 4;
    private static final int GRID_GAP = 12;
    private static final int TOP_OFFSET = 40;
    /**
     * Height kept free below the list for the status line and the two button rows.
     */
    private static final int BOTTOM_BAR_H = 60;

    private final class_437 parent;
    private final File screenshotsDir;
    /**
     * Kept in newest-first order, and the same indexes are used for layout, hit testing and
     * selection.
     */
    private final List<ScreenshotEntry> entries = new ArrayList<>();

    /**
     * -1 means nothing is selected.
     */
    private int selectedIndex = -1;
    /**
     * Pixels scrolled down from the top of the grid, kept between 0 and the limit worked out in
     * the scroll handler.
     */
    private double scrollOffset = 0;

    private class_4185 deleteBtn;
    private class_4185 viewBtn;
    private class_4185 openDirBtn;

    /**
     * Holds a file's path, name and modification date, read once at construction, plus a thumbnail
     * texture created on demand. The fields are package-private so FullscreenScreenshotScreen can
     * read path and filename.
     */
    public static class ScreenshotEntry {
        final Path path;
        final String filename;
        final long lastModified;
        final String dateString;
        class_2960 textureId;
        class_1043 textureObj;

        ScreenshotEntry(Path path) {
            this.path = path;
            this.filename = path.getFileName().toString();
            // File.lastModified gives 0 when the time can't be read, which then formats as the
            // epoch.
            this.lastModified = path.toFile().lastModified();
            this.dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lastModified));
        }

        void loadTexture() {
            // An entry that already has a texture is not loaded again.
            if (textureId != null) return;
            // Any error is swallowed and leaves textureId null, so the card keeps showing the
            // loading placeholder.
            try (InputStream is = Files.newInputStream(path)) {
                class_1011 img = class_1011.method_4309(is);
                // Thumbnails are capped at 2048, so 3840x2160 gives scale min(0.533, 0.948) =
                // 0.533 and a 2048x1152 copy.
                if (img.method_4307() > 2048 || img.method_4323() > 2048) {
                    int w = img.method_4307(), h = img.method_4323();
                    float scale = Math.min(2048f / w, 2048f / h);
                    class_1011 scaled = new class_1011(Math.round(w * scale), Math.round(h * scale), true);
                    img.method_4300(0, 0, w, h, scaled);
                    img.close();
                    img = scaled;
                }
                textureObj = new class_1043(img);
                textureId = class_2960.method_43902("betterscreenshot", "screenshot_" + UUID.randomUUID().toString().replace("-", ""));
                class_310.method_1551().method_1531().method_4616(textureId, textureObj);
            } catch (Exception e) { /* 纹理加载失败，显示占位符 */ }
        }

        /**
         * Nulls both fields, so calling it twice is harmless and loadTexture could load the entry
         * again.
         */
        void freeTexture() {
            if (textureId != null) {
                class_310.method_1551().method_1531().method_4615(textureId);
                textureId = null;
            }
            if (textureObj != null) {
                textureObj.close();
                textureObj = null;
            }
        }

        /**
         * Returns 0 when there is no image, and drawCard skips drawing on a 0.
         */
        int imageWidth() { return (textureObj != null && textureObj.method_4525() != null) ? textureObj.method_4525().method_4307() : 0; }
        int imageHeight() { return (textureObj != null && textureObj.method_4525() != null) ? textureObj.method_4525().method_4323() : 0; }
    }

    public ScreenshotManagerScreen(class_437 parent) {
        super(class_2561.method_43471("gui.betterscreenshot.manager_title"));
        this.parent = parent;
        // The screenshots folder under client.field_1697, the same directory passed to the
        // screenshot save.
        this.screenshotsDir = new File(class_310.method_1551().field_1697, "screenshots");
    }

    @Override
    protected void method_25426() {
        // Every run resets selection and scroll and rereads the folder, so no stale index can
        // survive it.
        selectedIndex = -1;
        scrollOffset = 0;
        loadScreenshots();
        createButtons();
    }

    private void loadScreenshots() {
        // Old textures are freed before the list is cleared, otherwise their registrations would
        // be lost with no way to release them.
        for (ScreenshotEntry e : entries) e.freeTexture();
        entries.clear();
        // A missing folder, or a path that is not a folder, leaves the list empty.
        if (!screenshotsDir.exists() || !screenshotsDir.isDirectory()) return;

        File[] files = screenshotsDir.listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".png"));
        // listFiles returns null on an I/O error, which is treated like an empty folder.
        if (files == null) return;
        // Newest modification time first, so the 100-entry cap keeps the most recent files.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        int limit = Math.min(files.length, 100);
        for (int i = 0; i < limit; i++) {
            entries.add(new ScreenshotEntry(files[i].toPath()));
        }

        // 纹理须在渲染线程创建 — 交给客户端任务队列执行
        class_310.method_1551().execute(() -> {
            // Runs later on the client thread against whatever entries holds at that moment.
            // Entries that already have a texture are skipped.
            for (ScreenshotEntry e : entries) e.loadTexture();
        });
    }

    private void createButtons() {
        // The top button row sits 8 pixels below the start of the bottom bar.
        int btnY = field_22790 - BOTTOM_BAR_H + 8;
        int btnW = 120;
        int btnH = 20;
        // Three 120-wide buttons are centred on centerX, spanning -206 to -86, -60 to 60 and 86 to
        // 206, with 26-pixel gaps. The back button sits one row (24 pixels) lower.
        int centerX = field_22789 / 2;

        // 查看全屏
        viewBtn = method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.betterscreenshot.view"),
                btn -> openFullscreen()
        ).method_46434(centerX - btnW - 80 - 6, btnY, btnW, btnH).method_46431());

        // 删除
        deleteBtn = method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.betterscreenshot.delete"),
                btn -> deleteSelected()
        ).method_46434(centerX - 60, btnY, btnW, btnH).method_46431());

        // 打开目录
        openDirBtn = method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.betterscreenshot.open_dir"),
                btn -> openScreenshotsDir()
        ).method_46434(centerX + 80 + 6, btnY, btnW, btnH).method_46431());

        // 返回
        method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.back"),
                btn -> method_25419()
        ).method_46434(centerX - 50, btnY + btnH + 4, 100, btnH).method_46431());

        // Nothing is selected yet, so View and Delete start disabled.
        updateButtonStates();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);

        // 标题
        context.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFF);

        // 列表区域
        int listX = 8;
        int listY = TOP_OFFSET;
        int listW = field_22789 - 16;
        // For a height of 480: 480 - 40 - 60 - 6 = 374 pixels of list.
        int listH = field_22790 - TOP_OFFSET - BOTTOM_BAR_H - 6;
        context.method_25294(listX, listY, listX + listW, listY + listH, 0x66000000);

        // 裁剪区域内的滚动
        context.method_44379(listX, listY, listX + listW, listY + listH);

        // With a width of 800, listW is 784, so (784 + 12) / 192 = 4 columns, 756 pixels wide,
        // starting at x 22. The centring uses the full screen width.
        int cols = Math.max(1, (listW + GRID_GAP) / (CARD_W + GRID_GAP));
        int totalCardW = cols * (CARD_W + GRID_GAP) - GRID_GAP;
        int startX = (field_22789 - totalCardW) / 2;

        for (int i = 0; i < entries.size(); i++) {
            int row = i / cols;
            int col = i % cols;
            int cx = startX + col * (CARD_W + GRID_GAP);
            // Cards wholly outside the list are skipped by the check below. Partly visible ones
            // are drawn and cut off by the clip region.
            int cy = listY + row * (CARD_H + GRID_GAP) - (int) scrollOffset;

            // 可见性检查
            if (cy + CARD_H < listY || cy > listY + listH) continue;

            boolean hovered = mouseX >= cx && mouseX <= cx + CARD_W && mouseY >= cy && mouseY <= cy + CARD_H;
            boolean selected = (i == selectedIndex);

            drawCard(context, entries.get(i), cx, cy, hovered, selected);
        }

        // The clip ends here, so the status line and buttons drawn after it are not cut.
        context.method_44380();

        // 状态信息（列表与按钮之间）
        if (statusMessage != null && System.currentTimeMillis() < statusMessageUntil) {
            // Shown until its 3-second deadline, after which the message is dropped on the next
            // frame.
            context.method_25300(field_22793, statusMessage, field_22789 / 2, field_22790 - BOTTOM_BAR_H - 2, 0x88FF88);
        } else {
            statusMessage = null;
        }

        // Widgets are drawn last, on top of the list.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void drawCard(class_332 ctx, ScreenshotEntry entry, int x, int y, boolean hovered, boolean selected) {
        // 卡片背景
        int borderColor = selected ? 0xFF4444AA : (hovered ? 0xFF333366 : 0xFF333333);
        // The outer rectangle in the border colour, covered by a fill inset by 1 pixel, leaves a
        // 1-pixel frame.
        ctx.method_25294(x, y, x + CARD_W, y + CARD_H, borderColor);
        ctx.method_25294(x + 1, y + 1, x + CARD_W - 1, y + CARD_H - 1, 0xFF2A2A2A);

        // 预览图 — 保持原始比例完整显示，不裁剪
        int previewH = (CARD_W - 8) * 9 / 16;
        // previewH is 172 × 9 / 16 = 96, a 16:9 box inside the 4-pixel margin.
        int previewX = x + 4;
        int previewY = y + 4;

        if (entry.textureId != null && entry.textureObj != null) {
            int imgW = entry.imageWidth();
            int imgH = entry.imageHeight();
            if (imgW > 0 && imgH > 0) {
                // Fits the whole image inside 172x96, so a 1920x1080 screenshot gives scale
                // min(0.0896, 0.0889) and is drawn 171x96, centred.
                float scale = Math.min((float) (CARD_W - 8) / imgW, (float) previewH / imgH);
                int drawW = Math.round(imgW * scale);
                int drawH = Math.round(imgH * scale);
                int drawX = previewX + (CARD_W - 8 - drawW) / 2;
                int drawY = previewY + (previewH - drawH) / 2;
                RenderSystem.setShaderTexture(0, entry.textureId);
                RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                ctx.method_25293(entry.textureId, drawX, drawY, drawW, drawH,
                        0.0F, 0.0F, imgW, imgH, imgW, imgH);
            }
        } else {
            // 占位符
            ctx.method_27534(field_22793,
                    class_2561.method_43471("gui.betterscreenshot.loading"),
                    previewX + (CARD_W - 8) / 2,
                    previewY + previewH / 2 - 4,
                    0x666666);
        }

        // 文件名
        String name = entry.filename;
        // Drops one character at a time until the name plus an ellipsis fits in 168 pixels,
        // keeping at least 3 characters.
        if (field_22793.method_1727(name) > CARD_W - 12) {
            while (field_22793.method_1727(name + "\u2026") > CARD_W - 12 && name.length() > 3) {
                name = name.substring(0, name.length() - 1);
            }
            name += "\u2026";
        }
        // The name goes 8 pixels below the preview and the date 12 pixels below that.
        ctx.method_51433(field_22793, name, x + 4, y + previewH + 8, 0xCCCCCC, false);

        // 日期
        ctx.method_51433(field_22793, entry.dateString, x + 4, y + previewH + 20, 0x888888, false);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Other mouse buttons take only the default handling. Left clicks reach the widgets first,
        // so a button click never selects a card.
        if (button != 0) return super.method_25402(mouseX, mouseY, button);
        if (super.method_25402(mouseX, mouseY, button)) return true;

        // 检测卡片点击
        int listY = TOP_OFFSET;
        int listW = field_22789 - 16;
        int listH = field_22790 - TOP_OFFSET - BOTTOM_BAR_H - 6;
        // Clicks outside the visible list area select nothing, even over a clipped card.
        if (mouseY < listY || mouseY > listY + listH) return false;
        // This repeats the layout maths in render and must stay in step with it, or clicks will
        // land on the wrong card.
        int cols = Math.max(1, (listW + GRID_GAP) / (CARD_W + GRID_GAP));
        int totalCardW = cols * (CARD_W + GRID_GAP) - GRID_GAP;
        int startX = (field_22789 - totalCardW) / 2;

        for (int i = 0; i < entries.size(); i++) {
            int row = i / cols;
            int col = i % cols;
            int cx = startX + col * (CARD_W + GRID_GAP);
            int cy = listY + row * (CARD_H + GRID_GAP) - (int) scrollOffset;
            if (mouseX >= cx && mouseX <= cx + CARD_W && mouseY >= cy && mouseY <= cy + CARD_H) {
                // 单击选中（toggle）
                selectedIndex = (selectedIndex == i) ? -1 : i;
                // Clicking the selected card again clears the selection, and the buttons follow.
                updateButtonStates();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        int listY = TOP_OFFSET;
        int listH = field_22790 - TOP_OFFSET - BOTTOM_BAR_H - 6;
        // The same column count as render, written inline.
        int cols = Math.max(1, (field_22789 - 16 + GRID_GAP) / (CARD_W + GRID_GAP));
        int rows = (int) Math.ceil((double) entries.size() / cols);
        // Counts a gap after the last row. For 10 entries in 4 columns, 3 rows × 162 = 486, so
        // with listH 374 the limit is 112.
        int contentH = rows * (CARD_H + GRID_GAP);
        int maxScroll = Math.max(0, contentH - listH);
        // Each scroll unit moves 30 pixels, and a positive amount scrolls toward the top.
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - amount * 30));
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) { // ESC
            // Goes through method_25419, which returns to the parent screen.
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    // ---- 操作 ----

    private void openFullscreen() {
        if (selectedIndex < 0 || selectedIndex >= entries.size()) return;
        // Passes this screen as the parent, so Escape there comes back here.
        field_22787.method_1507(new FullscreenScreenshotScreen(this, entries.get(selectedIndex)));
    }

    private void deleteSelected() {
        if (selectedIndex < 0 || selectedIndex >= entries.size()) return;
        ScreenshotEntry entry = entries.get(selectedIndex);
        // The confirm screen calls back with the answer, and the callback reinstates this screen
        // either way.
        class_310.method_1551().method_1507(new class_410(
                confirmed -> {
                    if (confirmed) {
                        try {
                            // deleteIfExists counts an already missing file as success. Only an
                            // IOException takes the failure branch.
                            Files.deleteIfExists(entry.path);
                            entry.freeTexture();
                            // Removes by selectedIndex as it stands when the callback runs, then
                            // clears the selection.
                            entries.remove(selectedIndex);
                            selectedIndex = -1;
                            showStatus(class_2561.method_43471("gui.betterscreenshot.deleted").getString());
                        } catch (IOException e) {
                            showStatus(class_2561.method_43471("gui.betterscreenshot.delete_failed").getString());
                        }
                        updateButtonStates();
                    }
                    // Shown again whether or not the delete was confirmed.
                    field_22787.method_1507(this);
                },
                class_2561.method_43471("gui.betterscreenshot.confirm_delete_title"),
                class_2561.method_43471("gui.betterscreenshot.confirm_delete_message")
        ));
    }

    private void openScreenshotsDir() {
        class_156.method_668().method_672(screenshotsDir);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25432() {
        // Releases every thumbnail texture held by the list.
        for (ScreenshotEntry e : entries) e.freeTexture();
    }

    // ---- 状态管理 ----

    private void updateButtonStates() {
        // The bounds check also disables the buttons if the index no longer points into the list.
        boolean hasSel = selectedIndex >= 0 && selectedIndex < entries.size();
        if (viewBtn != null) viewBtn.field_22763 = hasSel;
        if (deleteBtn != null) deleteBtn.field_22763 = hasSel;
    }

    private String statusMessage = null;
    private long statusMessageUntil = 0;

    private void showStatus(String msg) {
        this.statusMessage = msg;
        // The message stays for 3000 ms from now, and render clears it once the deadline passes.
        this.statusMessageUntil = System.currentTimeMillis() + 3000;
    }
}
