// Stand-in for Forge 47: the item registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    /**
     * Forge names this key Keys.ITEMS instead.
     */
    public static final ResourceKey<Registry<Item>> ITEMS =
            new ResourceKey<>(new ResourceLocation("minecraft", "root"), new ResourceLocation("minecraft", "item"));
}
