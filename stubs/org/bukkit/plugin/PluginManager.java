// Stand-in for the Bukkit API (1.12): only the members this plug-in and its host stand-in call.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager
{
    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);
}
