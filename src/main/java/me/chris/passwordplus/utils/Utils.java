/*
 * Static helpers: switchData swaps between the two wool data values the password screens use, and
 * a concurrent map keeps the last inventory recorded per player UUID.
 */
package me.chris.passwordplus.utils;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Utils {
    private static ConcurrentHashMap<UUID, Inventory> lastInventory = new ConcurrentHashMap<>();
    
    public static ItemStack switchData(int data){
        ItemStack item = null;
        // Data 13 yields wool with data 14 and 14 yields 13; any other value returns null.
        if (data == 13){
            item = new ItemStack(Material.WOOL, 1, (short)14);
        }
        if (data == 14){
            item = new ItemStack(Material.WOOL, 1, (short)13);
        }
        return item;
    }
    
    public static void setLastInventory(UUID key, Inventory inv){
        // A later call for the same UUID replaces the earlier inventory.
        lastInventory.put(key, inv);
    }
    
    public static Inventory getLastInventory(UUID key){
        return lastInventory.get(key);
    }
}
