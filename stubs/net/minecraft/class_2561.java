package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.Knot;

/** Stand-in for the game's Text: a literal string, or a key translated by the en_us.json of each namespace. */
public class class_2561 {
    private static Map<String, String> language;
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public static class_2561 method_30163(String string) {
        return new class_2561(string);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(language().getOrDefault(key, key));
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(String.format(language().getOrDefault(key, key), args));
    }

    public String getString() {
        return string;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            read("minecraft");
            Knot.mods().forEach(mod -> read(mod.get("id").getAsString()));
        }
        return language;
    }

    private static void read(String namespace) {
        try (InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
