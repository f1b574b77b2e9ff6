// Stand-in for Minecraft 1.20.1: translatable text, resolved through the loaded lang file.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    /** Filled by the host from the mod's en_us.json; a missing key shows as the key. */
    public static final Map<String, String> LANG = new HashMap<>();

    public final String key;
    private final Object[] args;
    public ChatFormatting style;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

    public Component m_130940_(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public String getString() { return String.format(LANG.getOrDefault(key, key), args); }
}
