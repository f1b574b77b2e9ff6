// Stand-in for Forge 47: a channel over a loopback; each message is encoded with its id into a
// netty buffer, decoded and handed to the other side's handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import standin.Host;

public class SimpleChannel {
    public record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                             Function<FriendlyByteBuf, M> decoder,
                             BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { }

    public final ResourceLocation name;
    public final String version;
    public final Map<Integer, Message<?>> messages = new TreeMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(id, new Message<>(type, encoder, decoder, handler));
    }

    /** From the client's player to its player on the server. */
    public <M> void sendToServer(M message) {
        deliver(message, (ServerPlayer) Host.server.m_46003_(Minecraft.m_91087_().f_91074_.m_20148_()));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Target ignored; handled with a null sender, where Forge sends only to the target's
        // connections.
        deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object message, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        messages.forEach((id, m) -> {
            if (m.type() != message.getClass()) return;
            buf.writeByte(id);
            ((Message<Object>) m).encoder().accept(message, buf);
        });
        Message<Object> received = (Message<Object>) messages.get((int) buf.readByte());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs within this send call; Forge decodes and handles on the receiving
        // side's network thread later.
        received.handler().accept(received.decoder().apply(buf), () -> context);
    }
}
