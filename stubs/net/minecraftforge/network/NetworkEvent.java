// Stand-in for Forge 47: what a packet handler is given.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        public boolean packetHandled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent the packet, on the server; null on the client. */
        public ServerPlayer getSender() { return sender; }

        // The loopback has no network thread, so the work runs at once.
        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean handled) { packetHandled = handled; }
    }
}
