/*
 * Drives both password screens from clicks inside inventories whose holder is a
 * PasswordInventoryHolder, cancelling every such click. The holder's click counter picks which of
 * four password positions the clicked slot fills. In check mode each slot must match the stored
 * password at that position while the holder's stage equals the counter. Any miss closes the
 * inventory, and InventoryCloseListener then reopens it. In new-password mode the slots are
 * collected per player in newPasses; a repeated slot closes the screen, and the fourth distinct
 * slot is saved through PasswordManager.addPass. Success marks the holder finished, which ends the
 * reopening and the chat and move blocks.
 */
package me.chris.passwordplus.listeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.chris.passwordplus.PasswordPlus;
import me.chris.passwordplus.passwordUtils.PasswordInventoryHolder;
import me.chris.passwordplus.passwordUtils.PasswordManager;
import me.chris.passwordplus.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class InventoryClickListener implements Listener
{

    private PasswordManager passwordManager;

    /**
     * Holds each player's password while it is being built, as four slot numbers keyed by UUID.
     * The array is reset on the first click and removed once it is saved.
     */
    private final Map<UUID, int[]> newPasses = new HashMap<>();

    public InventoryClickListener(PasswordPlus main) {
        this.passwordManager = main.getPasswordManager();
    }

    @EventHandler @Deprecated
    public void onClick(InventoryClickEvent e)
    {
        // A click outside the window gives a null clicked inventory, and a click in the player's
        // own inventory has a different holder; both pass through uncancelled.
        if ((e.getClickedInventory() == null) || !(e.getClickedInventory().getHolder() instanceof PasswordInventoryHolder)) {
            return;
        }

        // The click is cancelled before the Player check, so no click can move an item out of the
        // password screen.
        e.setCancelled(true);
        if (!(e.getWhoClicked() instanceof Player)) {
            return;
        }

        Player playerWhoClicked = (Player)e.getWhoClicked();
        UUID playerWhoClickedUUID = playerWhoClicked.getUniqueId();
        Inventory clickedInventory = e.getClickedInventory();
        PasswordInventoryHolder clickedInventoryHolder = (PasswordInventoryHolder)clickedInventory.getHolder();
        int clickedSlot = e.getSlot();
        // The item's legacy data value is passed to Utils.switchData to build the item put back in
        // the slot as the visible mark of a chosen slot.
        int clickedItemsData = e.getCurrentItem().getData().getData();
        if (!clickedInventoryHolder.isNewPass()) {
            // The counter is raised before the switch, so the first click is case 1 and checks
            // password position 0. Past four clicks, default does nothing.
            clickedInventoryHolder.addClickCount();
            switch (clickedInventoryHolder.getClickCount())
            {
                default:
                    break;
                case 1:
                    // Stage advances only on a correct click, and any wrong click closes the
                    // screen, so in a screen that is still open the stage stays equal to the click
                    // count.
                    if ((passwordManager.checkPass(playerWhoClickedUUID, clickedSlot, 0)) && (clickedInventoryHolder.getStage() == 1)) {
                        clickedInventory.setItem(clickedSlot, Utils.switchData(clickedItemsData));
                        clickedInventoryHolder.addStage();
                    } else {
                        playerWhoClicked.sendMessage(ChatColor.DARK_RED + "Wrong Password.");
                        playerWhoClicked.sendMessage(ChatColor.RED + "Please try again.");
                        playerWhoClicked.closeInventory();
                    }
                    break;
                case 2:
                    if ((passwordManager.checkPass(playerWhoClickedUUID, clickedSlot, 1)) && (clickedInventoryHolder.getStage() == 2)) {
                        clickedInventory.setItem(clickedSlot, Utils.switchData(clickedItemsData));
                        clickedInventoryHolder.addStage();
                    } else {
                        playerWhoClicked.sendMessage(ChatColor.DARK_RED + "Wrong Password.");
                        playerWhoClicked.sendMessage(ChatColor.RED + "Please try again.");
                        playerWhoClicked.closeInventory();
                    }
                    break;
                case 3:
                    // Example: a stored password of slots 3, 8, 12, 20 means the third click must
                    // be slot 12 with stage 3.
                    if ((passwordManager.checkPass(playerWhoClickedUUID, clickedSlot, 2)) && (clickedInventoryHolder.getStage() == 3)) {
                        clickedInventory.setItem(clickedSlot, Utils.switchData(clickedItemsData));
                        clickedInventoryHolder.addStage();
                    } else {
                        playerWhoClicked.sendMessage(ChatColor.DARK_RED + "Wrong Password.");
                        playerWhoClicked.sendMessage(ChatColor.RED + "Please try again.");
                        playerWhoClicked.closeInventory();
                    }
                    break;
                case 4:
                    if ((passwordManager.checkPass(playerWhoClickedUUID, clickedSlot, 3)) && (clickedInventoryHolder.getStage() == 4)) {
                        clickedInventory.setItem(clickedSlot, Utils.switchData(clickedItemsData));
                        playerWhoClicked.sendMessage(ChatColor.GREEN + "Correct password! \n Welcome back, " + ChatColor.DARK_GREEN + playerWhoClicked.getDisplayName() + ChatColor.GREEN + " !");
                        // Finished is set before closeInventory, so the close listener sees it and
                        // schedules no reopen.
                        clickedInventoryHolder.setFinished(true);
                        playerWhoClicked.closeInventory();
                    } else {
                        playerWhoClicked.sendMessage(ChatColor.DARK_RED + "Wrong Password.");
                        playerWhoClicked.sendMessage(ChatColor.RED + "Please try again.");
                        playerWhoClicked.closeInventory();
                    }
                    break;
            }
        } else if (e.getWhoClicked() instanceof Player) {
            // Setup mode: the counter again decides which position of the new password this click
            // fills.
            clickedInventoryHolder.addClickCount();
            if (clickedInventoryHolder.getClickCount() == 1) {
                // Starting a fresh array on the first click throws away what was left from an
                // earlier attempt that was closed on a duplicate.
                newPasses.put(playerWhoClickedUUID, new int[] {0,0,0,0});
            }
            // This returns the array stored at click 1; a new zeroed array is made only when no
            // entry exists.
            int[] pass = newPasses.computeIfAbsent(playerWhoClickedUUID, k -> new int[] {0,0,0,0});
            switch (clickedInventoryHolder.getClickCount())
            {
                default:
                    break;
                case 1:
                    passwordManager.appendPass(clickedSlot, clickedInventoryHolder.getClickCount() - 1, pass);
                    clickedInventory.setItem(clickedSlot, Utils.switchData(clickedItemsData));
                    break;
                case 2:
                    // Each click is compared with every earlier position. For slots 5, 9, 5, the
                    // third click checks pass[1]=9 and pass[0]=5, finds the match and closes the
                    // screen.
                    if (pass[(clickedInventoryHolder.getClickCount() - 2)] != clickedSlot) {
                        passwordManager.appendPass(clickedSlot, clickedInventoryHolder.getClickCount() - 1, pass);
                        clickedInventory.setItem(clickedSlot, Utils.switchData(clickedItemsData));
                    } else {
                        playerWhoClicked.sendMessage(ChatColor.RED + "Password cannot contain duplicates!");
                        playerWhoClicked.closeInventory();
                    }
                    break;
                case 3:
                    if ((pass[(clickedInventoryHolder.getClickCount() - 2)] != clickedSlot) && (pass[(clickedInventoryHolder.getClickCount() - 3)] != clickedSlot)) {
                        passwordManager.appendPass(clickedSlot, clickedInventoryHolder.getClickCount() - 1, pass);
                        clickedInventory.setItem(clickedSlot, Utils.switchData(clickedItemsData));
                    } else {
                        playerWhoClicked.sendMessage(ChatColor.RED + "Password cannot contain duplicates!");
                        playerWhoClicked.closeInventory();
                    }
                    break;
                case 4:
                    if ((pass[(clickedInventoryHolder.getClickCount() - 2)] != clickedSlot) && (pass[(clickedInventoryHolder.getClickCount() - 3)] != clickedSlot) && (pass[(clickedInventoryHolder.getClickCount() - 4)] != clickedSlot)) {
                        passwordManager.appendPass(clickedSlot, clickedInventoryHolder.getClickCount() - 1, pass);
                        clickedInventory.setItem(clickedSlot, Utils.switchData(clickedItemsData));
                        // The password reaches PasswordManager only here, after four distinct
                        // slots; earlier positions exist only in newPasses.
                        passwordManager.addPass(playerWhoClickedUUID, pass);
                        newPasses.remove(playerWhoClickedUUID);
                        playerWhoClicked.sendMessage(ChatColor.GREEN + "New Password Set! Don't forget it.");
                        clickedInventoryHolder.setFinished(true);
                        playerWhoClicked.closeInventory();
                    } else {
                        playerWhoClicked.sendMessage(ChatColor.RED + "Password cannot contain duplicates!");
                        playerWhoClicked.closeInventory();
                    }
                    break;
            }
        }
    }
}
