package com.obnofen.network;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * Cache client-side do estado do whirlwind.
 * Atualizado via WhirlwindSyncPacket.
 */
public class ClientWhirlwindCache {

    /**
     * Keys are Player objects, not UUIDs, so a respawned or re-created player entity starts with
     * no state until the next sync. The keys are weak, so players of a left world or an old life
     * are dropped with their level.
     */
    private static final Map<Player, Boolean> activeMap = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Player, Integer> chargeMap = Collections.synchronizedMap(new WeakHashMap<>());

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
