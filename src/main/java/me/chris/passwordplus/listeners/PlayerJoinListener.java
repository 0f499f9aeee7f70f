/*
 * Five ticks after a player joins, opens the entry screen if a non-empty password is stored for
 * their UUID, otherwise the new-password screen. Players with passwordplus.exempt are skipped
 * unless they are operators.
 */
package me.chris.passwordplus.listeners;

import me.chris.passwordplus.PasswordPlus;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerJoinListener implements Listener {

    private PasswordPlus main;

    public PlayerJoinListener(PasswordPlus main) {
        this.main = main;
    }

    @EventHandler
    @Deprecated
    public void onPlayerJoin(PlayerJoinEvent e) {
        final Player player = e.getPlayer();
        // The screen is opened from a task 5 ticks later rather than directly inside the join
        // event.
        Bukkit.getServer().getScheduler().runTaskLater(main, new BukkitRunnable() {
            @Override
            public void run() {
                // A null result and an empty one both count as having no password and lead to the
                // setup screen.
                if ((main.getPasswordManager().getPass(player.getUniqueId()) != null) && !main.getPasswordManager().getPass(player.getUniqueId()).isEmpty()) {
                    // An exempt operator still gets a screen (true || true); an exempt
                    // non-operator gets none (false || false).
                    if ((!player.hasPermission("passwordplus.exempt")) || player.isOp()) {
                        player.openInventory(main.getPasswordInventory().createInputPasswordInventory());
                    }
                } else if ((!player.hasPermission("passwordplus.exempt")) || player.isOp()) {
                    player.openInventory(main.getPasswordInventory().createNewPasswordInventory());
                }
            }
        }, 5L);
    }
}
