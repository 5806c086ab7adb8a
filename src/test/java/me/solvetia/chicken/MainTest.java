/*
 * Drives the Chicken plugin end to end through StandinServer: each test feeds console lines to
 * play and checks the captured printout, either as exact text or by counting matches. The server
 * is built on the first play call and kept in the server field. Later calls in one test therefore
 * share its entities, ids, ticks and scheduled tasks, while setting the field to null makes the
 * next play enable the plugin again from the files on disk. Files the plugin writes land under the
 * per-test plugins folder, where edit rewrites them between calls. Entity ids count up from 1,
 * which is the player, so in these tests the first /fweggs spawn gives chicken 2 and the chicken
 * line after it gives 3.
 */
package me.solvetia.chicken;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

class MainTest {
    /**
     * Every plugin chat line begins with this; the ampersand codes from Language.yml arrive here
     * already turned into section signs.
     */
    static final String PREFIX = "message: §f§l[§r§eFwEggs§f§l] ";

    /**
     * JUnit gives each test a new empty folder, so every test starts with no config files.
     */
    @TempDir
    Path plugins;
    StandinServer server;

    // Plays the lines on the stand-in server, started on first use; returns what the player saw.
    String play(String... lines) throws Exception {
        // System.out is swapped for a UTF-8 buffer so the section signs survive, and the finally
        // restores the console even when building the server throws.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            if (server == null)
                server = new StandinServer(plugins.toFile());
            for (String line : lines)
                server.perform(line);
        } finally {
            System.setOut(console);
        }
        return out.toString("UTF-8");
    }

    static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so pieces minus one counts the regex matches:
        // "a x b x" split on "x" gives three pieces, so the count is 2.
        return text.split(part, -1).length - 1;
    }

    Path edit(String file, String text, String replacement) throws Exception {
        Path path = plugins.resolve("Chicken/" + file);
        // replaceFirst reads text as a regex and changes only the first match; a pattern that
        // matches nothing leaves the file unchanged.
        Files.write(path, new String(Files.readAllBytes(path), "UTF-8").replaceFirst(text, replacement).getBytes("UTF-8"));
        return path;
    }

    @Test
    void enableWritesTheFilesAndTheOwnersEditsHold() throws Exception {
        play();
        edit("config.yml", "Enable: true", "Enable: false");
        Path language = edit("Language.yml", "&cYou are not allowed to use this command.", "&cNo.");
        assertEquals("# Plugin created by ExampleDev", Files.readAllLines(language).get(0));
        // The next play enables the plugin afresh, and the edited files must come through that
        // unchanged.
        server = null;
        assertEquals(PREFIX + "§cNo.\n", play("/fweggs"));
        assertTrue(Files.readAllLines(language).contains("  NoPerm: '&cNo.'"));
        String out = play("op", "/fweggs spawn", "tick 40", "list");
        // With Enable false the chicken still spawns as id 2, but 40 ticks must print no particle
        // line.
        assertTrue(out.contains("2 CHICKEN §e§lFirework Chicken true") && !out.contains("particle"));
    }

    @Test
    void commandsAreForOperators() throws Exception {
        // Without op the command is refused, and the list holds only the player, id 1.
        assertEquals(PREFIX + "§cYou are not allowed to use this command.\n1 PLAYER null false 0.0,64.0,0.0\n", play("/fweggs spawn", "list"));
        String help = play("op", "/fweggs");
        assertTrue(help.startsWith("message: §f§l--== §r§e§lFirework Eggs §f§l==--\nmessage: §aDeveloped by §2§lExampleDev\n"));
        // The help is exactly six messages, from the title to the reload line.
        assertTrue(help.endsWith("\nmessage: §f§l> §r§6/fweggs reload §r§7- §eReload the plugin.\n") && count(help, "message") == 6);
    }

    @Test
    void spawnedChickenShowsParticlesUntilKilled() throws Exception {
        // 21 ticks after the spawn print two heart bursts, 0.3 above the chicken.
        assertEquals(PREFIX + "§f§lYou just spawned a chicken.\nsound: LEVEL_UP\n1 PLAYER null false 0.0,64.0,0.0\n"
                + "2 CHICKEN §e§lFirework Chicken true 0.0,64.0,0.0\nparticle: HEART x5 at 0.0,64.3,0.0\n"
                + "particle: HEART x5 at 0.0,64.3,0.0\n", play("op", "/fweggs spawn", "list", "tick 21"));
        // Once the chicken is killed, 40 more ticks print nothing.
        assertEquals("hit: killed\n", play("gamemode CREATIVE", "hit 2", "tick 40"));
    }

    @Test
    void reloadKeepsOneBurstASecond() throws Exception {
        play("op", "/fweggs spawn");
        edit("config.yml", "HEART", "FLAME");
        String out = play("/fweggs reload", "tick 40");
        assertTrue(out.contains(PREFIX + "§eAll settings were reloaded.\n"));
        // Exactly two FLAME lines in 40 ticks: one burst per 20 ticks, using the particle name
        // edited before the reload.
        assertEquals(2, count(out, "particle: FLAME"));
    }

    @Test
    void onlyCreativePlayersHurtTheNamedChicken() throws Exception {
        play("op", "/fweggs spawn", "chicken");
        // In survival the hit on named chicken 2 is cancelled, while plain chicken 3 dies.
        assertEquals("hit: cancelled\nhit: killed\n", play("hit 2", "hit 3"));
        assertEquals("hit: killed\n", play("gamemode CREATIVE", "hit 2"));
    }

    @Test
    void namedChickenLaysNamedEggs() throws Exception {
        play("op", "/fweggs spawn", "chicken");
        assertEquals("picked up: EGG name §6§lFirework Egg lore [§7Throw it and watch it burst.]\n"
                + "picked up: EGG name null lore null\n", play("lay 2", "lay 3"));
    }

    @Test
    void namedEggBurstsOnceAndDoesNotHatch() throws Exception {
        play("op", "/fweggs spawn", "chicken", "lay 2");
        String out = play("throw");
        assertEquals(3, count(out, "particle: FIREWORKS_SPARK x3"));
        // The regex wants the firework line last, with no lowercase f before it, two colours,
        // power 0 and x 5.0, where the egg ends after its five steps.
        assertTrue(out.matches("(?s)[^f]*firework: BALL \\[\\w+, \\w+\\] flicker (true|false) power 0 at 5.0,64.0,0.0\n"));
        play("tick 2", "lay 3");
        assertFalse(Bukkit.getScheduler().isQueued(2));
        // The plain egg hatches as id 9, because ids 4 to 8 went to the two laid eggs, the two
        // thrown eggs and the firework.
        assertEquals("hatched: 9\n", play("throw"));
    }

    @Test
    void getColourGivesAquaOutsideTwoToSeventeen() {
        Main main = new Main();
        String colours = "";
        for (int c = 0; c <= 18; c++)
            colours += main.getColour(c) + " ";
        // 0, 1 and 18 give AQUA, while 2 to 17 give the other sixteen colours in alphabetical
        // order, from BLACK at 2 to YELLOW at 17.
        assertEquals("AQUA AQUA BLACK BLUE FUCHSIA GRAY GREEN LIME MAROON NAVY OLIVE ORANGE PURPLE RED SILVER TEAL WHITE YELLOW AQUA ", colours);
    }

    @Test
    void languageFileIsReadOnEachCommand() throws Exception {
        play("op");
        edit("Language.yml", "FwEggs", "Hens");
        // The regex deletes the whole Spawned line, so the spawn message is the new prefix
        // followed by nothing.
        edit("Language.yml", "  Spawned: .*\n", "");
        assertTrue(play("/fweggs spawn").startsWith("message: §f§l[§r§eHens§f§l] \n"));
    }
}
