/*
 * A server-to-client message that carries one player's whirlwind active flag and charge. Its
 * fields are written as UUID, boolean, int and read back in that same order. On receipt, the
 * update is queued for the main thread and applied to ClientWhirlwindCache only on the client
 * dist.
 */
package com.obnofen.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → Client: sincroniza estado de whirlwind (ativo, carga).
 * Usa DistExecutor para acesso client-side seguro.
 */
public class WhirlwindSyncPacket {

    private final UUID playerId;
    private final boolean active;
    private final int charge;

    public WhirlwindSyncPacket(UUID playerId, boolean active, int charge) {
        this.playerId = playerId;
        this.active = active;
        this.charge = charge;
    }

    public static void encode(WhirlwindSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.writeBoolean(msg.active);
        buf.writeInt(msg.charge);
    }

    public static WhirlwindSyncPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the reads match the write order in encode.
        return new WhirlwindSyncPacket(buf.m_130259_(), buf.readBoolean(), buf.readInt());
    }

    public static void handle(WhirlwindSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the cache update off the network thread, and unsafeRunWhenOn keeps
        // client-only classes from loading on a dedicated server.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                    Minecraft mc = Minecraft.m_91087_();
                    Player player = mc.f_91073_.m_46003_(msg.playerId);
                    // If no player with that UUID is found through f_91073_, the update is dropped
                    // without an error.
                    if (player != null) {
                        ClientWhirlwindCache.setActive(player, msg.active);
                        ClientWhirlwindCache.setCharge(player, msg.charge);
                    }
                })
        );
        ctx.get().setPacketHandled(true);
    }
}
