/*
 * Answers a command with a credit message: a player gets it in German when the stored language
 * code is 2 and in English when it is 1, and any sender that is not a player gets the English
 * line.
 */
package de.mimefen.bridgebuilder.commands;

import de.mimefen.bridgebuilder.utils.LanguageAPI;
import de.mimefen.bridgebuilder.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bridge_Training
        implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        if (commandSender instanceof Player) {
            Player p = (Player) commandSender;

            // A player whose code is neither 1 nor 2, for example -1, gets no message at all.
            if (LanguageAPI.getLanguage(String.valueOf(p.getUniqueId())) == 2) {
                commandSender.sendMessage(Utils.getPrefix() + "Das Plugin wurde von §3bridgedev §7Programmiert");
            }
            if (LanguageAPI.getLanguage(String.valueOf(p.getUniqueId())) == 1) {
                commandSender.sendMessage(Utils.getPrefix() + "The plugin was programmed by §3bridgedev");
            }
        } else {
            commandSender.sendMessage(Utils.getPrefix() + "The plugin was programmed by §3bridgedev");
        }

        // Bukkit treats false as a failed command and so also shows the command's usage text, if
        // one is set.
        return false;
    }
}
