// Stand-in for the Bukkit API (1.12): only the members this plug-in and its host stand-in call.
package org.bukkit.command;

public interface CommandSender
{
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();
}
