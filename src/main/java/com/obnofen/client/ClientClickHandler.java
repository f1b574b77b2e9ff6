package com.obnofen.client;

import com.obnofen.init.ItemInit;
import com.obnofen.network.ClientGrabPacket;
import com.obnofen.network.ClientSlashPacket;
import com.obnofen.network.ClientWhirlwindCache;
import com.obnofen.network.NetworkHandler;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Intercepts client-side left-click events and redirects them to the server
 * via our custom packets instead of vanilla attack handling.
 */
@Mod.EventBusSubscriber(modid = "obnofen", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientClickHandler {

    /**
     * Runs on the client only, so the server never sees the vanilla attack for the axe; each click
     * becomes exactly one grab or slash packet.
     */
    @SubscribeEvent
    public static void onLeftClick(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack()) return;

        Minecraft mc = Minecraft.m_91087_();
        // Player and level are null outside a loaded world, such as on the title screen.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        if (mc.f_91074_.m_21205_().m_41720_() != ItemInit.AXE_OF_NATURE.get()) return;

        // Cancel vanilla attack
        event.setCanceled(true);

        // The whirlwind state is taken from the client-side cache, so which packet is sent depends
        // on what the client last heard.
        if (ClientWhirlwindCache.isActive(mc.f_91074_)) {
            // Send grab packet
            NetworkHandler.CHANNEL.sendToServer(new ClientGrabPacket());
        } else {
            // Send slash packet
            NetworkHandler.CHANNEL.sendToServer(new ClientSlashPacket());
        }
    }
}
