package com.obnofen.network;

import com.obnofen.init.ItemInit;
import com.obnofen.whirlwind.WhirlwindManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → Server: a left click with the axe while the whirlwind is active; the server tries a
 * grab. Carries no data.
 */
public class ClientGrabPacket {

    public ClientGrabPacket() {
    }

    public static void encode(ClientGrabPacket msg, FriendlyByteBuf buf) {
    }

    public static ClientGrabPacket decode(FriendlyByteBuf buf) {
        return new ClientGrabPacket();
    }

    public static void handle(ClientGrabPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Packets arrive off the main thread, so the checks and the grab run later on the server
        // thread, where player and whirlwind state can be read.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;
            // The held item and the active whirlwind are checked again on the server; a packet
            // arriving without both does nothing.
            if (sender.m_21205_().m_41720_() == ItemInit.AXE_OF_NATURE.get() && WhirlwindManager.isActive(sender)) {
                WhirlwindManager.onGrabInput(sender);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
