package net.minecraft;

/** Stand-in for the game's Mouse: where it is, and its buttons and wheel passed to the open screen. */
public class class_312 {
    private final class_310 client;
    public double x, y;

    public class_312(class_310 client) {
        this.client = client;
    }

    public void onMouseButton(int button) {
        if (client.field_1755 != null) client.field_1755.method_25402(x, y, button);
    }

    public void method_1598(long window, double horizontal, double vertical) {
        if (client.field_1755 != null) client.field_1755.method_25401(x, y, vertical);
    }
}
