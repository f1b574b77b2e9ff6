/*
 * Carries a slash request with an empty body: encode writes nothing and decode builds a fresh
 * instance, so every check is left to handle on the server.
 */
package com.obnofen.network;

import com.obnofen.handler.NatureSlashHandler;
import com.obnofen.init.ItemInit;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → Server: a left click with the axe; the server starts the slash. Carries no data.
 */
public class ClientSlashPacket {

    public ClientSlashPacket() {
    }

    public static void encode(ClientSlashPacket msg, FriendlyByteBuf buf) {
    }

    public static ClientSlashPacket decode(FriendlyByteBuf buf) {
        return new ClientSlashPacket();
    }

    public static void handle(ClientSlashPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Gameplay work is queued onto the main thread because handle runs on the network thread,
        // and the packet is marked handled at once.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;
            ItemStack stack = sender.m_21205_();
            // The held item is checked again on the server, so a click sent after switching items
            // does nothing.
            if (stack.m_41720_() == ItemInit.AXE_OF_NATURE.get()) {
                NatureSlashHandler.triggerSlash(sender, stack);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
