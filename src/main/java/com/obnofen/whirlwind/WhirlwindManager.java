/*
 * Runs a timed, per-player whirlwind ability whose state is kept in a WhirlwindData held in a
 * weak, synchronized map that every static method reaches through get. activate starts a session,
 * and tick must then be called each tick to count the session down, raise charge every 20 ticks,
 * hurt nearby entities every 7 ticks and draw a rotating particle ring. onGrabInput either moves
 * the session into a pull phase on the nearest qualifying entity, or ends it on a miss. Active
 * state and charge are sent to clients by sync when they change.
 */
package com.obnofen.whirlwind;

import com.obnofen.network.NetworkHandler;
import com.obnofen.network.WhirlwindSyncPacket;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import org.joml.Vector3f;

public class WhirlwindManager {

    /**
     * Session length in ticks; it only counts down while grab phase is 0, and it is also the
     * length of the effect applySlowdown adds.
     */
    private static final int DURATION_TICKS = 120;
    /**
     * Added per 20-tick step and capped at 100, so from 0 the charge goes 17, 34, 51, 68, 85, then
     * 100 on the sixth step.
     */
    private static final int CHARGE_PER_SECOND = 17;
    /**
     * tickParticles adds this each call, so the ring makes one full turn every 120 calls.
     */
    private static final double RING_SPEED_DEG_PER_TICK = 3.0;

    private static final int PASSIVE_INTERVAL_TICKS = 7;
    /**
     * Passive damage is linear in charge: 0 gives 0.3, 50 gives 0.75, 100 gives 1.2.
     */
    private static final float PASSIVE_DAMAGE_MIN = 0.3f;
    private static final float PASSIVE_DAMAGE_MAX = 1.2f;

    private static final int PULL_DURATION_TICKS = 20;
    /**
     * Finishing damage is base plus bonus times charge/100, e.g. charge 51 gives 6 + 3.06 = 9.06.
     */
    private static final float FINISH_DAMAGE_BASE = 6f;
    private static final float FINISH_DAMAGE_BONUS = 6f;
    /**
     * Pull hits land when the player's counter is a multiple of this, not on elapsed pull time, so
     * a 20-tick pull gets about two hits.
     */
    private static final int PULL_DAMAGE_INTERVAL_TICKS = 10;
    private static final float PULL_DAMAGE_PER_HIT = 1.5f;

    /**
     * Keyed weakly by the Player object itself, so entries stay until remove is called or the
     * player is gone; get() creates an entry on first access.
     */
    private static final Map<Player, WhirlwindData> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * computeIfAbsent runs under the synchronized map's lock, so two callers cannot create two
     * entries for one player.
     */
    public static WhirlwindData get(final Player player) {
        return DATA.computeIfAbsent(player, p -> new WhirlwindData());
    }

    /**
     * Like getCharge, this goes through get, so asking about a player with no entry creates an
     * inactive one.
     */
    public static boolean isActive(final Player player) {
        return get(player).isActive();
    }

    public static int getCharge(final Player player) {
        return get(player).getCharge();
    }

    /**
     * Drops the entry without going through deactivate, so no effect removal, message or sync
     * happens.
     */
    public static void remove(final Player player) {
        DATA.remove(player);
    }

