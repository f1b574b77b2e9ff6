/*
 * Holds one player's mutable whirlwind state: active flag, charge, remaining ticks, grab progress
 * and target, plus tick stamps for charging and passive damage and a ring angle. Every field has a
 * plain getter and setter. Only setCharge does anything beyond storing its value.
 */
package com.obnofen.whirlwind;

import net.minecraft.world.entity.LivingEntity;

/**
 * Dados de Whirlwind por jogador.
 */
public class WhirlwindData {

    private boolean active = false;
    private int charge = 0;
    private int remainingTicks = 0;
    private long lastChargeTick = 0;

    private int grabPhase = 0;
    /**
     * This is a strong reference, so the target entity stays reachable until it is cleared with
     * setGrabbedTarget(null).
     */
    private LivingEntity grabbedTarget = null;
    private int grabStartTick = 0;

    private long lastPassiveDamageTick = 0;
    private double ringRotationDeg = 0.0;

    public boolean isActive() { return active; }
    public void setActive(boolean v) { this.active = v; }

    public int getCharge() { return charge; }
    // Carga limitada ao intervalo 0..100
    public void setCharge(int v) { this.charge = Math.min(100, Math.max(0, v)); }

    public int getRemainingTicks() { return remainingTicks; }
    public void setRemainingTicks(int v) { this.remainingTicks = v; }

    public long getLastChargeTick() { return lastChargeTick; }
    public void setLastChargeTick(long v) { this.lastChargeTick = v; }

    public int getGrabPhase() { return grabPhase; }
    public void setGrabPhase(int v) { this.grabPhase = v; }

    public LivingEntity getGrabbedTarget() { return grabbedTarget; }
    public void setGrabbedTarget(LivingEntity v) { this.grabbedTarget = v; }

    public int getGrabStartTick() { return grabStartTick; }
    public void setGrabStartTick(int v) { this.grabStartTick = v; }

    public long getLastPassiveDamageTick() { return lastPassiveDamageTick; }
    public void setLastPassiveDamageTick(long v) { this.lastPassiveDamageTick = v; }

    public double getRingRotationDeg() { return ringRotationDeg; }
    public void setRingRotationDeg(double v) { this.ringRotationDeg = v; }
}
