/*
 * Checks what loading the mod leaves behind: the axe in the item registry, its creative tab and
 * the tabs that list it, and the network channel with its three message types.
 */
package com.obnofen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnofen.init.ItemInit;
import com.obnofen.item.NatureAxeItem;
import com.obnofen.network.ClientGrabPacket;
import com.obnofen.network.ClientSlashPacket;
import com.obnofen.network.NetworkHandler;
import com.obnofen.network.WhirlwindSyncPacket;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Host;

class LoadTest extends ModTest {

    @Test
    void loadRegistersAxeTabsAndChannel() {
        // Looks the axe up by its id in the item registry's map, which registration fills, and
        // requires ItemInit.AXE_OF_NATURE to resolve to that same instance.
        Item axe = Registry.entries(ForgeRegistries.ITEMS).get(new ResourceLocation("obnofen", "axe_of_nature"));
        assertInstanceOf(NatureAxeItem.class, axe);
        assertSame(axe, ItemInit.AXE_OF_NATURE.get());
        assertEquals(3561, axe.maxDamage);
        assertTrue(((NatureAxeItem) axe).tier.m_6282_().test(new ItemStack(Items.f_42616_)));

        ResourceLocation tabId = new ResourceLocation("obnofen", "obnofen_tab");
        // The tab's title resolves through the lang map to "Obnofen", its icon is an axe stack,
        // and it is placed after CreativeModeTabs.f_256797_.
        CreativeModeTab tab = Registry.entries(Registries.f_279569_).get(tabId);
        assertEquals("Obnofen", tab.title.getString());
        assertSame(axe, tab.icon.get().m_41720_());
        assertEquals(List.of(CreativeModeTabs.f_256797_), tab.tabsBefore);
        // The mod's own tab holds only the axe, and the axe is also added to the contents of the
        // f_256797_ tab.
        assertEquals(List.of(axe), Host.tabContents.get(tabId).stream().map(ItemStack::m_41720_).toList());
        assertTrue(Host.tabContents.get(CreativeModeTabs.f_256797_.location()).stream().anyMatch(s -> s.m_150930_(axe)));

        assertEquals("obnofen:main", NetworkHandler.CHANNEL.name.toString());
        assertEquals("1", NetworkHandler.CHANNEL.version);
        // The list is compared in order, so registering the three message types in any other order
        // fails here.
        assertEquals(List.of(ClientSlashPacket.class, WhirlwindSyncPacket.class, ClientGrabPacket.class),
                NetworkHandler.CHANNEL.messages.values().stream().map(SimpleChannel.Message::type).toList());
    }
}
