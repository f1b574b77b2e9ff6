package com.obnofen.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Sets up the mod's one network channel and its three message types.
 */
public class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both the client and server predicates accept only the exact string "1", so a peer that
     * reports any other version is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("obnofen", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Message ids are handed out in order as 0, 1 and 2, so both sides must register the same
        // classes in this same order for the ids to match.
        int id = 0;
        CHANNEL.registerMessage(id++,
                ClientSlashPacket.class,
                ClientSlashPacket::encode,
                ClientSlashPacket::decode,
                ClientSlashPacket::handle);

        CHANNEL.registerMessage(id++,
                WhirlwindSyncPacket.class,
                WhirlwindSyncPacket::encode,
                WhirlwindSyncPacket::decode,
                WhirlwindSyncPacket::handle);

        CHANNEL.registerMessage(id++,
                ClientGrabPacket.class,
                ClientGrabPacket::encode,
                ClientGrabPacket::decode,
                ClientGrabPacket::handle);
    }
}
