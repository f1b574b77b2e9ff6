// Stand-in for Forge 47: posted on the mod bus while a creative tab's contents are built.
package net.minecraftforge.event;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> contents;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, List<ItemStack> contents) {
        this.tabKey = tabKey;
        this.contents = contents;
    }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    /**
     * Forge's accept also marks the stack for both the tab and the search tab.
     */
    public void accept(Supplier<? extends ItemLike> item) { contents.add(new ItemStack(item.get())); }
}
