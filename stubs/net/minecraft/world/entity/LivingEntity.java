// Stand-in for Minecraft 1.20.1: a living entity with health, absorption, effects and hands.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import standin.Host;

public class LivingEntity extends Entity {
    public float health = 20.0F;
    public float absorption;
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    public ItemStack mainHand = ItemStack.EMPTY;
    public ItemStack offHand = ItemStack.EMPTY;

    public LivingEntity(Level level) {
        super(level);
    }

    public boolean m_6084_() { return health > 0; }

    /** Posts LivingHurtEvent; what is left is taken from absorption first, then health. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (Host.forgeBus.post(event)) return false;
        float taken = Math.max(0, event.getAmount() - absorption);
        absorption = Math.max(0, absorption - event.getAmount());
        health = Math.max(0, health - taken);
        // Cancelling LivingDeathEvent has no effect here, unlike Forge, where a cancelled death
        // event stops the entity dying.
        if (health == 0) Host.forgeBus.post(new LivingDeathEvent(this));
        return true;
    }

    public void m_7911_(float amount) { absorption = amount; }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public ItemStack m_21205_() { return mainHand; }

    // An empty world has clear line of sight.
    public boolean m_142582_(Entity other) { return other.m_9236_() == m_9236_(); }

    public void m_6674_(InteractionHand hand) { }
}
