// Stand-in for Minecraft 1.20.1: an entity in a level; it stays where it is put (no physics).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final RandomSource random = new RandomSource();
    public UUID uuid = UUID.randomUUID();
    public Vec3 pos = new Vec3(0, 0, 0);
    public Vec3 motion = new Vec3(0, 0, 0);
    public float yRot;
    public int f_19797_;
    public boolean f_19864_;

    public Entity(Level level) {
        this.level = level;
        // Unlike the game, constructing an entity adds it to its level.
        level.entities.add(this);
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public Vec3 m_20182_() { return pos; }
    public double m_20185_() { return pos.f_82479_; }
    public double m_20186_() { return pos.f_82480_; }
    public double m_20189_() { return pos.f_82481_; }
    public float m_146908_() { return yRot; }
    /**
     * Fixed for all entities, unlike the game's.
     */
    public float m_20192_() { return 1.62F; }
    public Vec3 m_146892_() { return pos.m_82520_(0, m_20192_(), 0); }

    // Yaw 0 faces +Z and positive yaw turns toward -X; the pitch is always level.
    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
    }

    public AABB m_20191_() {
        // The same 0.6 by 1.8 box for every entity, unlike the game's per-type size.
        return new AABB(m_20185_() - 0.3, m_20186_(), m_20189_() - 0.3, m_20185_() + 0.3, m_20186_() + 1.8, m_20189_() + 0.3);
    }

    public float m_20270_(Entity other) { return (float) other.pos.m_82546_(pos).m_82553_(); }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_20334_(double x, double y, double z) { this.motion = new Vec3(x, y, z); }
    public DamageSources m_269291_() { return new DamageSources(); }
    public RandomSource m_217043_() { return random; }
}
