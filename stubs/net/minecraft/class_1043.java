package net.minecraft;

/** Stand-in for the game's NativeImageBackedTexture: a texture that holds one image. */
public class class_1043 implements AutoCloseable {
    private class_1011 image;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    public class_1011 method_4525() {
        return image;
    }

    @Override
    public void close() {
        if (image != null) image.close();
        image = null;
    }
}
