// Stand-in for Forge 47: who a packet goes to; in single player that is the one client.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>();

    /**
     * Ignores the entity, unlike Forge.
     */
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(); }

    public static class PacketTarget {
    }
}
