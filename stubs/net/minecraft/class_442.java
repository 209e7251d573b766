package net.minecraft;

/** Stand-in for the game's TitleScreen: Singleplayer enters the stand-in world, Minecraft Realms, Quit Game. */
public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43471("narrator.screen.title"));
    }

    @Override
    protected void method_25426() {
        int y = field_22790 / 4 + 48;
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.singleplayer"), b -> field_22787.joinWorld())
                .method_46434(field_22789 / 2 - 100, y, 200, 20).method_46431());
        // Only Singleplayer, Realms and Quit are made, and Realms does nothing here, unlike the
        // game's title screen.
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.online"), b -> { })
                .method_46434(field_22789 / 2 - 100, y + 48, 200, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.quit"), b -> field_22787.method_1592())
                .method_46434(field_22789 / 2 + 2, y + 84, 98, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
