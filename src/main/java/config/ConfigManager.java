/*
 * Lazily loads assets/config.json through the Application held by ActivityStack, so the first
 * getInstance must come after App has registered it. The parsed JsonObject is kept for the life of
 * the process. Each lookup maps one top-level key onto the requested type with Gson.
 */
package config;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import common.ActivityStack;

/**
 * The app's settings, read once from assets/config.json.
 */
public class ConfigManager {
    private static ConfigManager instance;
    private final Gson gson = new Gson();
    private final JsonObject config;

    private ConfigManager() {
        // The charset is set to UTF-8 explicitly, and try-with-resources closes the reader.
        try (Reader reader = new InputStreamReader(ActivityStack.getApplication().getAssets().open("config.json"), StandardCharsets.UTF_8)) {
            config = gson.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            // A missing or unreadable file fails this call; instance stays null, so the next
            // getInstance tries again.
            throw new IllegalStateException(e);
        }
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * The value stored under the key mapped onto type, or defaultValue when the key is absent.
     */
    public <T> T getConfig(String key, Class<T> type, T defaultValue) {
        // The key is a single top-level name; a dotted key such as config.index.missing is not
        // read as a path.
        JsonElement value = config.get(key);
        // A key that is present but holds JSON null gives null here, not defaultValue.
        return value == null ? defaultValue : gson.fromJson(value, type);
    }
}
