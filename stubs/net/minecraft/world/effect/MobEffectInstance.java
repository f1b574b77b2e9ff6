// Stand-in for Minecraft 1.20.1: an effect, by its kind (no durations run down).
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final MobEffect effect;

    /**
     * Drops duration and amplifier, which Minecraft keeps.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        this.effect = effect;
    }
}
