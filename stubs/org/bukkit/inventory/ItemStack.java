// Stand-in for the Bukkit API (1.12): only the members this plug-in and its host stand-in call.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack
{
    private final Material type;
    private final int amount;
    private final short damage;
    private String displayName;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    /**
     * A copy: changes reach the item only through setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return new Meta(displayName);
    }

    /**
     * Always true here and keeps only the display name; Bukkit returns false for meta that does
     * not apply to the material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.displayName = itemMeta == null ? null : itemMeta.getDisplayName();
        return true;
    }

    public MaterialData getData() {
        return new MaterialData(type, (byte)damage);
    }

    private static final class Meta implements ItemMeta
    {
        private String displayName;

        Meta(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String name) {
            this.displayName = name;
        }
    }
}
