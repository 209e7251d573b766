/*
 * Holds the camera-mode flags and zoom in one process-wide instance that the tick handler writes
 * and the overlay renderer reads. Entering or leaving camera mode resets zoom to 1.0 and clears
 * both the hidden-overlay and pending-screenshot flags. Zoom is clamped on every set.
 */
package com.dradara.betterscreenshot;

/**
 * 相机模式全局状态管理器（单例）。
 *
 * <p>持有激活、缩放、覆盖层与待截图等状态，供渲染器读取以显示 HUD。
 */
public class CameraState {

    private static final CameraState INSTANCE = new CameraState();

    private boolean active = false;
    private double zoomFactor = 1.0;
    private boolean overlayHidden = false;
    private boolean pendingScreenshot = false;

    public static CameraState getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Unlike enter and exit, this changes only the flag and resets nothing else.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * 进入相机模式并重置状态。
     */
    public void enterCameraMode() {
        this.active = true;
        this.zoomFactor = 1.0;
        this.overlayHidden = false;
        this.pendingScreenshot = false;
    }

    /**
     * 退出相机模式并重置状态。
     */
    public void exitCameraMode() {
        this.active = false;
        this.zoomFactor = 1.0;
        this.overlayHidden = false;
        this.pendingScreenshot = false;
    }

    public double getZoomFactor() {
        return zoomFactor;
    }

    public void setZoomFactor(double zoomFactor) {
        // Clamps to 1.0 through 10.0, so 12.0 becomes 10.0 and 0.5 becomes 1.0.
        this.zoomFactor = Math.max(1.0, Math.min(10.0, zoomFactor));
    }

    /**
     * 根据步长调整缩放倍率，自动将结果对齐到 0.25 的倍数。
     */
    public void addZoom(double delta) {
        // Rounds to the nearest quarter before clamping: 1.0 + 0.3 = 1.3, times 4 is 5.2, which
        // rounds to 5 and gives 1.25.
        setZoomFactor(Math.round((zoomFactor + delta) * 4) / 4.0);
    }

    /**
     * 是否隐藏相机覆盖层（辅助线、缩放倍数）。
     */
    public boolean isOverlayHidden() {
        return overlayHidden;
    }

    public void setOverlayHidden(boolean overlayHidden) {
        this.overlayHidden = overlayHidden;
    }

    /**
     * 是否处于待截图状态。
     */
    public boolean isPendingScreenshot() {
        return pendingScreenshot;
    }

    public void setPendingScreenshot(boolean pendingScreenshot) {
        this.pendingScreenshot = pendingScreenshot;
    }
}
