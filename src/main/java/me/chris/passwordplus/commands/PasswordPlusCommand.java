/*
 * Handles /passwordplus for senders who have the passwordplus.mod permission or are operators.
 * With exactly "remove <player>" it finds that online player, deletes their stored password
 * through PasswordManager and kicks them. Other argument counts get a usage line. Senders without
 * permission get no reply, yet the method still returns true.
 */
package me.chris.passwordplus.commands;

import me.chris.passwordplus.PasswordPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PasswordPlusCommand implements CommandExecutor
{

    private PasswordPlus main;

    public PasswordPlusCommand(PasswordPlus main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Comparing command.getName() rather than the label lets aliases of this command match as
        // well.
        if (command.getName().equalsIgnoreCase("passwordplus")) {
            if (sender.hasPermission("passwordplus.mod") || sender.isOp()) {
                // The argument count picks the branch: 0 or 1 prints usage, 2 is the remove form,
                // and 3 or more reach default.
                switch (args.length) {
                    case 0:
                        sender.sendMessage(ChatColor.RED + "Usage: passwordplus remove (player)");
                        break;
                    case 1:
                        sender.sendMessage(ChatColor.RED + "Usage: passwordplus remove (player)");
                        break;
                    case 2:
                        if (args[0].equalsIgnoreCase("remove")) {
                            // Match the target by account name, or by display name among online players
                            Player target = null;
                            // Account names are tried across all online players before display
                            // names. For "remove Steve", the player logged in as Steve wins over
                            // another player whose display name is Steve.
                            for (Player player : Bukkit.getOnlinePlayers()) {
                                if (args[1].equalsIgnoreCase(player.getName())) {
                                    target = player;
                                    break;
                                }
                            }
                            if (target == null) {
                                for (Player player : Bukkit.getOnlinePlayers()) {
                                    if (args[1].equalsIgnoreCase(player.getDisplayName())) {
                                        target = player;
                                        break;
                                    }
                                }
                            }
                            if (target == null) {
                                sender.sendMessage(ChatColor.DARK_RED + "Target not found.");
                            } else {
                                // The stored password is removed before the kick, so it is already
                                // gone when the player is disconnected.
                                main.getPasswordManager().removePass(target.getUniqueId());
                                target.kickPlayer("Your password has been reset by a staff member.");
                                sender.sendMessage(target.getDisplayName() + ChatColor.GREEN + "'s password has been reset.");
                            }
                        } else {
                            sender.sendMessage(ChatColor.DARK_RED + "Unknown arguments.");
                        }
                    // Case 2 has no break and falls into default, so the length test here is what
                    // keeps the usage line from following a remove.
                    default:
                        if (args.length >= 3) {
                            sender.sendMessage(ChatColor.RED + "Usage: passwordplus remove (player)");
                        }
                        break;
                }
            }
            // Returning true stops Bukkit from printing the usage text from the plugin
            // description.
            return true;
        }

        return false;
    }

}
