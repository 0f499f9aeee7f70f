/*
 * Builds the two 27-slot password screens, one filled with red wool for entering a password and
 * one with green wool for choosing a new one. Each screen gets a fresh PasswordInventoryHolder
 * whose flag records which kind of screen it is. Every wool is named after the slot it sits in.
 */
package me.chris.passwordplus.passwordUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PasswordInventory {
    
    private static final String INPUT_PASSWORD = ChatColor.translateAlternateColorCodes('&', "&cInput Password"), NEW_PASSWORD = ChatColor.translateAlternateColorCodes('&', "&1New Password");
    
    
    public Inventory createInputPasswordInventory(){
        // Holder flag false marks this as the input screen, and isNewPass on the holder reports it
        // later.
        Inventory defaultInv = Bukkit.createInventory(new PasswordInventoryHolder(false), 27, INPUT_PASSWORD);
        for (int i = 0; i < 27; i++){
                //Set 27 red wools
                ItemStack redWool = new ItemStack(Material.WOOL, 1, (short)14);
                ItemMeta itemMeta = redWool.getItemMeta();
                // Names run from #0 to #26, matching each wool's slot index.
                itemMeta.setDisplayName(ChatColor.RED + "#" + i);
                redWool.setItemMeta(itemMeta);
                defaultInv.setItem(i, redWool);
            }
        return defaultInv;
    }
    
    public Inventory createNewPasswordInventory(){
        // Holder flag true marks this as the new-password screen.
        Inventory newInv = Bukkit.createInventory(new PasswordInventoryHolder(true), 27, NEW_PASSWORD);
        for (int i = 0; i < 27; i++){
               //Set 27 green wools
               ItemStack greenWool = new ItemStack(Material.WOOL, 1, (short)13);
                ItemMeta itemMeta = greenWool.getItemMeta();
                itemMeta.setDisplayName(ChatColor.GREEN + "#" + i);
                greenWool.setItemMeta(itemMeta);
                newInv.setItem(i, greenWool);
           }
        return newInv;
    }
}
