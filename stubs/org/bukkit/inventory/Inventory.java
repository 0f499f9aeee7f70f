// Stand-in for the Bukkit API (1.12): only the members this plug-in and its host stand-in call.
package org.bukkit.inventory;

public interface Inventory
{
    InventoryHolder getHolder();

    void setItem(int index, ItemStack item);

    ItemStack getItem(int index);

    int getSize();

    String getTitle();
}
