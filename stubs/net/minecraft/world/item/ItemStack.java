// Stand-in for Minecraft 1.20.1: a stack of one item, with its damage.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    /**
     * Here EMPTY holds a fresh Item; Minecraft's empty stack reports air.
     */
    public static final ItemStack EMPTY = new ItemStack(new Item(new Item.Properties()));

    private final Item item;
    public int damage;

    public ItemStack(ItemLike item) {
        this.item = item.m_5456_();
    }

    public Item m_41720_() { return item; }
    public boolean m_150930_(Item other) { return item == other; }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        damage += amount;
        if (damage >= item.maxDamage) onBroken.accept(entity);
    }
}
