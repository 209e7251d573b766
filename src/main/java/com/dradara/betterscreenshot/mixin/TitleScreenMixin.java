/*
 * Hooks the end of class_442's init and looks for the button whose label equals the translated
 * "menu.online" text. When found, a 20 by 20 button opening ScreenshotManagerScreen is placed just
 * left of it; otherwise nothing is added.
 */
package com.dradara.betterscreenshot.mixin;

import com.dradara.betterscreenshot.gui.ScreenshotManagerScreen;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_442.class)
public class TitleScreenMixin {

    @Inject(method = "init()V", at = @At("RETURN"))
    private void addScreenshotLaunchButton(CallbackInfo ci) {
        class_442 screen = (class_442) (Object) this;
        ScreenAccessor acc = (ScreenAccessor) this;
        class_310 client = class_310.method_1551();

        // Find the button labelled with "menu.online"
        String targetText = class_2561.method_43471("menu.online").getString();
        class_4185 realmsBtn = null;
        // Iterates over a copy of the element list rather than the live one.
        for (var child : List.copyOf(screen.method_25396())) {
            if (child instanceof class_4185 b && b.method_25369().getString().equals(targetText)) {
                realmsBtn = b;
                break;
            }
        }
        if (realmsBtn == null) return;

        int btnX = realmsBtn.method_46426();
        int btnY = realmsBtn.method_46427();
        int btnH = realmsBtn.method_25364();

        int size = 20;
        int gap = 2;
        // The new button sits gap pixels left of the found one and is centred on it vertically:
        // with btnX 100, btnY 50 and btnH 20, x is 100 - 20 - 2 = 78 and y is 50; a 24-high button
        // would give y 52.
        int x = btnX - size - gap;
        int y = btnY + (btnH - size) / 2;

        // The label is a literal string via method_43470, not a translation key like the other
        // buttons.
        class_4185 launchBtn = class_4185.method_46430(class_2561.method_43470("\ud83d\udcf7"), b -> {
            client.method_1507(new ScreenshotManagerScreen(screen));
        }).method_46434(x, y, size, size).method_46431();
        acc.invokeAddDrawableChild(launchBtn);
    }
}
