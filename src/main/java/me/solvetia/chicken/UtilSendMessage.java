/*
 * Sends a player a message prefixed with Language.Prefix, rereading Language.yml through
 * Main.instance on every call, so Main must be enabled first. Both prefix and message are
 * colourised, and a missing prefix leaves just the separating space.
 */
package me.solvetia.chicken;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class UtilSendMessage implements Listener {

    public static void sendMessageUtil(Player player, String message) {

        File file_language = new File(Main.instance.getDataFolder() + File.separator + "Language.yml");
        FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);

        String prefixe = UtilChatColor.colorizeString(Language.getString("Language.Prefix"));

        player.sendMessage(prefixe + " " + UtilChatColor.colorizeString(message));
    }
}
