// Stand-in for Minecraft 1.20.1: the server's level, recording the particles sent to players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record Sent(ParticleOptions type, double x, double y, double z, int count) { }

    public final List<Sent> particles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    /**
     * Returns count; the game returns how many players received the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        particles.add(new Sent(type, x, y, z, count));
        return count;
    }
}
