// Stand-in for the game itself: loads a mod as Forge does, holds the single-player server's level
// and the client, ticks the server, and makes a player's inputs with the events the game posts.
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.blaze3d.platform.Window;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
    public static Dist dist;
    public static IEventBus modBus;
    public static IEventBus forgeBus;
    public static ServerLevel server;
    /** Each creative tab's contents by the tab's id. */
    public static final Map<ResourceLocation, List<ItemStack>> tabContents = new LinkedHashMap<>();

    /** Loads the mod whose @Mod class is given, as the game started on the given side does. */
    public static void load(Class<?> modClass, Dist side) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        try (InputStream toml = modClass.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            // Only a modId line is searched for, while Forge parses the whole file as TOML.
            if (toml == null || !Pattern.compile("modId\\s*=\\s*\"" + modId + "\"")
                    .matcher(new String(toml.readAllBytes(), StandardCharsets.UTF_8)).find()) {
                throw new IllegalStateException("META-INF/mods.toml does not declare " + modId);
            }
        }
        try (InputStream lang = modClass.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            if (lang != null) Component.LANG.putAll(new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType()));
        }
        dist = side;
        modBus = new EventBus();
        forgeBus = new EventBus();
        modClass.getConstructor().newInstance();
        for (Class<?> type : classesBeside(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(side)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(type);
        }
        // Posted once for all registries here; Forge posts one RegisterEvent per registry.
        modBus.post(new RegisterEvent());
        buildTab(CreativeModeTabs.f_256797_, CreativeModeTab.builder().m_257652_());
        Registry.entries(Registries.f_279569_).forEach((id, tab) ->
                buildTab(new ResourceKey<>(Registries.f_279569_.location(), id), tab));
    }

    // Every class in the mod class's package and below, from its folder or jar.
    private static List<Class<?>> classesBeside(Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (!Files.isDirectory(root)) root = FileSystems.newFileSystem(root).getPath("/");
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class")) found.add(Class.forName(name.replace(".class", "").replace('/', '.')));
            }
        }
        return found;
    }

    // The tab's own items first, then what the mods add on the mod bus.
    private static void buildTab(ResourceKey<CreativeModeTab> key, CreativeModeTab tab) {
        List<ItemStack> contents = new ArrayList<>();
        tab.displayItems.accept(new CreativeModeTab.ItemDisplayParameters(), item -> contents.add(new ItemStack(item)));
        modBus.post(new BuildCreativeModeTabContentsEvent(key, contents));
        tabContents.put(key.location(), contents);
    }

    /** A new server level and, on a client, a new client level. */
    public static void newWorld() {
        server = new ServerLevel();
        Minecraft.m_91087_().f_91073_ = dist == Dist.CLIENT ? new Level(true) : null;
        Minecraft.m_91087_().f_91074_ = null;
    }

    /** A player joins holding a new stack of the item; on a client, its copy there is the client's player. */
    public static ServerPlayer join(Item held) {
        ServerPlayer player = new ServerPlayer(server);
        player.mainHand = new ItemStack(held);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null) {
            mc.f_91074_ = new Player(mc.f_91073_);
            mc.f_91074_.uuid = player.uuid;
            mc.f_91074_.mainHand = new ItemStack(held);
        }
        return player;
    }

    /** One server tick, then the client player's tick. */
    public static void tick() {
        forgeBus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (Entity entity : List.copyOf(server.entities)) {
            if (entity instanceof Player player && player.m_6084_()) tickPlayer(player);
        }
        forgeBus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        server.gameTime++;
        // No ClientTickEvent is posted here, while the game posts one at each client tick's start
        // and end.
        if (Minecraft.m_91087_().f_91074_ != null) tickPlayer(Minecraft.m_91087_().f_91074_);
    }

    private static void tickPlayer(Player player) {
        forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        player.f_19797_++;
        forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    /** The client's attack key; true when a listener cancelled the vanilla attack. */
    public static boolean attackKey() {
        return forgeBus.post(new InputEvent.InteractionKeyMappingTriggered(true));
    }

    /** A player's attack on an entity: the event, then the held item's hook, then a plain 1-damage hit. */
    public static void attack(Player player, Entity target) {
        if (forgeBus.post(new AttackEntityEvent(player, target))) return;
        ItemStack held = player.m_21205_();
        if (held.m_41720_().onLeftClickEntity(held, player, target)) return;
        // The game's hit uses the attack damage attribute, not a fixed 1.
        if (target instanceof LivingEntity living) living.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
    }

    /** A player breaks a block: the event, then the held item's mineBlock; false when it was cancelled. */
    public static boolean breakBlock(Player player, BlockPos pos, BlockState state) {
        if (forgeBus.post(new BlockEvent.BreakEvent(player))) return false;
        ItemStack held = player.m_21205_();
        held.m_41720_().m_6813_(held, player.m_9236_(), state, pos, player);
        return true;
    }

    /** Draws the HUD on a 427 x 240 scaled screen and returns what was drawn. */
    public static GuiGraphics renderHud() {
        GuiGraphics graphics = new GuiGraphics();
        // The game's scaled size follows the window and GUI scale; this one is fixed.
        forgeBus.post(new RenderGuiEvent.Post(new Window(427, 240), graphics));
        return graphics;
    }
}
