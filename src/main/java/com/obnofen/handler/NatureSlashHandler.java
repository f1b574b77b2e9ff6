/*
 * Turns AXE_OF_NATURE left clicks into a sweeping slash where f_46443_ is false. triggerSlash
 * checks and sets the axe cooldown, plays two sounds and queues a SlashAnimation in a shared
 * static list. At the end of each server tick, finished animations are pruned and the rest advance
 * one step. Over ANIM_STEPS steps the sweep angle crosses the arc, damages living entities in the
 * current direction at most once each, and spawns dust at two radii.
 */
package com.obnofen.handler;

import com.obnofen.init.ItemInit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * Handles Nature Slash on LeftClickEmpty (air swing) and LeftClickBlock events.
 * 
 * Visual: particles at an outer and an inner radius sweeping across an arc in
 * front of the player, with a hitbox that follows the current sweep direction.
 */
@Mod.EventBusSubscriber(modid = "obnofen", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NatureSlashHandler {

    /**
     * Shared across all players and levels. triggerSlash appends to it, onServerTick advances it,
     * and entries leave only once isDone is true.
     */
    private static final List<SlashAnimation> ACTIVE_ANIMATIONS = new ArrayList<>();

    private static final double SLASH_RANGE = 3.0;
    /**
     * Each animation advances one step per server tick, so a slash lasts six ticks, with angles
     * spread from step 0 to step 5.
     */
    private static final int ANIM_STEPS = 6;
    /**
     * The sweep spans 110 degrees, which is 22 degrees per step across the five gaps between the
     * six steps.
     */
    private static final float ARC_HALF_DEG = 55.0F;
    private static final double OUTER_RADIUS = SLASH_RANGE;
    /**
     * Dust is drawn at INNER_RADIUS and at OUTER_RADIUS (equal to SLASH_RANGE), while the hit test
     * uses SLASH_RANGE alone.
     */
    private static final double INNER_RADIUS = 1.8;

    private static final Vector3f LEAF_GREEN_OUTER = new Vector3f(0.35f, 0.95f, 0.25f);
    private static final Vector3f LEAF_GREEN_INNER = new Vector3f(0.55f, 1.00f, 0.45f);
    private static final DustParticleOptions OUTER_DUST = new DustParticleOptions(LEAF_GREEN_OUTER, 1.8f);
    private static final DustParticleOptions INNER_DUST = new DustParticleOptions(LEAF_GREEN_INNER, 1.2f);

    // ─── LeftClickEmpty ──────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        Player player = event.getEntity();
        ItemStack stack = player.m_21205_();
        if (!stack.m_150930_(ItemInit.AXE_OF_NATURE.get())) return;
        // Only the side where f_46443_ is false queues a slash, so ACTIVE_ANIMATIONS is filled
        // only from there.
        if (player.m_9236_().f_46443_) return;
        triggerSlash(player, stack);
    }

    // ─── LeftClickBlock ──────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        ItemStack stack = player.m_21205_();
        if (!stack.m_150930_(ItemInit.AXE_OF_NATURE.get())) return;
        if (player.m_9236_().f_46443_) return;
        triggerSlash(player, stack);
    }

    // ─── Trigger ─────────────────────────────────────────────────────────────

    /** Starts a slash unless the axe is on cooldown. */
    public static void triggerSlash(Player player, ItemStack stack) {
        if (player.m_36335_().m_41519_(ItemInit.AXE_OF_NATURE.get())) return;

        // Sets a 15-tick cooldown on the axe item, so clicks within that window stop at the check
        // above. The stack then gets m_41622_ with 20.
        player.m_36335_().m_41524_(ItemInit.AXE_OF_NATURE.get(), 15);
        stack.m_41622_(20, player, p -> {});

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.2F);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11688_, SoundSource.PLAYERS, 0.8F, 1.0F);

        // Direction alternates with the parity of m_46467_: an even value sweeps left to right, an
        // odd one right to left.
        boolean leftToRight = (player.m_9236_().m_46467_() % 2 == 0);
        // Every hit from this slash deals a fixed 10 damage.
        ACTIVE_ANIMATIONS.add(new SlashAnimation(player, player.m_9236_(), leftToRight, 10.0F));
    }

    // ─── Server tick ─────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Pruning runs before ticking, so an animation that finishes its last step stays listed
        // until the next tick and is removed then without ticking again.
        ACTIVE_ANIMATIONS.removeIf(SlashAnimation::isDone);
        // Iterating a copy means changes to ACTIVE_ANIMATIONS made while ticking cannot disturb
        // the loop.
        for (SlashAnimation anim : new ArrayList<>(ACTIVE_ANIMATIONS)) {
            anim.tick();
        }
    }

    // ─── SlashAnimation ──────────────────────────────────────────────────────

    public static class SlashAnimation {
        private final Player player;
        private final Level level;
        private final boolean leftToRight;
        private final float damage;
        /**
         * Holds the UUIDs of entities already struck, so each target is damaged at most once even
         * though the hitbox moves through six steps.
         */
        private final Set<UUID> hit = new HashSet<>();
        private int step = 0;

        public SlashAnimation(Player player, Level level, boolean leftToRight, float damage) {
            this.player = player;
            this.level = level;
            this.leftToRight = leftToRight;
            this.damage = damage;
        }

        public void tick() {
            // A null player, or one failing m_6084_, jumps step to ANIM_STEPS, so the next prune
            // drops the animation.
            if (player == null || !player.m_6084_()) { step = ANIM_STEPS; return; }

            // The offset is added to the player's current m_146908_ each step, so the arc follows
            // the player if they turn mid-slash.
            double yawRad = Math.toRadians(player.m_146908_() + sweepAngle(step));

            applyMovingHitbox(yawRad);
            spawnTwoSemiOvals(yawRad);

            step++;
        }

        public boolean isDone() { return step >= ANIM_STEPS; }

        private float sweepAngle(int s) {
            // progress runs 0, 0.2, ... 1.0 over steps 0 to 5. Left to right gives -55, -33, -11,
            // 11, 33 and 55 degrees; the other direction gives the reverse.
            float progress = s / (float)(ANIM_STEPS - 1);
            if (leftToRight) {
                return -ARC_HALF_DEG + (progress * 2f * ARC_HALF_DEG);
            } else {
                return ARC_HALF_DEG - (progress * 2f * ARC_HALF_DEG);
            }
        }

        // ── Hitbox along the current sweep direction ─────────────────────────
        private void applyMovingHitbox(double yawRad) {
            // A horizontal unit vector built from -sin and cos of the yaw; at yaw 0 it points
            // along +Z.
            double dirX = -Math.sin(yawRad);
            double dirZ =  Math.cos(yawRad);
            Vec3 slashDir = new Vec3(dirX, 0, dirZ);

            // The box grown by SLASH_RANGE + 1 only pre-filters candidates; the predicate does the
            // exact distance and angle test.
            AABB broadBox = player.m_20191_().m_82400_(SLASH_RANGE + 1.0);
            List<LivingEntity> targets = level.m_6443_(
                LivingEntity.class, broadBox,
                e -> {
                    if (e == player || hit.contains(e.m_20148_())) return false;
                    Vec3 toTarget = new Vec3(e.m_20185_() - player.m_20185_(), 0,
                                             e.m_20189_() - player.m_20189_());
                    double dist = toTarget.m_82553_();
                    // Only horizontal distance counts here. Skipping targets nearer than 0.1 also
                    // keeps the normalisation below away from a near-zero vector.
                    if (dist < 0.1 || dist > SLASH_RANGE) return false;
                    double dot = toTarget.m_82541_().m_82526_(slashDir);
                    // A dot above 0.55 accepts targets within about 56.6 degrees either side of
                    // the current sweep direction.
                    return dot > 0.55;
                }
            );

            for (LivingEntity target : targets) {
                target.m_6469_(player.m_269291_().m_269075_(player), damage);
                hit.add(target.m_20148_());
                // The push is the normalised player-to-target offset scaled by 0.45. Only its X
                // and Z parts are added to the velocity, together with a fixed 0.18 upward.
                Vec3 kb = target.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(0.45);
                target.m_20256_(target.m_20184_().m_82520_(kb.f_82479_, 0.18, kb.f_82481_));
            }
        }

        // ── Particles at outer and inner radius ──────────────────────────────
        private void spawnTwoSemiOvals(double yawRad) {
            double originX = player.m_20185_();
            // The origin height is the player's Y plus m_20192_ minus 0.5, so both rings share one
            // height.
            double originY = player.m_20186_() + player.m_20192_() - 0.5;
            double originZ = player.m_20189_();

            float[] ringOffsets = { -8f, 0f, 8f }; // staggered left-mid-right = wider coverage

            // Each step draws three spokes 8 degrees apart, each with 4 outer and 3 inner dust
            // particles, giving 21 dust particles per step.
            for (float offsetDeg : ringOffsets) {
                double offYaw = yawRad + Math.toRadians(offsetDeg);
                double fwdX = -Math.sin(offYaw);
                double fwdZ =  Math.cos(offYaw);

                if (level instanceof ServerLevel sl) {
                    sl.m_8767_(OUTER_DUST, originX + fwdX * OUTER_RADIUS, originY, originZ + fwdZ * OUTER_RADIUS,
                        4, 0.03, 0.28, 0.03, 0.0);
                    sl.m_8767_(INNER_DUST, originX + fwdX * INNER_RADIUS, originY, originZ + fwdZ * INNER_RADIUS,
                        3, 0.03, 0.22, 0.03, 0.0);
                }
            }

            // Tip sparks
            if ((step & 1) == 0 && level instanceof ServerLevel sl) {
                // Sparks appear only on steps 0, 2 and 4, at the outer radius along the unshifted
                // direction and 0.2 above the dust.
                double farX = originX + (-Math.sin(yawRad)) * OUTER_RADIUS;
                double farZ = originZ + ( Math.cos(yawRad)) * OUTER_RADIUS;
                sl.m_8767_(ParticleTypes.f_123748_, farX, originY + 0.2, farZ,
                    1, 0.06, 0.1, 0.06, 0.02);
            }
        }
    }
}
