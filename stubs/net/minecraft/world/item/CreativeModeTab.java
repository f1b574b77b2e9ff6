// Stand-in for Minecraft 1.20.1 with Forge 47: a creative tab, whose contents the host builds.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public Component title;
    public Supplier<ItemStack> icon;
    public DisplayItemsGenerator displayItems = (parameters, output) -> { };
    public final List<ResourceKey<CreativeModeTab>> tabsBefore = new ArrayList<>();

    public static Builder builder() { return new Builder(); }

    public interface Output {
        void m_246326_(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class ItemDisplayParameters {
    }

    public static class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            // Keys are only kept in tabsBefore here; Forge uses them to sort this tab after the
            // named tabs.
            tab.tabsBefore.addAll(List.of(tabs));
            return this;
        }

        public Builder m_257941_(Component title) {
            tab.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            tab.icon = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator displayItems) {
            tab.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab m_257652_() { return tab; }
    }
}
