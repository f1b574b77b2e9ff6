package com.obnofen;

import com.obnofen.init.CreativeTabInit;
import com.obnofen.init.ItemInit;
import com.obnofen.network.NetworkHandler;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: attaches the item and tab registers to the mod event bus and registers the
 * packets.
 */
@Mod("obnofen")
public class ObnofenMod {

    /**
     * The item and tab registers must be attached to the mod bus here, while the mod is
     * constructed, so their entries exist when Forge fires the registry events.
     */
    public ObnofenMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ItemInit.ITEMS.register(modBus);
        CreativeTabInit.CREATIVE_MODE_TABS.register(modBus);
        NetworkHandler.register();
    }
}
