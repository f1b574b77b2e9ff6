package com.obnofen.init;

import com.obnofen.item.NatureAxeItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every item here is registered under the "obnofen" namespace, so the axe's id is
 * obnofen:axe_of_nature.
 */
public class ItemInit {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "obnofen");

    public static final RegistryObject<Item> AXE_OF_NATURE =
            ITEMS.register("axe_of_nature", NatureAxeItem::new);
}
