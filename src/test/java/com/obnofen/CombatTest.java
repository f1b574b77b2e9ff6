/*
 * Tests combat while the whirlwind is active: damage reduction and arrow blocking that grow with
 * charge, and clashes in which two axe holders' charges decide which whirlwinds end.
 */
package com.obnofen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnofen.init.ItemInit;
import com.obnofen.whirlwind.WhirlwindManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.Host;

class CombatTest extends ModTest {

    @Test
    void defenceReducesDamageAndBlocksProjectilesByCharge() {
        LivingEntity attacker = mob(10);
        DamageSource arrow = new DamageSource(new Projectile(Host.server));
        player.m_6469_(new DamageSource(attacker), 5);
        assertEquals(15, player.health, 1e-4, "inactive: full damage");

        player.health = 20;
        rightClick(player);
        // Just after activation the charge is 0, so all ten 1-point arrows land: 20 − 10 = 10.
        for (int i = 0; i < 10; i++) player.m_6469_(arrow, 1);
        assertEquals(10, player.health, 1e-4, "charge 0 never blocks");

        player.health = 20;
        // Forty ticks give charge 34, so a 10-point hit is cut by 0.8 × 0.34 = 27.2% and leaves 20
        // − 7.28 = 12.72.
        ticks(40);
        player.m_6469_(new DamageSource(attacker), 10);
        assertEquals(20 - 10 * (1 - 0.8f * 0.34f), player.health, 1e-4);

        WhirlwindManager.get(player).setCharge(100);
        float before = player.health;
        // With charge set to 100, ten 10-point arrows leave health unchanged, so blocking is
        // certain rather than likely.
        for (int i = 0; i < 10; i++) player.m_6469_(arrow, 10);
        assertEquals(before, player.health, "charge 100 always blocks");
    }

    @Test
    void clashHigherBreaksLowerIsToldEqualDisperses() {
        ServerPlayer other = new ServerPlayer(Host.server);
        other.mainHand = new ItemStack(ItemInit.AXE_OF_NATURE.get());
        other.pos = new Vec3(0, 0, 10);
        // Both players activate together and charge for 20 ticks each, so their charges are equal;
        // the hit disperses both whirlwinds and is cancelled.
        rightClick(player);
        rightClick(other);
        ticks(20);
        Host.attack(player, other);
        assertEquals(20, other.health, "the attack is cancelled");
        assertFalse(WhirlwindManager.isActive(player));
        assertFalse(WhirlwindManager.isActive(other));
        assertEquals("The whirlwinds dispersed each other.", lastMessage(player));
        assertEquals("The whirlwinds dispersed each other.", lastMessage(other));

        // The player now has 20 ticks of charge against the other's 0, so the hit breaks only the
        // other's whirlwind.
        rightClick(player);
        ticks(20);
        rightClick(other);
        Host.attack(player, other);
        assertTrue(WhirlwindManager.isActive(player));
        assertFalse(WhirlwindManager.isActive(other));
        assertEquals("Your whirlwind was broken!", lastMessage(other));

        // Reactivated at 0, the other strikes the stronger player: neither whirlwind ends and the
        // player's health stays 20.
        rightClick(other);
        Host.attack(other, player);
        assertTrue(WhirlwindManager.isActive(player));
        assertTrue(WhirlwindManager.isActive(other));
        assertEquals("The enemy's whirlwind is stronger!", lastMessage(other));
        assertEquals(20, player.health);
    }
}
