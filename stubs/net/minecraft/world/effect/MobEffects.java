// Stand-in for Minecraft 1.20.1: slowness and weakness.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect();
    public static final MobEffect f_19613_ = new MobEffect();
}
