// Stand-in for Minecraft 1.20.1: the sounds the mod plays.
package net.minecraft.sounds;

/**
 * These carry no id, unlike the game's registered sounds.
 */
public class SoundEvents {
    public static final SoundEvent f_11736_ = new SoundEvent();
    public static final SoundEvent f_11738_ = new SoundEvent();
    public static final SoundEvent f_12317_ = new SoundEvent();
    public static final SoundEvent f_12318_ = new SoundEvent();
    public static final SoundEvent f_12313_ = new SoundEvent();
    public static final SoundEvent f_11688_ = new SoundEvent();
    public static final SoundEvent f_12346_ = new SoundEvent();
}
