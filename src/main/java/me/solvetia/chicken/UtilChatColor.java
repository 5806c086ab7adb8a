/*
 * Translates '&' colour codes into chat colours, and returns an empty string for null so missing
 * language keys send blank text.
 */
package me.solvetia.chicken;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;

public class UtilChatColor implements Listener {
    public static String colorizeString(String string) {
        if (string == null) {
            return "";
        }
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
