// Stand-in for Minecraft 1.20.1 with Forge 47: an item.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    public int maxDamage;

    /**
     * Ignores the properties, from which Minecraft takes durability and stack size.
     */
    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() { return this; }

    public ItemStack m_7968_() { return new ItemStack(this); }

    /** Forge's hook, asked before a player's attack lands: true cancels the attack. */
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity target) { return false; }

    /** Called after a block is broken with this item. */
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }

    public static class Properties {
        public boolean fireResistant;

        public Properties m_41486_() {
            fireResistant = true;
            return this;
        }
    }
}
