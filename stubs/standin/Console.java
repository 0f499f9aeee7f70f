// The start of the stand-in server, not Bukkit: loads the plug-in into the working directory, then
// takes one line of standard input at a time (see StandInServer.act) and runs 20 ticks after each.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Console
{
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        server.loadPlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                try {
                    server.act(line);
                } catch (RuntimeException ex) {
                    System.out.println(ex.getMessage());
                }
                server.tick(20);
            }
        }
    }
}
