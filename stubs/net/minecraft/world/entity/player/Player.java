// Stand-in for Minecraft 1.20.1: a player, with the chat messages it was sent and its cooldowns.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();
    private final ItemCooldowns cooldowns = new ItemCooldowns(this);

    public Player(Level level) {
        super(level);
    }

    public ItemCooldowns m_36335_() { return cooldowns; }
    public void m_213846_(Component message) { messages.add(message); }
}
