/*
 * Cancels chat from any player whose last closed inventory was an unfinished password screen,
 * using the record InventoryCloseListener keeps in Utils.
 */
package me.chris.passwordplus.listeners;

import me.chris.passwordplus.passwordUtils.PasswordInventoryHolder;
import me.chris.passwordplus.utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener
{

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e)
    {
        Player player = e.getPlayer();
        // The lookup is repeated for each test; the null checks short-circuit before the cast.
        // This event is asynchronous, so the record is read off the main thread.
        if ((Utils.getLastInventory(player.getUniqueId()) != null) &&
                (Utils.getLastInventory(player.getUniqueId()).getHolder() != null) &&
                ((Utils.getLastInventory(player.getUniqueId()).getHolder() instanceof PasswordInventoryHolder)) &&
                (!((PasswordInventoryHolder)Utils.getLastInventory(player.getUniqueId()).getHolder()).isFinished())) {
            e.setCancelled(true);
        }
    }
}