    /**
     * Does nothing if already active; otherwise resets every session field so no grab target or
     * rotation carries over from an earlier session.
     */
    public static void activate(final Player player) {
        final WhirlwindData d = get(player);
        if (d.isActive()) return;
        d.setActive(true);
        d.setCharge(0);
        d.setRemainingTicks(DURATION_TICKS);
        // Starting the charge clock here puts the first charge step 20 ticks after activation.
        d.setLastChargeTick(player.f_19797_);
        d.setGrabPhase(0);
        d.setGrabbedTarget(null);
        d.setRingRotationDeg(0.0);
        applySlowdown(player, true);
        player.m_213846_(Component.m_237115_("message.obnofen.whirlwind_activated").m_130940_(ChatFormatting.GREEN));
        // The chat message is sent either way, but the sound and the client sync only happen when
        // the level's f_46443_ is false.
        if (!player.m_9236_().f_46443_) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0f, 1.2f);
            sync(player);
        }
    }

    /**
     * Returns early when inactive, so the several paths that call this cannot run the teardown
     * twice.
     */
    public static void deactivate(final Player player) {
        final WhirlwindData d = get(player);
        if (!d.isActive()) return;
        d.setActive(false);
        d.setCharge(0);
        d.setRemainingTicks(0);
        d.setGrabPhase(0);
        d.setGrabbedTarget(null);
        applySlowdown(player, false);
        player.m_213846_(Component.m_237115_("message.obnofen.whirlwind_deactivated").m_130940_(ChatFormatting.RED));
        if (!player.m_9236_().f_46443_) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 1.0f, 1.2f);
            sync(player);
        }
    }

    /**
     * Countdown comes first so an expiring session returns before any damage, pull or particles
     * that tick.
     */
    public static void tick(final Player player) {
        final WhirlwindData d = get(player);
        if (!d.isActive()) return;
        // The duration does not run down while a target is being pulled
        if (d.getGrabPhase() == 0) {
            // Activation sets 120; calls leave 119 down to 1, and the 120th call computes 0 and
            // deactivates.
            final int rem = d.getRemainingTicks() - 1;
            if (rem <= 0) {
                deactivate(player);
                return;
            }
            d.setRemainingTicks(rem);
        }
        // Resetting the last charge tick to now keeps steps at least 20 ticks apart, and each step
        // is synced because charge changed.
        if (player.f_19797_ - d.getLastChargeTick() >= 20L) {
            final int newCharge = Math.min(100, d.getCharge() + CHARGE_PER_SECOND);
            d.setCharge(newCharge);
            d.setLastChargeTick(player.f_19797_);
            sync(player);
        }
        // Reapplied each call with only 5 ticks, this is the same effect applySlowdown uses and
        // lapses soon after tick stops being called.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 1, false, false, true));
        if (d.getGrabPhase() == 0) {
            tickPassiveDamage(player, d);
        }
        if (d.getGrabPhase() == 1) {
            tickPull(player, d);
        }
        tickParticles(player, d);
    }

    /**
     * Only acts in an active session that is not already pulling.
     */
    public static void onGrabInput(final Player player) {
        final WhirlwindData d = get(player);
        if (!d.isActive()) return;
        if (d.getGrabPhase() != 0) return;
        final LivingEntity target = findNearestTarget(player, 5.0);
        if (target != null) {
            // Strip the target's absorption before the pull starts
            target.m_7911_(0.0f);
            // The start tick recorded here is what tickPull measures elapsed pull time from.
            d.setGrabbedTarget(target);
            d.setGrabPhase(1);
            d.setGrabStartTick(player.f_19797_);
            player.m_6674_(InteractionHand.MAIN_HAND);
            spawnVerticalSlash(player, target);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.2f, 1.0f);
        } else {
            // A miss ends the whole session rather than letting the player try again.
            spawnMissSlash(player);
            player.m_6674_(InteractionHand.MAIN_HAND);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 1.0f, 0.9f);
            deactivate(player);
        }
    }

    /**
     * The target is dropped and the session ended if it is null, fails m_6084_, or is more than 8
     * away by m_20270_.
     */
    private static void tickPull(final Player player, final WhirlwindData d) {
        final LivingEntity target = d.getGrabbedTarget();
        if (target == null || !target.m_6084_() || target.m_20270_(player) > 8.0) {
            d.setGrabPhase(0);
            d.setGrabbedTarget(null);
            deactivate(player);
            return;
        }
        final int elapsed = player.f_19797_ - d.getGrabStartTick();
        if (player.f_19797_ % PULL_DAMAGE_INTERVAL_TICKS == 0) {
            target.m_6469_(player.m_269291_().m_269075_(player), PULL_DAMAGE_PER_HIT);
        }
        // Horizontal motion is zeroed before the pull is added, so the pull replaces rather than
        // accumulates each tick, while vertical motion is kept.
        target.m_20334_(0, target.m_20184_().f_82480_, 0);
        target.f_19864_ = true;
        // Both effects use amplifier 255 for 5 ticks and are renewed every pull tick.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 255, false, false));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 5, 255, false, false));
        final Vec3 toPlayer = player.m_20182_().m_82546_(target.m_20182_());
        final double dist = toPlayer.m_82553_();
        // Pull strength is dist times 0.16 capped at 0.40: at 1 block it is 0.16, from 2.5 blocks
        // on it is 0.40; within 0.5 there is no pull, and 0.08 is always added upward.
        if (dist > 0.5) {
            final Vec3 pull = toPlayer.m_82541_().m_82490_(Math.min(0.40, dist * 0.16));
            target.m_20256_(target.m_20184_().m_82520_(pull.f_82479_, 0.08, pull.f_82481_));
        }
        if (elapsed >= PULL_DURATION_TICKS) {
            finishGrab(player, target, d);
        }
    }

    /**
     * Charge 0 deals 6 and charge 100 deals 12, then the target is launched 0.85 upward and the
     * session ends.
     */
    private static void finishGrab(final Player player, final LivingEntity target, final WhirlwindData d) {
        final int charge = d.getCharge();
        final float damage = FINISH_DAMAGE_BASE + FINISH_DAMAGE_BONUS * (charge / 100f);
        target.m_6469_(player.m_269291_().m_269075_(player), damage);
        target.m_20256_(target.m_20184_().m_82520_(0, 0.85, 0));
        target.f_19864_ = true;
        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(new DustParticleOptions(new Vector3f(0.2f, 1.0f, 0.2f), 1.8f), target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 12, 0.3, 0.4, 0.3, 0.0);
        }
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.6f, 0.7f);
        d.setGrabPhase(0);
        d.setGrabbedTarget(null);
        deactivate(player);
    }

    /**
     * Draws 15 points along a half circle: start sits 0.8 forward along m_20154_ and 0.2 up from
     * m_146892_.
     */
    private static void spawnVerticalSlash(final Player player, final LivingEntity target) {
        if (!(player.m_9236_() instanceof final ServerLevel level)) return;
        final Vec3 start = player.m_146892_().m_82520_(player.m_20154_().f_82479_ * 0.8, 0.2, player.m_20154_().f_82481_ * 0.8);
        final Vec3 dir = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        final double radius = 1.4;
        final int steps = 14;
        final DustParticleOptions greenDust = new DustParticleOptions(new Vector3f(0.2f, 1.0f, 0.2f), 1.6f);

        for (int i = 0; i <= steps; i++) {
            final double t = (double) i / steps;
            // Angle runs 0 to pi, so the arc goes from 1.4 toward the target to 1.4 away, peaking
            // 1.3 high at i = 7; only dir's x and z are used.
            final double angle = Math.PI * t;
            final double yOff = Math.sin(angle) * 1.3;
            final double xOff = Math.cos(angle) * radius;
            final Vec3 pos = start.m_82520_(dir.f_82479_ * xOff, yOff, dir.f_82481_ * xOff);
            level.m_8767_(greenDust, pos.f_82479_, pos.f_82480_, pos.f_82481_, 2, 0.08, 0.08, 0.08, 0.0);
        }
    }

    /**
     * Draws 15 points at radius 2.8 over a 140-degree arc, stepping 10 degrees from -70 to +70
     * around the yaw.
     */
    private static void spawnMissSlash(final Player player) {
        if (!(player.m_9236_() instanceof final ServerLevel level)) return;
        final double yawRad = Math.toRadians(player.m_146908_());
        final double baseX = player.m_20185_();
        final double baseY = player.m_20186_() + player.m_20192_() * 0.6;
        final double baseZ = player.m_20189_();
        final float arcHalf = 70f;
        final DustParticleOptions greenDust = new DustParticleOptions(new Vector3f(0.2f, 1.0f, 0.2f), 1.6f);

        for (int i = 0; i <= 14; i++) {
            final float angle = -arcHalf + i * (arcHalf * 2f / 14f);
            final double rad = yawRad + Math.toRadians(angle);
            // Using -sin and cos of the yaw means yaw 0 points along +Z.
            final double x = baseX + (-Math.sin(rad)) * 2.8;
            final double z = baseZ + (Math.cos(rad)) * 2.8;
            level.m_8767_(greenDust, x, baseY, z, 2, 0.05, 0.2, 0.05, 0.0);
        }
        level.m_8767_(greenDust, baseX + (-Math.sin(yawRad)) * 2.0, baseY, baseZ + (Math.cos(yawRad)) * 2.0, 3, 0.1, 0.1, 0.1, 0.0);
    }

    private static void tickPassiveDamage(final Player player, final WhirlwindData d) {
        // The last-hit tick is updated before the level check, so the interval still advances
        // where no damage is dealt.
        if (player.f_19797_ - d.getLastPassiveDamageTick() < PASSIVE_INTERVAL_TICKS) return;
        d.setLastPassiveDamageTick(player.f_19797_);
        final float dmg = PASSIVE_DAMAGE_MIN + (PASSIVE_DAMAGE_MAX - PASSIVE_DAMAGE_MIN) * (d.getCharge() / 100f);
        if (!(player.m_9236_() instanceof final ServerLevel level)) return;
        // Unlike findNearestTarget, no m_142582_ check is made, so every live entity in the
        // 3-block-inflated box except the player is hit.
        final List<LivingEntity> targets = level.m_6443_(
                LivingEntity.class,
                player.m_20191_().m_82400_(3.0),
                e -> e != player && e.m_6084_()
        );
        for (final LivingEntity t : targets) {
            t.m_6469_(player.m_269291_().m_269075_(player), dmg);
            level.m_8767_(new DustParticleOptions(new Vector3f(0.2f, 1.0f, 0.2f), 1.2f),
                    t.m_20185_(), t.m_20186_() + 1.0, t.m_20189_(), 2, 0.15, 0.15, 0.15, 0.0);
        }
    }

    private static void tickParticles(final Player player, final WhirlwindData d) {
        // Rotation only advances on a ServerLevel, because the method returns before updating it
        // elsewhere.
        if (!(player.m_9236_() instanceof final ServerLevel level)) return;
        final int charge = d.getCharge();
        final double rot = (d.getRingRotationDeg() + RING_SPEED_DEG_PER_TICK) % 360.0;
        d.setRingRotationDeg(rot);

        // Count grows with charge by truncation: 0 gives 12, 51 gives 18, 100 gives 24; it is
        // never below 12, so count - 1 is never zero.
        final int count = 12 + (int) (charge / 100.0 * 12.0);
        final float size = 0.9f + (charge / 100f) * 0.8f;
        final float r = 0.10f + charge * 0.001f;
        // Green reaches 1.0 exactly at charge 100; Math.min keeps it and the inner ring's brighter
        // green from passing 1.
        final float g = 0.80f + charge * 0.002f;
        final float b = 0.10f;

        final DustParticleOptions outer = new DustParticleOptions(new Vector3f(r, Math.min(1f, g), b), size);
        final DustParticleOptions inner = new DustParticleOptions(new Vector3f(r + 0.10f, Math.min(1f, g + 0.10f), b + 0.05f), size * 0.7f);
        final double radius = 2.5;
        final double yOffset = 0.8;

        // Half ring that rotates around the player
        for (int i = 0; i < count; i++) {
            // Dividing by count - 1 puts the first and last points at 0 and 180 degrees, e.g. 12
            // points step about 16.4 degrees.
            final double sectorAngle = i * 180.0 / (count - 1);
            final double angle = Math.toRadians(rot + sectorAngle);
            final double x = player.m_20185_() + Math.cos(angle) * radius;
            final double z = player.m_20189_() + Math.sin(angle) * radius;
            final double y = player.m_20186_() + yOffset;
            level.m_8767_(outer, x, y, z, 1, 0.03, 0.05, 0.03, 0.02);
            // The inner ring uses every second point, at radius 1.95 and 0.35 higher.
            if (i % 2 == 0) {
                level.m_8767_(inner,
                        player.m_20185_() + Math.cos(angle) * (radius - 0.55),
                        y + 0.35,
                        player.m_20189_() + Math.sin(angle) * (radius - 0.55),
                        1, 0.02, 0.04, 0.02, 0.02);
            }
        }
        // Above charge 60, an extra particle marks the ring's leading edge every third tick.
        if (charge > 60 && player.f_19797_ % 3 == 0) {
            final double angle = Math.toRadians(rot);
            level.m_8767_(ParticleTypes.f_123748_,
                    player.m_20185_() + Math.cos(angle) * radius,
                    player.m_20186_() + yOffset + 0.1,
                    player.m_20189_() + Math.sin(angle) * radius,
                    1, 0.05, 0.05, 0.05, 0.0);
        }
    }

    /**
     * The box is inflated by radius, so its corners reach further than radius; the nearest
     * survivor by m_20270_ wins, or null when none pass the filter.
     */
    private static LivingEntity findNearestTarget(final Player player, final double radius) {
        return player.m_9236_().m_6443_(
                        LivingEntity.class,
                        player.m_20191_().m_82400_(radius),
                        e -> e != player && e.m_6084_() && player.m_142582_(e))
                .stream()
                .min(Comparator.comparingDouble(e -> e.m_20270_(player)))
                .orElse(null);
    }

    private static void applySlowdown(final Player player, final boolean on) {
        if (on) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, DURATION_TICKS, 1, false, false));
        } else {
            // Removing the effect also removes the short copy that tick keeps reapplying.
            player.m_21195_(MobEffects.f_19597_);
        }
    }

    /**
     * Only the entity id, active flag and charge are sent, to the player and to clients tracking
     * it; remaining time and grab state stay local.
     */
    private static void sync(final Player player) {
        final WhirlwindData d = get(player);
        NetworkHandler.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new WhirlwindSyncPacket(player.m_20148_(), d.isActive(), d.getCharge()));
    }
}
