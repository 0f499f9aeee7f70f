// Stand-in for the Bukkit API (1.12): only the members this plug-in and its host stand-in call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender
{
    String getDisplayName();

    void kickPlayer(String message);
}
