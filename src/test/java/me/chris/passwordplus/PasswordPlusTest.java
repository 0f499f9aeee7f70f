/*
 * Plays each plug-in behaviour end to end through StandInServer: a test scripts console lines such
 * as join, click, close, chat, move, respawn, quit, cmd and look, advances ticks, and compares the
 * exact text printed. Before each test a new server and plug-in start on a fresh temporary folder,
 * and read empties the captured output, so each assertion sees only the text its own steps
 * produced. Saved passwords are checked by parsing plugins/PasswordPlus/config.yml with SnakeYAML
 * and looking up the player's UUID as a top-level key.
 */
package me.chris.passwordplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/**
 * Each job of the plug-in, played through the stand-in server as the start loads it. The record of
 * closed inventories is static, so every test uses player names of its own.
 */
public class PasswordPlusTest
{
    private static final String NEW = "\u00a71New Password", INPUT = "\u00a7cInput Password";

    @TempDir
    File folder;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    public void start() throws Exception {
        // Autoflush is on, so each println lands in output before read is called.
        server = new StandInServer(folder, new PrintStream(output, true, "UTF-8"));
        server.loadPlugin();
    }

    /** What the server printed since the last read. */
    private String read() {
        String text = new String(output.toByteArray(), StandardCharsets.UTF_8);
        // Clearing after each read means the next read returns only what was printed since, which
        // keeps assertions from seeing earlier steps.
        output.reset();
        return text;
    }

    /** Each line as the start runs it: the act, then 20 ticks. */
    private String act(String... lines) {
        for (String line : lines) {
            server.act(line);
            // Twenty ticks, as Console runs them, let the five-tick delayed prompts fire before
            // the next line.
            server.tick(20);
        }
        return read();
    }

    /**
     * Builds the text look prints: 27 slots in rows of nine, each showing data, except slots in
     * switched, which show 27 - data; with data 13 a switched slot shows 14, and with data 14 it
     * shows 13.
     */
    private static String screen(String name, String title, int data, int... switched) {
        StringBuilder text = new StringBuilder("[" + name + "] screen " + title);
        for (int slot = 0; slot < 27; slot++) {
            boolean other = false;
            for (int s : switched) {
                other |= s == slot;
            }
            // A newline before slots 0, 9 and 18 and a space before every other slot, as look
            // formats them.
            text.append(slot % 9 == 0 ? "\n" : " ").append(other ? 27 - data : data);
        }
        return text + "\n";
    }

    private void setPassword(String name) {
        // Join, then four different slots; newPasswordIsStoredAfterFourDifferentSlots shows these
        // are saved as [3, 7, 1, 22].
        act("join " + name, "click " + name + " 3", "click " + name + " 7", "click " + name + " 1", "click " + name + " 22");
    }

