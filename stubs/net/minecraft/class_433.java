package net.minecraft;

/** Stand-in for the game's GameMenuScreen, the pause menu: Back to Game and Save and Quit to Title. */
public class class_433 extends class_437 {
    public class_433() {
        super(class_2561.method_43471("menu.game"));
    }

    @Override
    protected void method_25426() {
        method_20543();
    }

    /**
     * Only two of the game's pause-menu buttons are made; Options and the game's other buttons are
     * left out.
     */
    private void method_20543() {
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.returnToGame"), b -> field_22787.method_1507(null))
                .method_46434(field_22789 / 2 - 102, field_22790 / 4 + 24 - 16, 204, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.returnToMenu"), b -> field_22787.leaveWorld())
                .method_46434(field_22789 / 2 - 102, field_22790 / 4 + 120 - 16, 204, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 40, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
