// Stand-in for the Bukkit API (1.12): only the members this plug-in and its host stand-in call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity
{
    UUID getUniqueId();

    String getName();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
