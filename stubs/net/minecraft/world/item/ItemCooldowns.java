// Stand-in for Minecraft 1.20.1: a player's item cooldowns, counted in its ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class ItemCooldowns {
    private final Player owner;
    private final Map<Item, Integer> ends = new HashMap<>();

    public ItemCooldowns(Player owner) {
        this.owner = owner;
    }

    public boolean m_41519_(Item item) { return ends.getOrDefault(item, 0) > owner.f_19797_; }
    public void m_41524_(Item item, int ticks) { ends.put(item, owner.f_19797_ + ticks); }
}
