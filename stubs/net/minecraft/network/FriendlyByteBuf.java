// Stand-in for Minecraft 1.20.1: the packet buffer, over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

/**
 * Unlike the game's class, which extends netty's ByteBuf, this stub only wraps one and offers just
 * these methods.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }

    public ByteBuf writeBoolean(boolean value) { return source.writeBoolean(value); }
    public boolean readBoolean() { return source.readBoolean(); }
    public ByteBuf writeInt(int value) { return source.writeInt(value); }
    public int readInt() { return source.readInt(); }
    public ByteBuf writeByte(int value) { return source.writeByte(value); }
    public byte readByte() { return source.readByte(); }
}
