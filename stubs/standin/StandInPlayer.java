// Stand-in of a Minecraft server's player (and of its console, named "console"), not Bukkit.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer implements Player
{
    private final StandInServer server;
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private Inventory screen;
    boolean online = true;

    StandInPlayer(StandInServer server, String name, boolean op, Set<String> permissions) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    /**
     * The same name always gets the same UUID, as an offline-mode server derives it.
     */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only the listed names count here; in Bukkit an op also holds any permission whose
        // default is op.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        server.out.println("[" + name + "] " + message);
    }

    public Inventory getScreen() {
        return screen;
    }

    @Override
    public InventoryView openInventory(final Inventory inventory) {
        if (!online) {
            return null;
        }
        // The screen shown before is replaced without an InventoryCloseEvent, where Bukkit closes
        // it first and fires one.
        screen = inventory;
        server.out.println("[" + name + "] opens " + inventory.getTitle());
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return inventory;
            }
        };
    }

    @Override
    public void closeInventory() {
        if (screen != null) {
            Inventory closed = screen;
            screen = null;
            server.callEvent(new InventoryCloseEvent(this, closed));
        }
    }

    @Override
    public void kickPlayer(String message) {
        server.out.println("[" + name + "] kicked: " + message);
        server.leave(this);
    }
}
