package net.minecraft;

/** Stand-in for the game's GameOptions: the screenshot key, F2. */
public class class_315 {
    public final class_304 field_1886 = new class_304("key.screenshot", 291, "key.categories.misc");
}
