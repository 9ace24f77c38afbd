// Stand-in for the game's I18n: texts from the mods' assets/<modid>/lang/en_us.json.
package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, String> TEXTS = new HashMap<>();

    public static void load(ClassLoader loader, String modId) throws Exception {
        try (InputStream in = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (in != null) {
                TEXTS.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType()));
            }
        }
    }

    /**
     * get: the key's text formatted with the arguments, or the key itself when unknown.
     */
    public static String m_118938_(String key, Object... args) {
        String text = TEXTS.get(key);
        // A bad format throws here; the game shows "Format error: " instead.
        return text == null ? key : String.format(text, args);
    }
}
