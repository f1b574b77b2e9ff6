// Stand-in for Minecraft 1.20.1: records what the HUD draws instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** Each fill as {x1, y1, x2, y2, colour}. */
    public final List<int[]> fills = new ArrayList<>();
    public final List<String> strings = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        fills.add(new int[] { x1, y1, x2, y2, colour });
    }

    /**
     * Returns x unchanged; Minecraft returns where the drawn text ends.
     */
    public int m_280430_(Font font, Component text, int x, int y, int colour) {
        strings.add(text.getString());
        return x;
    }
}
