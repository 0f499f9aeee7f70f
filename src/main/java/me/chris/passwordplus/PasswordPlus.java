/*
 * A Bukkit plugin entry point that builds one PasswordManager and one PasswordInventory when
 * constructed. On enable it registers six listeners and the passwordplus command executor. Most of
 * them get the plugin itself, so they reach the shared state through its getters. It also keeps a
 * single PasswordInventoryHolder field, null until set, for the whole server rather than per
 * player.
 */
package me.chris.passwordplus;

import me.chris.passwordplus.commands.PasswordPlusCommand;
import me.chris.passwordplus.listeners.InventoryClickListener;
import me.chris.passwordplus.listeners.InventoryCloseListener;
import me.chris.passwordplus.listeners.PlayerChatListener;
import me.chris.passwordplus.listeners.PlayerJoinListener;
import me.chris.passwordplus.listeners.PlayerMoveListener;
import me.chris.passwordplus.listeners.PlayerSpawnListener;
import me.chris.passwordplus.passwordUtils.PasswordInventory;
import me.chris.passwordplus.passwordUtils.PasswordInventoryHolder;
import me.chris.passwordplus.passwordUtils.PasswordManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class PasswordPlus extends JavaPlugin
{

    private PasswordManager passwordManager;
    private PasswordInventory passwordInventory;
    private PasswordInventoryHolder inventoryHolder;

    public PasswordPlus()
    {
        // The manager gets the plugin reference during construction, which is before onEnable has
        // run.
        this.passwordManager = new PasswordManager(this);
        this.passwordInventory = new PasswordInventory();
        this.inventoryHolder = null;
    }

    @Override
    public void onEnable()
    {
        setupEvents();
        setupCommands();
    }

    private void setupEvents()
    {
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new PlayerJoinListener(this), this);
        pm.registerEvents(new InventoryClickListener(this), this);
        pm.registerEvents(new InventoryCloseListener(this), this);
        pm.registerEvents(new PlayerMoveListener(this), this);
        pm.registerEvents(new PlayerSpawnListener(this), this);
        // The chat listener takes no plugin reference; it reads only the last-inventory record
        // kept in Utils.
        pm.registerEvents(new PlayerChatListener(), this);
    }

    private void setupCommands () {
        // The command must be declared in the plugin description, otherwise getCommand returns
        // null and this call throws during enable.
        this.getCommand("passwordplus").setExecutor(new PasswordPlusCommand(this));
    }

    public PasswordManager getPasswordManager()
    {
        return passwordManager;
    }

    public PasswordInventory getPasswordInventory()
    {
        return passwordInventory;
    }

    public PasswordInventoryHolder getInventoryHolder()
    {
        return inventoryHolder;
    }

    public void setInventoryHolder(PasswordInventoryHolder holder)
    {
        // InventoryCloseListener calls this each time a password inventory closes, so the field
        // holds whichever holder was closed most recently by any player.
        this.inventoryHolder = holder;
    }

}
