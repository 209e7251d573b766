package net.minecraft;

/** Stand-in for the game's Identifier: namespace:path. */
public record class_2960(String namespace, String path) {
    public static class_2960 method_43902(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
