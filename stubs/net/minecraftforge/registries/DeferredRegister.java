// Stand-in for Forge 47: entries made when the mod bus posts RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final String namespace;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // Repeated names are kept here; Forge rejects them.
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(namespace, name));
        entries.put(object, supplier);
        return object;
    }

    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        // Every RegisterEvent runs every supplier here; Forge runs them only for the matching
        // registry's event.
        bus.addListener(RegisterEvent.class, event -> entries.forEach((object, supplier) -> {
            T value = supplier.get();
            ((RegistryObject<T>) object).value = value;
            Registry.entries(registry).put(object.id, value);
        }));
    }
}
