// Stand-in for Minecraft 1.20.1: a level holding entities, recording the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public long gameTime;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public long m_46467_() { return gameTime; }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        // Only the sound is kept; Minecraft also uses position, source, volume, pitch and the
        // player to play it.
        sounds.add(sound);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_20191_().intersects(box) && filter.test(e)).toList();
    }

    public Player m_46003_(UUID id) {
        for (Entity e : entities) {
            if (e instanceof Player p && p.m_20148_().equals(id)) return p;
        }
        return null;
    }
}
