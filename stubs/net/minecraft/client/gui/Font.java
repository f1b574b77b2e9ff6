// Stand-in for Minecraft 1.20.1: the HUD font; nothing is rendered.
package net.minecraft.client.gui;

public class Font {
}
