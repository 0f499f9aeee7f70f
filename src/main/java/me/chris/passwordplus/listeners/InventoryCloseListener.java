/*
 * Records every closed inventory in Utils as that player's last inventory, which the chat and move
 * listeners read. When a password inventory closes without being finished, it schedules a fresh
 * screen of the same kind five ticks later. This way the screen returns until it is completed.
 */
package me.chris.passwordplus.listeners;

import me.chris.passwordplus.PasswordPlus;
import me.chris.passwordplus.passwordUtils.PasswordInventoryHolder;
import me.chris.passwordplus.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class InventoryCloseListener implements Listener
{
    private PasswordPlus main;

    public InventoryCloseListener(PasswordPlus main)
    {
        this.main = main;
    }

    @EventHandler @Deprecated
    public void onClose(InventoryCloseEvent e)
    {
        Utils.setLastInventory(e.getPlayer().getUniqueId(), e.getInventory());
        if ((e.getInventory().getHolder() instanceof PasswordInventoryHolder)) {
            final PasswordInventoryHolder holder = (PasswordInventoryHolder)e.getInventory().getHolder();
            // Closing any player's password screen overwrites the plugin's single shared holder
            // field.
            main.setInventoryHolder(holder);
            if (!holder.isFinished()) {
                // The reopen runs as a scheduled task after 5 ticks, about a quarter second at 20
                // ticks per second, not inside the close event itself.
                Bukkit.getScheduler().runTaskLater(main, new BukkitRunnable()
                {
                    public void run()
                    {
                        // Finished is checked again when the task runs. The new-pass flag then
                        // picks whether the setup screen or the entry screen is built.
                        if (!holder.isFinished()) {
                            if (holder.isNewPass()) {
                                e.getPlayer().openInventory(main.getPasswordInventory().createNewPasswordInventory());
                            } else {
                                e.getPlayer().openInventory(main.getPasswordInventory().createInputPasswordInventory());
                            }
                        }
                    }
                }, 5L);
            }
        }
    }
}
