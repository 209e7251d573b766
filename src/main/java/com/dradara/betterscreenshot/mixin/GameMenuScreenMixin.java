/*
 * Hooks the end of class_433's initWidgets to put a confirming exit button in place of the
 * existing one and to add a button that opens ScreenshotManagerScreen. The exit button is found by
 * its translated label, and its position and size are read. It is then removed through
 * ScreenAccessor, and a replacement with the same label and bounds is added. The replacement keeps
 * the old button so the dialog can later fire that button's own press action.
 */
package com.dradara.betterscreenshot.mixin;

import com.dradara.betterscreenshot.gui.ScreenshotManagerScreen;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_433;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_433.class)
public class GameMenuScreenMixin {

    @Inject(method = "initWidgets()V", at = @At("RETURN"))
    private void modifyGameMenu(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not declared as a subtype
        // of class_433; at runtime this is the screen being built.
        class_433 screen = (class_433) (Object) this;
        ScreenAccessor acc = (ScreenAccessor) screen;

        // Find the original quit button and replace it with one that asks for confirmation
        class_4185 oldQuitBtn = null;
        // Matches on the translated exit label ("menu.returnToMenu" in singleplayer, else
        // "menu.disconnect"), not position. If no button has that label, nothing is replaced.
        for (int i = 0; i < screen.method_25396().size(); i++) {
            if (screen.method_25396().get(i) instanceof class_4185 btn
                    && (btn.method_25369().getString().equals(class_2561.method_43471("menu.returnToMenu").getString())
                    || btn.method_25369().getString().equals(class_2561.method_43471("menu.disconnect").getString()))) {
                oldQuitBtn = btn;
                break;
            }
        }

        if (oldQuitBtn != null) {
            int x = oldQuitBtn.method_46426();
            int y = oldQuitBtn.method_46427();
            int w = oldQuitBtn.method_25368();
            int h = oldQuitBtn.method_25364();
            screen.method_25396().remove(oldQuitBtn);
            acc.invokeRemove(oldQuitBtn);

            // oldQuitBtn is reassigned in the loop, so it is not effectively final; this copy is
            // what the lambda below captures.
            class_4185 exitBtn = oldQuitBtn;
            class_4185 confirmBtn = class_4185.method_46430(oldQuitBtn.method_25369(),
                            btn -> showConfirmQuit(screen, exitBtn))
                    .method_46434(x, y, w, h)
                    .method_46431();
            acc.invokeAddDrawableChild(confirmBtn);
        }

        // Add "Screenshot Manager" button
        int quitY = screen.field_22790 / 4 + 120 - 16;
        int btnY = quitY + 28;
        int centerX = screen.field_22789 / 2;

        class_4185 screenshotManagerButton = class_4185.method_46430(
                class_2561.method_43471("gui.betterscreenshot.ingame_menu_button"),
                button -> class_310.method_1551().method_1507(new ScreenshotManagerScreen(screen))
        ).method_46434(centerX - 102, btnY, 204, 20).method_46431();

        acc.invokeAddDrawableChild(screenshotManagerButton);
    }

    private static void showConfirmQuit(class_433 screen, class_4185 exitBtn) {
        class_310 client = class_310.method_1551();
        // The callback either fires the saved old button or puts this same menu instance back, so
        // declining returns to the menu rather than leaving the game.
        client.method_1507(new class_410(
                confirmed -> {
                    if (confirmed) {
                        // The menu's own exit action runs, as the old button would have.
                        exitBtn.method_25306();
                    } else {
                        client.method_1507(screen);
                    }
                },
                class_2561.method_43471("gui.betterscreenshot.confirm_quit_title"),
                class_2561.method_43471("gui.betterscreenshot.confirm_quit_message")
        ));
    }
}
