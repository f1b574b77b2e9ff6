// Stand-in for Minecraft 1.20.1: the key of an entry in a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
}