    private Object stored(String uuid) throws Exception {
        File file = new File(folder, "plugins/PasswordPlus/config.yml");
        // No file yet means nothing was saved; an empty file loads as null and also gives null.
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            Map<?, ?> config = new Yaml().load(in);
            return config == null ? null : config.get(uuid);
        }
    }

    @Test
    public void enableDeclaresTheCommandForOps() {
        assertEquals("[console] \u00a7cUsage: passwordplus remove (player)\n", act("cmd console passwordplus"));
    }

    @Test
    public void joinPromptsFiveTicksLaterUnlessExemptAndNotOp() {
        server.act("join ann");
        // Nothing after four ticks and the screen on the fifth pins the prompt's delay to exactly
        // five ticks.
        server.tick(4);
        assertEquals("", read());
        server.tick(1);
        assertEquals("[ann] opens " + NEW + "\n", read());
        assertEquals(screen("ann", NEW, 13), act("look ann"));
        // An exempt player who is not op gets no screen, while an op holding the same permission
        // is still prompted.
        assertEquals("", act("join abe passwordplus.exempt"));
        assertEquals("[aly] opens " + NEW + "\n", act("join aly op passwordplus.exempt"));
    }

    @Test
    public void newPasswordIsStoredAfterFourDifferentSlots() throws Exception {
        act("join bea", "click bea 3", "click bea 7", "click bea 1");
        // Slots 3, 7 and 1 now show the other value; the rest stay 13.
        assertEquals(screen("bea", NEW, 13, 3, 7, 1), act("look bea"));
        assertEquals("[bea] \u00a7aNew Password Set! Don't forget it.\n[bea] no screen open\n", act("click bea 22", "look bea"));
        assertEquals(Arrays.asList(3, 7, 1, 22), stored(server.player("bea").getUniqueId().toString()));
    }

    @Test
    public void aSlotClickedAgainAtAnyPositionIsRejected() throws Exception {
        act("join bob");
        String uuid = server.player("bob").getUniqueId().toString();
        // Each try repeats its first slot as the second, third and fourth click.
        String[][] tries = {{"4", "4"}, {"3", "7", "3"}, {"1", "2", "5", "1"}};
        for (String[] slots : tries) {
            for (String slot : slots) {
                // Plain server.act with no ticks, so the rejection message can be read apart from
                // the reopen.
                server.act("click bob " + slot);
            }
            assertEquals("[bob] \u00a7cPassword cannot contain duplicates!\n", read());
            // The fresh screen appears five ticks after the rejection and has no marked slots.
            server.tick(5);
            assertEquals("[bob] opens " + NEW + "\n", read());
            assertEquals(screen("bob", NEW, 13), act("look bob"));
        }
        assertEquals(null, stored(uuid));
    }

    @Test
    public void storedPasswordIsEnteredInOrder() {
        setPassword("cal");
        // After quit and rejoin, the stored record brings up the input screen instead of the
        // new-password one.
        act("quit cal", "join cal", "click cal 3", "click cal 7", "click cal 1");
        assertEquals(screen("cal", INPUT, 14, 3, 7, 1), act("look cal"));
        assertEquals("[cal] \u00a7aCorrect password! \n Welcome back, \u00a72cal\u00a7a !\n[cal] no screen open\n", act("click cal 22", "look cal"));
    }

    @Test
    public void aWrongSlotReopensAFreshInputScreen() {
        setPassword("cy");
        act("quit cy", "join cy", "click cy 3");
        server.act("click cy 1");
        assertEquals("[cy] \u00a74Wrong Password.\n[cy] \u00a7cPlease try again.\n", read());
        server.tick(5);
        assertEquals("[cy] opens " + INPUT + "\n", read());
        assertTrue(act("click cy 3", "click cy 7", "click cy 1", "click cy 22").contains("Correct password!"));
    }

    @Test
    public void passwordScreensCannotBeGotAround() {
        act("join dee");
        // A click on the password screen comes back cancelled.
        assertTrue(server.click("dee", 5).isCancelled());
        server.act("close dee");
        server.tick(4);
        assertEquals("", read());
        server.tick(1);
        assertEquals("[dee] opens " + NEW + "\n", read());
        // Any other inventory, here one titled chest, leaves clicks uncancelled.
        server.player("dee").openInventory(Bukkit.createInventory(null, 27, "chest"));
        assertFalse(server.click("dee", 5).isCancelled());
    }

    @Test
    public void chatAndMovementAreHeldUntilTheScreenIsFinished() {
        act("join eli");
        // Closing brings the screen back within the 20 ticks; while it is open, chat is cancelled
        // and movement held.
        assertEquals("[eli] opens " + NEW + "\n[eli] chat cancelled: hi\n[eli] move held\n", act("close eli", "chat eli hi", "move eli"));
        act("click eli 3", "click eli 7", "click eli 1", "click eli 22");
        assertEquals("eli: hi\n[eli] moves\n", act("chat eli hi", "move eli"));
    }

    @Test
    public void respawnPromptsOnlyWithoutARecordAndExemptSkipsOps() {
        act("join fay");
        server.act("respawn fay");
        server.tick(4);
        assertEquals("", read());
        server.tick(1);
        assertEquals("[fay] opens " + NEW + "\n", read());
        // Closing and respawning together still yield only one screen.
        assertEquals("[fay] opens " + NEW + "\n", act("close fay", "respawn fay"));
        assertEquals("[fin] opens " + NEW + "\n", act("join fin op passwordplus.exempt", "respawn fin"));
    }

    @Test
    public void removeResetsAnOnlinePlayersPassword() throws Exception {
        setPassword("gus");
        act("join mod passwordplus.mod", "join pat");
        // pat lacks passwordplus.mod: there is no reply, and the record checked next is unchanged.
        assertEquals("", act("cmd pat passwordplus remove gus"));
        String uuid = server.player("gus").getUniqueId().toString();
        assertEquals(Arrays.asList(3, 7, 1, 22), stored(uuid));
        // With the permission, the target is kicked and the record removed.
        assertEquals("[gus] kicked: Your password has been reset by a staff member.\n[mod] gus\u00a7a's password has been reset.\n",
                act("cmd mod passwordplus remove gus"));
        assertEquals(null, stored(uuid));
        String usage = "[mod] \u00a7cUsage: passwordplus remove (player)\n";
        assertEquals(String.join("", Collections.nCopies(3, usage)),
                act("cmd mod passwordplus", "cmd mod passwordplus remove", "cmd mod passwordplus remove pat now"));
        assertEquals("[mod] \u00a74Unknown arguments.\n", act("cmd mod passwordplus clear pat"));
        // gus was kicked offline and nobody never joined, so neither is found.
        assertEquals("[mod] \u00a74Target not found.\n[mod] \u00a74Target not found.\n",
                act("cmd mod passwordplus remove gus", "cmd mod passwordplus remove nobody"));
    }

    @Test
    public void aPasswordSurvivesARestart() throws Exception {
        setPassword("hal");
        // A new server on the same folder and stream acts as a restart; its constructor replaces
        // the Bukkit server.
        server = new StandInServer(folder, new PrintStream(output, true, "UTF-8"));
        server.loadPlugin();
        read();
        // hal gets the input screen, so the record was loaded back from config.yml.
        assertEquals("[hal] opens " + INPUT + "\n" + screen("hal", INPUT, 14), act("join hal", "look hal"));
    }
}
