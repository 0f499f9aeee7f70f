// Stand-in of a Minecraft server, not Bukkit: it loads the plug-in from plugin.yml, delivers events
// to its listeners, runs its delayed tasks on ticks and plays the part of the players and the console.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler
{
    final PrintStream out;
    private final File folder;
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final CommandSender console = new StandInPlayer(this, "console", true, new HashSet<String>());
    private JavaPlugin plugin;
    private long tick;

    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    /**
     * Loads the plug-in as a server does: main class from plugin.yml, its commands, then onEnable.
     */
    public void loadPlugin() throws IOException, ReflectiveOperationException {
        Map<?, ?> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin)Class.forName(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        plugin.init(description, folder);
        plugin.onEnable();
    }

    /**
     * One line of the console: join, quit, click, close, chat, move, respawn, look or cmd.
     */
    public void act(String line) {
        String[] words = line.trim().split("\\s+");
        String rest = words.length > 2 ? line.trim().split("\\s+", 3)[2] : "";
        switch (words[0]) {
            case "join":
                List<String> permissions = new ArrayList<>(Arrays.asList(words).subList(2, words.length));
                join(words[1], permissions.remove("op"), permissions);
                break;
            case "quit":
                leave(player(words[1]));
                break;
            case "click":
                click(words[1], Integer.parseInt(words[2]));
                break;
            case "close":
                player(words[1]).closeInventory();
                break;
            case "chat":
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player(words[1]), rest);
                callEvent(chat);
                out.println(chat.isCancelled() ? "[" + words[1] + "] chat cancelled: " + rest : words[1] + ": " + rest);
                break;
            case "move":
                PlayerMoveEvent move = new PlayerMoveEvent(player(words[1]));
                callEvent(move);
                out.println("[" + words[1] + "] " + (move.isCancelled() ? "move held" : "moves"));
                break;
            case "respawn":
                callEvent(new PlayerRespawnEvent(player(words[1])));
                break;
            case "look":
                look(player(words[1]));
                break;
            case "cmd":
                dispatchCommand(words[1].equals("console") ? console : player(words[1]), rest);
                break;
            default:
                out.println("Unknown line: " + line);
        }
    }

    public void join(String name, boolean op, Collection<String> permissions) {
        StandInPlayer player = new StandInPlayer(this, name, op, new HashSet<>(permissions));
        players.put(name, player);
        callEvent(new PlayerJoinEvent(player));
    }

    /**
     * Quitting or being kicked closes an open screen first, then the player goes offline.
     */
    void leave(StandInPlayer player) {
        player.closeInventory();
        player.online = false;
        // No PlayerQuitEvent or kick event is fired here, unlike on a Bukkit server.
        players.remove(player.getName(), player);
    }

    public StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    public InventoryClickEvent click(String name, int slot) {
        StandInPlayer player = player(name);
        Inventory screen = player.getScreen();
        InventoryClickEvent event = new InventoryClickEvent(player, screen, slot, screen == null ? null : screen.getItem(slot));
        callEvent(event);
        return event;
    }

    private void look(StandInPlayer player) {
        Inventory screen = player.getScreen();
        if (screen == null) {
            out.println("[" + player.getName() + "] no screen open");
            return;
        }
        StringBuilder text = new StringBuilder("[" + player.getName() + "] screen " + screen.getTitle());
        for (int slot = 0; slot < screen.getSize(); slot++) {
            ItemStack item = screen.getItem(slot);
            text.append(slot % 9 == 0 ? "\n" : " ").append(item == null ? "-" : String.valueOf(item.getData().getData()));
        }
        out.println(text);
    }

    /**
     * Runs the given number of ticks, each task on the tick it is due.
     */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            tick++;
            for (Map.Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
                if (task.getKey() <= tick) {
                    tasks.remove(task);
                    task.getValue().run();
                }
            }
        }
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new SimpleEntry<>(tick + Math.max(1, delay), task));
        return new BukkitTask() {
        };
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here; Bukkit also registers declared non-public handler
        // methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : new ArrayList<>(handlers)) {
            // Any handler whose parameter type accepts the event runs, in registration order;
            // Bukkit orders handlers by priority and needs a HandlerList on the event class.
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (InvocationTargetException ex) {
                    out.println("Could not pass " + event.getClass().getSimpleName() + ": " + ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        // A false result is passed back silently; Bukkit would send the command's usage text from
        // plugin.yml, and it checks the command's declared permission first.
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // A fresh copy; Bukkit returns an unmodifiable view that follows the online list.
        return new ArrayList<>(players.values());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is accepted here; Bukkit requires a multiple of 9.
        return new Screen(owner, size, title);
    }

    private static final class Screen implements Inventory
    {
        private final InventoryHolder holder;
        private final ItemStack[] items;
        private final String title;

        Screen(InventoryHolder holder, int size, String title) {
            this.holder = holder;
            this.items = new ItemStack[size];
            this.title = title;
        }

        public InventoryHolder getHolder() {
            return holder;
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }

        public ItemStack getItem(int index) {
            return items[index];
        }

        public int getSize() {
            return items.length;
        }

        public String getTitle() {
            return title;
        }
    }
}
