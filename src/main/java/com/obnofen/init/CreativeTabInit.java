/*
 * Registers the mod's own creative tab, which lists only the nature axe, and also adds the axe to
 * the vanilla tab f_256797_ when that tab's contents are built. Because the class is subscribed to
 * the mod event bus, the static buildContents method is called for each tab as it is filled.
 */
package com.obnofen.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "obnofen", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabInit {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "obnofen");

    /**
     * The suppliers delay reading ItemInit.AXE_OF_NATURE until the tab is built, because calling
     * get() on a RegistryObject before items are registered fails.
     */
    public static final RegistryObject<CreativeModeTab> AXE_OF_NATURE_TAB = CREATIVE_MODE_TABS.register("obnofen_tab",
            () -> CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.f_256797_)
                    .m_257941_(Component.m_237115_("itemGroup.obnofen"))
                    .m_257737_(() -> ItemInit.AXE_OF_NATURE.get().m_7968_())
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ItemInit.AXE_OF_NATURE.get());
                    })
                    .m_257652_());

    // Acrescenta o item na aba Combat
    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        // This is the same key passed to withTabsBefore, so the axe shows up in that tab as well
        // as in obnofen_tab.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(ItemInit.AXE_OF_NATURE);
        }
    }
}
