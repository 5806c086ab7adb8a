// Bukkit 1.8.8 stand-in.
package org.bukkit.command;

public abstract class Command {
}
