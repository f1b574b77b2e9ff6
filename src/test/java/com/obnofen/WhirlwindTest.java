/*
 * Tests the whirlwind's life cycle on server and client: toggling from either hand, charge that
 * rises each second and syncs to the client cache, passive damage, the grab that pulls and
 * finishes the nearest mob, actions blocked while it runs, and the release of player state.
 */
package com.obnofen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnofen.network.ClientWhirlwindCache;
import com.obnofen.whirlwind.WhirlwindData;
import com.obnofen.whirlwind.WhirlwindManager;

import java.lang.ref.WeakReference;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

import standin.Host;

class WhirlwindTest extends ModTest {

    @Test
    void rightClickTogglesFromEitherHand() {
        player.offHand = player.mainHand;
        player.mainHand = ItemStack.EMPTY;
        assertTrue(Host.forgeBus.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.OFF_HAND)));
        assertTrue(WhirlwindManager.isActive(player));
        assertEquals(0, WhirlwindManager.getCharge(player));
        assertTrue(player.effects.containsKey(MobEffects.f_19597_));
        assertEquals("Whirlwind activated!", lastMessage(player));
        assertEquals(ChatFormatting.GREEN, player.messages.get(0).style);
        assertEquals(1, Host.server.sounds.size());
        assertTrue(ClientWhirlwindCache.isActive(client()));
        assertTrue(rightClick(client()), "cancelled on the client too");

        // A second right click toggles it off and undoes each of those effects: a red message, the
        // effect removed and the client cache cleared.
        Host.forgeBus.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.OFF_HAND));
        assertFalse(WhirlwindManager.isActive(player));
        assertEquals("Whirlwind deactivated.", lastMessage(player));
        assertEquals(ChatFormatting.RED, player.messages.get(1).style);
        assertFalse(player.effects.containsKey(MobEffects.f_19597_));
        assertFalse(ClientWhirlwindCache.isActive(client()));
    }

    @Test
    void chargeRisesAndPassiveDamageUntilTheEnd() {
        LivingEntity near = mob(2);
        LivingEntity far = mob(4);
        rightClick(player);
        // Charge grows 17 per full second: after 20 ticks it is 17, and after 119 ticks it is 17 ×
        // (119 / 20) = 17 × 5 = 85.
        ticks(20);
        assertEquals(17, WhirlwindManager.getCharge(player));
        assertEquals(17, ClientWhirlwindCache.getCharge(client()));
        ticks(99);
        assertTrue(WhirlwindManager.isActive(player));
        assertEquals(85, WhirlwindManager.getCharge(player));
        float expected = 20;
        // Every 7 ticks the mob at 2 blocks takes 0.3 + 0.9 × charge / 100: 0.3 at tick 7 (charge
        // 0) and 0.453 at tick 21 (charge 17). The mob at 4 blocks is never hit.
        for (int t = 7; t <= 119; t += 7) expected -= 0.3f + 0.9f * (17 * (t / 20)) / 100f;
        assertEquals(expected, near.health, 1e-4);
        assertEquals(20, far.health);
        ticks(1);
        assertFalse(WhirlwindManager.isActive(player));
        assertFalse(ClientWhirlwindCache.isActive(client()));
    }

    @Test
    void attackKeyGrabPullsNearestAndFinishes() {
        LivingEntity target = mob(4);
        LivingEntity farther = mob(4.5);
        target.absorption = 4;
        rightClick(player);
        // After 110 ticks the charge is 85 and 10 ticks of the duration remain; the grab picks the
        // mob at 4 rather than 4.5 and strips its absorption at once.
        ticks(110);
        Host.attackKey();
        assertEquals(0, target.absorption);
        ticks(1);
        assertTrue(target.motion.f_82481_ < 0, "pulled toward the player");
        assertTrue(target.effects.containsKey(MobEffects.f_19613_));
        // Tick 129 is past the usual 120-tick end, so the pull keeps the whirlwind alive. It ends
        // 20 ticks after the grab, with the finishing blow and an upward launch of at least 0.85.
        ticks(18);
        assertTrue(WhirlwindManager.isActive(player), "the duration does not run down during the pull");
        ticks(1);
        // Two pull hits of 1.5 on ticks 120 and 130, then 6 + 6 x 100/100 at full charge.
        assertEquals(20 - 1.5f - 1.5f - 12f, target.health, 1e-4);
        assertTrue(target.motion.f_82480_ >= 0.85);
        assertFalse(WhirlwindManager.isActive(player));
        assertEquals(20, farther.health);
    }

    @Test
    void grabEndsWithoutTargetOrWhenTargetEscapes() {
        rightClick(player);
        // With no mob in reach, the grab ends the whirlwind at once.
        Host.attackKey();
        assertFalse(WhirlwindManager.isActive(player), "no target in reach");

        LivingEntity target = mob(4);
        rightClick(player);
        Host.attackKey();
        ticks(1);
        assertTrue(WhirlwindManager.isActive(player));
        // Moving the held mob to 9 blocks ends the grab and the whirlwind on the next tick.
        target.pos = new Vec3(0, 0, 9);
        ticks(1);
        assertFalse(WhirlwindManager.isActive(player), "target beyond 8 blocks");
    }

    @Test
    void restrictionsWhileActiveAndCleanupOnDeath() {
        rightClick(player);
        // While active, block breaking is refused and right clicks on blocks are cancelled. A left
        // click on a block counts as a grab, which ends the whirlwind when no mob is near.
        assertFalse(Host.breakBlock(player, new BlockPos(0, 0, 1), new BlockState(2.0F)));
        assertTrue(Host.forgeBus.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND)));
        assertTrue(Host.forgeBus.post(new PlayerInteractEvent.LeftClickBlock(player)));
        assertFalse(WhirlwindManager.isActive(player), "the left click acted as a grab with no target");

        rightClick(player);
        WhirlwindData data = WhirlwindManager.get(player);
        // A lethal 100-point hit ends the whirlwind with its usual message and drops the player's
        // data, so get builds a new object.
        player.m_6469_(player.m_269291_().m_269075_(player), 100);
        assertEquals("Whirlwind deactivated.", lastMessage(player));
        assertFalse(WhirlwindManager.isActive(player));
        assertNotSame(data, WhirlwindManager.get(player), "the player's data was removed");
    }

    @Test
    void playersOfALeftWorldAreLetGo() throws InterruptedException {
        // Weak references show whether anything still holds the old world's players. newWorld also
        // replaces the player field, so the test itself keeps no reference.
        rightClick(player);
        WeakReference<Player> onServer = new WeakReference<>(player);
        WeakReference<Player> onClient = new WeakReference<>(client());
        newWorld();
        // System.gc is only a request, so up to 20 tries 10 ms apart give collection time before
        // the test fails.
        for (int i = 0; i < 20 && (onServer.get() != null || onClient.get() != null); i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(onServer.get());
        assertNull(onClient.get());
    }
}
