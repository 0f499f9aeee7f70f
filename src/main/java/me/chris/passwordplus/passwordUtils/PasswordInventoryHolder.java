/*
 * Holds per-screen state for a password inventory: whether it sets a new password, how many clicks
 * and which stage entry has reached, and whether it is finished. Counters start at 0 and 1 and
 * only grow through addClickCount and addStage.
 */
package me.chris.passwordplus.passwordUtils;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class PasswordInventoryHolder implements InventoryHolder{
    
    private int clickCount = 0, stage = 1;
    private boolean newPass;
    /**
     * Volatile, so a write from one thread is seen by reads on another.
     */
    private volatile boolean finished = false;
    
    public PasswordInventoryHolder(boolean isNewPass){
        this.newPass = isNewPass;
    }
    
    @Override
    public Inventory getInventory(){
        // Returns no inventory; the holder carries state only.
        return null;
        //WARNING: DANGER, DO NOT USE THIS UNLESS YOU KNOW WHAT YOU'RE DOING
    }
    
    public void addClickCount(){
        this.clickCount++;
    }
    public void addStage(){
        this.stage++;
    }
    public void setFinished(boolean fin){
        this.finished = fin;
    }
    public boolean isFinished(){
        return this.finished;
    }
    public boolean isNewPass(){
        return this.newPass;
    }
    public int getClickCount(){
        return this.clickCount;
    }
    public int getStage(){
        return this.stage;
    }
}
