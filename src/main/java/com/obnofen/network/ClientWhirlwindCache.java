package com.obnofen.network;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * Cache client-side do estado do whirlwind.
 * Atualizado via WhirlwindSyncPacket.
 */
public class ClientWhirlwindCache {

    /**
     * Keys are Player objects, not UUIDs, so a respawned or re-created player entity starts with
     * no state until the next sync.
     */
    private static final ConcurrentHashMap<Player, Boolean> activeMap = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Player, Integer> chargeMap = new ConcurrentHashMap<>();

    public static boolean isActive(Player player) {
        return activeMap.getOrDefault(player, false);
    }

    public static int getCharge(Player player) {
        return chargeMap.getOrDefault(player, 0);
    }

    /**
     * Inactive players are removed rather than stored as false, which keeps the map limited to
     * active players.
     */
    public static void setActive(Player player, boolean active) {
        if (active) activeMap.put(player, true);
        else activeMap.remove(player);
    }

    /**
     * Charge entries are never removed, so the last value stays after the whirlwind ends.
     */
    public static void setCharge(Player player, int charge) {
        chargeMap.put(player, charge);
    }
}
