package project.studio.manametalmod.asm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the coremod's settings, "config/manametalmod.ini", before its transformers are named: one
 * "key=value" per line; blank lines, "#" or ";" comments and "[section]" headers are skipped. A
 * missing file leaves no settings.
 */
public final class IniConfigReader {
    private static final Map<String, String> VALUES = new HashMap<String, String>();

    private IniConfigReader() {
    }

    public static void init() {
        VALUES.clear();
        File file = new File("config", "manametalmod.ini");
        if (!file.isFile()) {
            return;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try {
                for (String line; (line = reader.readLine()) != null;) {
                    line = line.trim();
                    int equals = line.indexOf('=');
                    if (line.isEmpty() || line.startsWith("#") || line.startsWith(";") || line.startsWith("[") || equals < 0) {
                        continue;
                    }
                    VALUES.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            System.err.println("[M3ASM] Cannot read " + file + ": " + e);
        }
    }

    /** The setting under the key, or the fallback when it is not set. */
    public static String get(String key, String fallback) {
        String value = VALUES.get(key);
        return value != null ? value : fallback;
    }
}
