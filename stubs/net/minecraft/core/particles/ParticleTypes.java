// Stand-in for Minecraft 1.20.1: the plain particle types the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123749_ = new ParticleOptions() { };
    public static final ParticleOptions f_123748_ = new ParticleOptions() { };
    public static final ParticleOptions f_123797_ = new ParticleOptions() { };
}
