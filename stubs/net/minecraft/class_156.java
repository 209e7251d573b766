package net.minecraft;

import java.io.File;
import java.io.IOException;

import org.slf4j.LoggerFactory;

/** Stand-in for the game's Util: the operating system opens a file with the desktop's program for it. */
public class class_156 {
    public static class_158 method_668() {
        return new class_158();
    }

    public static class class_158 {
        public void method_672(File file) {
            String os = System.getProperty("os.name");
            String opener = os.startsWith("Windows") ? "explorer" : os.startsWith("Mac") ? "open" : "xdg-open";
            try {
                new ProcessBuilder(opener, file.getAbsolutePath()).inheritIO().start();
            } catch (IOException e) {
                LoggerFactory.getLogger("Util").error("Couldn't open file {}", file, e);
            }
        }
    }
}
