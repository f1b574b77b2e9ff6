/*
 * Draws a charge bar with a green label near the bottom centre of the screen after each GUI
 * render. It only draws while ClientWhirlwindCache reports the whirlwind active for mc.f_91074_.
 * The cached charge sets both the filled width and the number passed into the translated label.
 */
package com.obnofen.client;

import com.obnofen.network.ClientWhirlwindCache;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * HUD overlay showing the player's Whirlwind charge level while active.
 */
@Mod.EventBusSubscriber(modid = "obnofen", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WhirlwindOverlay {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        if (!ClientWhirlwindCache.isActive(mc.f_91074_)) return;

        int charge = ClientWhirlwindCache.getCharge(mc.f_91074_);

        int screenWidth  = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();

        int barWidth  = 182;
        int barHeight = 5;
        // Centres the 182-pixel bar: on a 400-wide screen x = (400 - 182) / 2 = 109, and integer
        // division drops any half pixel.
        int x = (screenWidth - barWidth) / 2;
        int y = screenHeight - 30;

        GuiGraphics gui = event.getGuiGraphics();

        // Background
        gui.m_280509_(x, y, x + barWidth, y + barHeight, 0xAA000000);

        // Charge fill, proportional to charge (0-100)
        int fill = (int) ((charge / 100.0) * barWidth);
        int color = 0xFF44FE44; // green
        // The fill width scales with charge out of 100, so a charge of 50 gives (int)(0.5 * 182) =
        // 91 pixels, drawn over the left part of the background.
        gui.m_280509_(x, y, x + fill, y + barHeight, color);

        // Label
        gui.m_280430_(mc.f_91062_,
            Component.m_237110_("hud.obnofen.whirlwind_charge", charge)
                .m_130940_(ChatFormatting.GREEN),
            x + barWidth / 2 - 30, y - 10, 0xFFFFFF);
    }
}
