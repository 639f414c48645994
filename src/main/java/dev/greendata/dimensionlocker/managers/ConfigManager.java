/*
 * Loads and saves one JSON config file whose shape is defined by a Codec, with subclasses
 * supplying the file, codec and default value. load writes the default on first run and falls back
 * to it on any read, parse or decode failure, so it always returns some value. save encodes
 * through the same codec and pretty-prints the result with Gson.
 */
package dev.greendata.dimensionlocker.managers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public abstract class ConfigManager<T> {
    private static final Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().create();

    protected final File file;
    protected final Codec<T> codec;
    protected final T defaultConfig;

    protected ConfigManager(File file, Codec<T> codec, T defaultConfig) {
        this.file = file;
        this.codec = codec;
        this.defaultConfig = defaultConfig;
    }

    public T load() {
        if (!file.exists()) {
            // The first run creates the file from the defaults, so later runs read it back.
            save(defaultConfig);
            return defaultConfig;
        }

        try (FileReader reader = new FileReader(file)) {
            JsonElement json = JsonParser.parseReader(reader);
            // result() is empty when decoding fails, which selects the default instead of
            // throwing.
            return codec.parse(JsonOps.INSTANCE, json)
                    .result()
                    .orElseGet(() -> {
                        System.err.println("Failed to parse config. Using default.");
                        return defaultConfig;
                    });
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return defaultConfig;
        }
    }

    public void save(T config) {
        // Only the relative config directory is created here; the writer relies on the file's
        // parent already existing.
        File configFolder = new File("config");
        if (!configFolder.exists()) {
            configFolder.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file)) {
            JsonElement json = codec.encodeStart(JsonOps.INSTANCE, config)
                    .result()
                    .orElseGet(() -> {
                        System.err.println("Failed to encode config. Using default fallback.");
                        // An encoding failure writes an empty object, so the next load passes {}
                        // to the codec.
                        return new JsonObject();
                    });
            PRETTY_GSON.toJson(json, writer);
        } catch (IOException e) {
            // Write errors are only printed; the caller is not told that saving failed.
            e.printStackTrace();
        }
    }
}
