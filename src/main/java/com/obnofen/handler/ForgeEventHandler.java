/*
 * Applies AXE_OF_NATURE's whirlwind rules through Forge events, keeping all state in
 * WhirlwindManager. A right-click toggles the whirlwind, and left clicks while it is active become
 * grab inputs. While it is active, block right-clicks, block breaking and vanilla attacks are
 * cancelled. Incoming damage is scaled down by charge. Attacks between two active players are
 * settled by comparing charges. Each player tick advances the manager, and death deactivates and
 * removes the player's state.
 */
package com.obnofen.handler;

import com.obnofen.init.ItemInit;
import com.obnofen.whirlwind.WhirlwindManager;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "obnofen", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEventHandler {

    // Right click with the axe toggles the whirlwind
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        if (player.m_21120_(event.getHand()).m_41720_() != ItemInit.AXE_OF_NATURE.get()) return;
        // Cancelling happens before the f_46443_ check, so it applies on both sides. The toggle
        // only runs where the flag is false, so one click flips the state once.
        event.setCanceled(true);
        if (player.m_9236_().f_46443_) return;
        if (WhirlwindManager.isActive(player)) {
            WhirlwindManager.deactivate(player);
        } else {
            WhirlwindManager.activate(player);
        }
    }

    // Left click with no target hit while the whirlwind is active
    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        Player player = event.getEntity();
        if (player.m_21205_().m_41720_() != ItemInit.AXE_OF_NATURE.get()) return;
        if (!WhirlwindManager.isActive(player)) return;
        // Nothing is cancelled here; the grab runs only where f_46443_ is false, and nothing
        // happens while the whirlwind is off.
        if (!player.m_9236_().f_46443_) WhirlwindManager.onGrabInput(player);
    }

    // Left click on a block while the whirlwind is active
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        if (player.m_21205_().m_41720_() != ItemInit.AXE_OF_NATURE.get()) return;
        if (WhirlwindManager.isActive(player)) {
            // Unlike the empty-click case, the block click is cancelled on both sides while
            // active, and the grab still runs only where f_46443_ is false.
            event.setCanceled(true);
            if (!player.m_9236_().f_46443_) WhirlwindManager.onGrabInput(player);
        }
    }

    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        Player player = event.getEntity();
        if (player.m_21205_().m_41720_() != ItemInit.AXE_OF_NATURE.get()) return;
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // If whirlwind is active, cancel right-click block interaction
        if (WhirlwindManager.isActive(event.getEntity())) {
            // This check ignores the held item, so any player with an active whirlwind has block
            // right-clicks cancelled.
            event.setCanceled(true);
        }
    }

    // Reduce incoming damage based on charge; projectiles may be blocked with a charge-based chance
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (!(entity instanceof Player player)) return;
        if (!WhirlwindManager.isActive(player)) return;

        int charge = WhirlwindManager.getCharge(player);
        // Example: charge 50 gives a reduction of 0.4, so 10 damage becomes 10 * 0.6 = 6. Charge
        // 100 leaves 20% of the damage.
        float reduction = (charge / 100.0f) * 0.8f; // up to 80% reduction at full charge
        event.setAmount(event.getAmount() * (1.0f - reduction));

        // Chance equal to charge percentage to block projectiles entirely
        DamageSource src = event.getSource();
        // The projectile roll comes after the reduction and uses the source's m_7640_ entity. With
        // charge 30 the hit is cancelled when m_188501_ returns less than 0.3.
        if (src.m_7640_() instanceof Projectile) {
            if (player.m_217043_().m_188501_() < (charge / 100.0f)) {
                event.setCanceled(true);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12346_, SoundSource.PLAYERS, 1.0f, 1.5f);
                // Particles need a ServerLevel and appear at the blocked projectile's position,
                // while the sound above plays at the player.
                if (player.m_9236_() instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123797_,
                        src.m_7640_().m_20185_(), src.m_7640_().m_20186_(), src.m_7640_().m_20189_(),
                        8, 0.2, 0.2, 0.2, 0.1);
                }
            }
        }
    }

    // Tick whirlwind logic on each server-side player tick
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is used, so the manager ticks once per player tick, and only where
        // f_46443_ is false.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        WhirlwindManager.tick(event.player);
    }

    // PvP Clash — when attacker hits a player who also has active whirlwind
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_21205_().m_41720_() != ItemInit.AXE_OF_NATURE.get()) return;
        if (!WhirlwindManager.isActive(player)) return;

        // Vanilla attacks are suppressed while the whirlwind is active
        event.setCanceled(true);
        // The attack is already cancelled on both sides here. Only a hit on another player with an
        // active whirlwind does anything further; any other target is simply blocked.
        if (player.m_9236_().f_46443_) return;

        if (event.getTarget() instanceof Player target) {
            if (WhirlwindManager.isActive(target)) {
                resolvePvpClash(player, target);
                return;
            }
        }
    }

    /**
     * Example: attacker 70 against target 50 breaks the target's whirlwind. At 50 against 70 both
     * stay active and only the attacker gets a message. At 40 against 40 both are deactivated.
     */
    private static void resolvePvpClash(Player attacker, Player target) {
        int chargeA = WhirlwindManager.getCharge(attacker);
        int chargeB = WhirlwindManager.getCharge(target);

        if (chargeA > chargeB) {
            // Attacker wins — target's whirlwind breaks
            WhirlwindManager.deactivate(target);
            target.m_213846_(Component.m_237115_("message.obnofen.whirlwind_broken")
                .m_130940_(ChatFormatting.RED));
        } else if (chargeB > chargeA) {
            // Target is stronger — attacker is only informed
            attacker.m_213846_(Component.m_237115_("message.obnofen.whirlwind_enemy_stronger")
                .m_130940_(ChatFormatting.RED));
        } else {
            // Tied — both disperse
            WhirlwindManager.deactivate(attacker);
            WhirlwindManager.deactivate(target);
            attacker.m_213846_(Component.m_237115_("message.obnofen.whirlwinds_dispersed")
                .m_130940_(ChatFormatting.GOLD));
            target.m_213846_(Component.m_237115_("message.obnofen.whirlwinds_dispersed")
                .m_130940_(ChatFormatting.GOLD));
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (WhirlwindManager.isActive(player)) {
                // remove runs for every dying player, whether or not the whirlwind was active, and
                // deactivate is always called before it.
                WhirlwindManager.deactivate(player);
            }
            WhirlwindManager.remove(player);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Break events may carry no player, and this return keeps null out of isActive.
        if (event.getPlayer() == null) return;
        if (WhirlwindManager.isActive(event.getPlayer())) {
            event.setCanceled(true);
        }
    }
}
