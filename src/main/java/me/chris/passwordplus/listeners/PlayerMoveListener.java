/*
 * Cancels movement for any player whose last closed inventory was an unfinished password screen.
 * This holds them in place while InventoryCloseListener's reopen is pending and while the screen
 * is shown.
 */
package me.chris.passwordplus.listeners;

import me.chris.passwordplus.PasswordPlus;
import me.chris.passwordplus.passwordUtils.PasswordInventoryHolder;
import me.chris.passwordplus.utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener
{

    private PasswordPlus main;

    public PlayerMoveListener(PasswordPlus main)
    {
        this.main = main;
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e)
    {
        Player player = e.getPlayer();
        // Same lookup as the chat block; a cancelled move event sends the player back to the
        // location they moved from.
        if ((Utils.getLastInventory(player.getUniqueId()) != null) &&
                (Utils.getLastInventory(player.getUniqueId()).getHolder() != null) &&
                ((Utils.getLastInventory(player.getUniqueId()).getHolder() instanceof PasswordInventoryHolder)) &&
                (!((PasswordInventoryHolder)Utils.getLastInventory(player.getUniqueId()).getHolder()).isFinished())) {
            e.setCancelled(true);
        }
    }

}
