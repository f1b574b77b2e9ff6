/*
 * Tests the slash that an axe left click starts on the server: which mobs it reaches, its delayed
 * damage and knockback, its cooldown and durability cost, and that it never fires on the client or
 * during the whirlwind. Mining wear and particles are checked last.
 */
package com.obnofen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

import standin.Host;

class SlashTest extends ModTest {

    @Test
    void attackKeySlashesInFrontOnceWithCooldown() {
        // With the player at the origin facing +Z, mobs 2 blocks ahead, 2 behind and 3.5 ahead
        // test both direction and reach.
        LivingEntity front = mob(2);
        LivingEntity behind = mob(-2);
        LivingEntity outOfRange = mob(3.5);

        assertTrue(Host.attackKey(), "the vanilla attack is cancelled");
        // One slash costs 20 durability and plays two sounds at once; its damage lands within the
        // next 6 ticks: 20 − 10 = 10.
        assertEquals(20, player.m_21205_().damage);
        assertEquals(2, Host.server.sounds.size());
        ticks(6);
        assertEquals(10, front.health);
        assertEquals(0.45, front.motion.f_82481_, 1e-6);
        assertEquals(0.18, front.motion.f_82480_, 1e-6);
        assertEquals(20, behind.health);
        assertEquals(20, outOfRange.health);

        // Six ticks after the first slash the cooldown is still running, so this click does
        // neither damage nor wear.
        Host.attackKey();
        ticks(6);
        assertEquals(20, player.m_21205_().damage, "a click within the cooldown costs nothing");
        assertEquals(10, front.health);

        // Fifteen ticks after the first slash another one goes through, costing 20 more and taking
        // the mob from 10 to 0.
        ticks(3);
        Host.attackKey();
        ticks(6);
        assertEquals(40, player.m_21205_().damage);
        assertEquals(0, front.health);
    }

    @Test
    void serverLeftClicksSlash() {
        Host.forgeBus.post(new PlayerInteractEvent.LeftClickEmpty(player));
        assertEquals(20, player.m_21205_().damage);
        ticks(15);
        Host.forgeBus.post(new PlayerInteractEvent.LeftClickBlock(player));
        assertEquals(40, player.m_21205_().damage);
        Host.forgeBus.post(new PlayerInteractEvent.LeftClickEmpty(client()));
        assertEquals(0, client().m_21205_().damage, "the client never slashes by itself");
    }

    @Test
    void axeHitCancelsMeleeAndSlashesOnServerOnly() {
        LivingEntity target = mob(2);
        // The hit starts a slash in place of vanilla melee, so the target is unharmed until the
        // slash lands 6 ticks later.
        Host.attack(player, target);
        assertEquals(20, target.health, "no vanilla melee");
        assertEquals(20, player.m_21205_().damage);
        ticks(6);
        assertEquals(10, target.health);

        LivingEntity clientTarget = new LivingEntity(client().m_9236_());
        Host.attack(client(), clientTarget);
        assertEquals(20, clientTarget.health);
        assertEquals(0, client().m_21205_().damage);

        ticks(15);
        // With the whirlwind on, neither side's attack slashes or harms: durability stays 20 and
        // health stays 10.
        rightClick(player);
        Host.attack(client(), clientTarget);
        Host.attack(player, target);
        assertEquals(20, clientTarget.health);
        assertEquals(10, target.health);
        assertEquals(20, player.m_21205_().damage, "no slash during the whirlwind");
    }

    @Test
    void miningSendsParticlesOnlyForHardBlocks() {
        BlockPos pos = new BlockPos(1, 2, 3);
        // The 2.0F block breaks and sends 6 particles at (1 + 0.5, 2 + 1, 3 + 0.5) = (1.5, 3.0,
        // 3.5), with 1 point of wear.
        assertTrue(Host.breakBlock(player, pos, new BlockState(2.0F)));
        ServerLevel.Sent sent = Host.server.particles.get(0);
        assertEquals(ParticleTypes.f_123749_, sent.type());
        assertEquals(6, sent.count());
        assertEquals(1.5, sent.x());
        assertEquals(3.0, sent.y());
        assertEquals(3.5, sent.z());
        assertEquals(1, player.m_21205_().damage);

        // The 0.0F block sends no particles and costs no durability.
        Host.breakBlock(player, pos, new BlockState(0.0F));
        assertEquals(1, Host.server.particles.size());
        assertEquals(1, player.m_21205_().damage);
    }
}
