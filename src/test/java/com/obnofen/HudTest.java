/*
 * Checks that the HUD draws the charge bar and its label from the client's synced charge only
 * while the whirlwind is active.
 */
package com.obnofen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.Test;

import standin.Host;

class HudTest extends ModTest {

    @Test
    void barShowsSyncedChargeWhileActive() {
        rightClick(player);
        ticks(40);
        GuiGraphics hud = Host.renderHud();
        assertEquals(2, hud.fills.size());
        // The bar is 182 wide; at charge 34 after 40 ticks the fill ends at 122 + (int)(0.34 ×
        // 182) = 122 + 61 = 183.
        assertArrayEquals(new int[] { 122, 210, 304, 215, 0xAA000000 }, hud.fills.get(0));
        assertArrayEquals(new int[] { 122, 210, 122 + (int) (0.34 * 182), 215, 0xFF44FE44 }, hud.fills.get(1));
        assertEquals(List.of("Whirlwind charge: 34%"), hud.strings);

        rightClick(player);
        hud = Host.renderHud();
        assertTrue(hud.fills.isEmpty() && hud.strings.isEmpty());
    }
}
