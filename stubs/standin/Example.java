// Stand-in host's example: loads the mod as a single-player client and plays the axe's jobs,
// printing what the stand-in records after each step.
package standin;

import com.obnofen.ObnofenMod;
import com.obnofen.init.ItemInit;
import com.obnofen.whirlwind.WhirlwindManager;

import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Places one living entity two blocks ahead (z 2) and one behind (z -2) of the player, then
 * reports their health, the axe's damage, the whirlwind state, the HUD drawn fresh, and chat,
 * cleared after each step.
 */
public class Example {
    private static ServerPlayer player;
    private static LivingEntity front;
    private static LivingEntity behind;

    public static void main(String[] args) throws Exception {
        Host.load(ObnofenMod.class, Dist.CLIENT);
        Host.newWorld();
        player = Host.join(ItemInit.AXE_OF_NATURE.get());
        front = new LivingEntity(Host.server);
        front.pos = new Vec3(0, 0, 2);
        behind = new LivingEntity(Host.server);
        behind.pos = new Vec3(0, 0, -2);
        print("start");

        Host.attackKey();
        print("attack key (slash)");
        ticks(6);
        print("6 ticks (the sweep)");

        Host.forgeBus.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        print("right click (whirlwind)");
        ticks(60);
        print("60 ticks");

        Host.attackKey();
        print("attack key (grab)");
        ticks(20);
        print("20 ticks (the pull)");
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) Host.tick();
    }

    private static void print(String step) {
        GuiGraphics hud = Host.renderHud();
        System.out.printf("%-24s front %.2f  behind %.2f  axe damage %d  charge %d  active %b%n", step,
                front.health, behind.health, player.m_21205_().damage, WhirlwindManager.getCharge(player),
                WhirlwindManager.isActive(player));
        String chat = player.messages.stream().map(Component::getString).collect(Collectors.joining(" | "));
        if (!chat.isEmpty()) System.out.println("    chat: " + chat);
        player.messages.clear();
        for (int[] f : hud.fills) System.out.printf("    hud fill (%d,%d)-(%d,%d) #%08X%n", f[0], f[1], f[2], f[3], f[4]);
        for (String s : hud.strings) System.out.println("    hud text: " + s);
    }
}
