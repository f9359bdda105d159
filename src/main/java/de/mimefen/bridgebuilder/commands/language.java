/*
 * Lets a player choose English or German with a one-argument command, storing code 1 or 2 through
 * LanguageAPI and then kicking the player with a confirmation. Tab completion always offers both
 * language names, and senders that are not players get no reply.
 */
package de.mimefen.bridgebuilder.commands;

import de.mimefen.bridgebuilder.utils.LanguageAPI;
import de.mimefen.bridgebuilder.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class language
        implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            // The match ignores case, so "english" also works; a wrong argument count or an
            // unknown word only gets the usage hint.
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("English")) {
                    // The switch is allowed from unset (-1) or German (2); any other code,
                    // including 0, falls to the "already selected" message.
                    if (LanguageAPI.getLanguage(String.valueOf(p.getUniqueId())) == -1 || LanguageAPI.getLanguage(String.valueOf(p.getUniqueId())) == 2) {
                        LanguageAPI.setLanguage(String.valueOf(p.getUniqueId()), 1);
                        // The kick ends the session, and the kick screen carries the confirmation
                        // text with the plugin prefix.
                        p.kickPlayer(Utils.prefix + "§aYou have selected §2English§a as your language");
                    } else {
                        Utils.sendToPlayer(p, "§cYou have already selected this language");
                    }
                } else if (args[0].equalsIgnoreCase("Deutsch")) {
                    if (LanguageAPI.getLanguage(String.valueOf(p.getUniqueId())) == -1 || LanguageAPI.getLanguage(String.valueOf(p.getUniqueId())) == 1) {
                        LanguageAPI.setLanguage(String.valueOf(p.getUniqueId()), 2);
                        p.kickPlayer(Utils.prefix + "§aDu hast §2Deutsch §aals Sprache ausgewählt");
                    } else {
                        Utils.sendToPlayer(p, "§cYou have already selected this language");
                    }
                } else {
                    Utils.sendToPlayer(p, "§3Pleas use /language <English/Deutsch>");
                }
            } else {
                Utils.sendToPlayer(p, "§3Pleas use /language <English/Deutsch>");
            }
        }

        // The return value is false on every path, including after a successful switch.
        return false;
    }


    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String s, String[] args) {
        // The args are ignored, so the same two names are offered at every argument position,
        // whatever has been typed.
        List<String> tab = new ArrayList<String>();
        tab.add("Deutsch");
        tab.add("English");
        return tab;
    }
}
