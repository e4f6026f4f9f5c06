// Stand-in for Minecraft's MutableText (class_5250): a literal or a translation key resolved from
// the assets/<namespace>/lang/en_us.json files on the class path.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;

    private final String content;
    private final boolean literal;
    private final Object[] args;

    class_5250(String content, boolean literal, Object[] args) {
        this.content = content;
        this.literal = literal;
        this.args = args;
    }

    @Override
    public String getString() {
        if (literal) {
            return content;
        }
        String format = language().getOrDefault(content, content);
        Object[] shown = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray();
        // String.format accepts specifiers such as %d, which Minecraft's translation parser
        // rejects because it takes only %s and %%.
        return shown.length == 0 ? format : String.format(format, shown);
    }

    @Override
    public String toString() {
        return getString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                // Language files are found through the id in each fabric.mod.json on the class
                // path, while Minecraft reads them through its resource manager.
                Enumeration<URL> mods = class_5250.class.getClassLoader().getResources("fabric.mod.json");
                load("minecraft");
                while (mods.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        load(new Gson().fromJson(reader, JsonObject.class).get("id").getAsString());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return language;
    }

    private static void load(String namespace) throws IOException {
        URL url = class_5250.class.getClassLoader().getResource("assets/" + namespace + "/lang/en_us.json");
        if (url != null) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                new Gson().fromJson(reader, JsonObject.class).entrySet()
                        .forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
            }
        }
    }
}
