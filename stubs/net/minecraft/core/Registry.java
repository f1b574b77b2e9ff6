// Stand-in for Minecraft 1.20.1: the registries, as maps from id to entry filled at registration.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private static final Map<ResourceKey<?>, Map<ResourceLocation, Object>> ALL = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Map<ResourceLocation, T> entries(ResourceKey<? extends Registry<T>> key) {
        return (Map<ResourceLocation, T>) ALL.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }
}
