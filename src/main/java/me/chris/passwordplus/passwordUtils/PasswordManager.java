/*
 * Keeps players' four-number passwords in a map keyed by UUID and mirrors them into the plugin
 * config under the UUID string. addPass and removePass change the map, then write, save and reload
 * the config. getPass and checkPass read back from the config, not from the map. appendPass fills
 * one position of a caller's array.
 */
package me.chris.passwordplus.passwordUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import me.chris.passwordplus.PasswordPlus;

public class PasswordManager {
    /**
     * Holds only passwords added through addPass; lookups use the config instead.
     */
    private HashMap<UUID, int[]> playerPassList = new HashMap<>();
    private PasswordPlus main;
    
    public PasswordManager(PasswordPlus main){
        this.main = main;
    }
    
    public void removePass(UUID playerUUID){
        if (playerUUID != null){
            if (playerPassList.containsKey(playerUUID)){
                playerPassList.remove(playerUUID);
            }
            // Setting the key to null deletes it from the config, even when the map had no entry.
            main.getConfig().set(playerUUID.toString(), null);
            main.saveConfig();
            main.reloadConfig();
        } else {
            throw new NullPointerException();
        }
    }
    
    public void addPass(UUID playerUUID, int[] password){
        // Arrays longer than four throw; only indexes 0 to 3 are copied, so a shorter array throws
        // on the copy.
        if (password.length > 4){
            throw new ArrayIndexOutOfBoundsException();
        } else if (playerUUID != null) {
            int[] passcode = {password[0], password[1], password[2], password[3]};
            playerPassList.put(playerUUID, passcode);
            // Every cached entry is written back, not only the new one.
            for (UUID uuid: playerPassList.keySet()){
                main.getConfig().set(uuid.toString(), playerPassList.get(uuid));
            }
            main.saveConfig();
            main.reloadConfig();
        } else {
            throw new NullPointerException();
        }
    }
    public List<Integer> getPass(UUID playerUUID){
        main.saveConfig();
        main.reloadConfig();
        List<Integer> pass = new ArrayList<>();
        try{
            // A null UUID throws on toString, and that is returned as null.
            pass.addAll(main.getConfig().getIntegerList(playerUUID.toString()));
            return pass;
        } catch (NullPointerException ex) {
            return null;
        }
    }
    
    public boolean checkPass(UUID playeruuid, int pass, int where){
        AtomicBoolean correct = new AtomicBoolean();
        if (main.getPasswordManager().getPass(playeruuid) != null){
            List<Integer> intpass = main.getPasswordManager().getPass(playeruuid);
            // where picks the position; stored [4,9,1,7] with where 1 and pass 9 gives true.
            correct.set((intpass.get(where) == pass));
        } else {
            correct.set(false);
        }
        return correct.get();
    }
    
    public void appendPass(int slot, int where, int[] pass){
        pass[where] = slot;
    }
}
