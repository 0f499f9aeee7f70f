/*
 * On respawn, for a player with no recorded last inventory, schedules the same choice the join
 * listener makes: the entry screen if a non-empty password is stored, otherwise the new-password
 * screen. Unlike join, operator status does not override passwordplus.exempt here.
 */
package me.chris.passwordplus.listeners;

import me.chris.passwordplus.PasswordPlus;
import me.chris.passwordplus.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerSpawnListener implements Listener
{

    private PasswordPlus main;

    public PlayerSpawnListener(PasswordPlus main) {
        this.main = main;
    }

    @EventHandler @Deprecated
    public void onPlayerSpawn(PlayerRespawnEvent e) {
        // InventoryCloseListener records every closed inventory, not only password screens, so any
        // earlier close for this UUID skips the whole check.
        if (Utils.getLastInventory(e.getPlayer().getUniqueId()) == null) {
            final Player player = e.getPlayer();
            Bukkit.getServer().getScheduler().runTaskLater(main, new BukkitRunnable() {

                @Override
                public void run() {
                    // Null and empty passwords both lead to the setup screen, matching the join
                    // listener.
                    if ((main.getPasswordManager().getPass(player.getUniqueId()) != null) && !main.getPasswordManager().getPass(player.getUniqueId()).isEmpty()) {
                        // Only the exempt permission is tested, so an exempt operator gets no
                        // screen here, although the join path would show one.
                        if ((!player.hasPermission("passwordplus.exempt"))) {
                            player.openInventory(main.getPasswordInventory().createInputPasswordInventory());
                        }
                    } else if ((!player.hasPermission("passwordplus.exempt"))) {
                        player.openInventory(main.getPasswordInventory().createNewPasswordInventory());
                    }
                }
            }, 5L);
        }
    }
}
