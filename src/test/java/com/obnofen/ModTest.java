package com.obnofen;

import com.obnofen.init.ItemInit;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import standin.Host;

/**
 * The mod loaded once by the stand-in host as a single-player client; each test gets a new world
 * whose player holds the axe on both sides.
 */
abstract class ModTest {
    protected ServerPlayer player;

    @BeforeAll
    static void load() throws Exception {
        // The host keeps the loaded mod across test classes; the null check makes the load happen
        // only once per run.
        if (Host.modBus == null) Host.load(ObnofenMod.class, Dist.CLIENT);
    }

    @BeforeEach
    void newWorld() {
        // A fresh world per test, so charges, cooldowns and recorded particles don't carry over.
        Host.newWorld();
        player = Host.join(ItemInit.AXE_OF_NATURE.get());
    }

    /** A mob on the server, z blocks in front of the player (negative: behind). */
    static LivingEntity mob(double z) {
        LivingEntity mob = new LivingEntity(Host.server);
        mob.pos = new Vec3(0, 0, z);
        return mob;
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) Host.tick();
    }

    static Player client() {
        // The client's own copy of the player, separate from the server's player.
        return Minecraft.m_91087_().f_91074_;
    }

    static boolean rightClick(Player who) {
        // Forge's post returns true when the event was cancelled.
        return Host.forgeBus.post(new PlayerInteractEvent.RightClickItem(who, InteractionHand.MAIN_HAND));
    }

    static String lastMessage(Player who) {
        // Throws if the player has received no message yet.
        return who.messages.get(who.messages.size() - 1).getString();
    }
}
