/*
 * When the chat system setting is on, either formats chat messages or blocks them, depending on
 * Settings.chat_available. With chat available, '&' colour codes are translated only for players
 * holding Training.ChatColor, and the line is built from the configured colour, the player's name
 * and the message. With chat unavailable, the message is cancelled and the player is told in
 * German (2) or English (1).
 */
package de.mimefen.bridgebuilder.listener;

import de.mimefen.bridgebuilder.utils.FileUtils;
import de.mimefen.bridgebuilder.utils.LanguageAPI;
import de.mimefen.bridgebuilder.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat
        implements Listener {
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        // If Settings.Chat_system is false, the event passes through untouched with the default
        // format.
        if (FileUtils.cfg.getBoolean("Settings.Chat_system")) {
            if (FileUtils.cfg.getBoolean("Settings.chat_available")) {
                String m = e.getMessage();
                if (e.getPlayer().hasPermission("Training.ChatColor")) {
                    m = ChatColor.translateAlternateColorCodes('&', m);
                }
                // The setting holds only the code character after '&'; for example "b" becomes
                // "&b" and is then translated to the section-sign colour code.
                String s = "&" + FileUtils.cfg.getString("Settings.ChatColor");
                s = ChatColor.translateAlternateColorCodes('&', s);
                // setFormat treats the string as a format pattern, so each '%' in the message is
                // doubled to "%%" to print literally.
                e.setFormat(s + e.getPlayer().getName() + " §7➼ §f" + m.replace("%", "%%"));
            } else {
                if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 2) {
                    Utils.sendToPlayer(e.getPlayer(), "§cDer Chat ist deaktiviert");
                }
                if (LanguageAPI.getLanguage(String.valueOf(e.getPlayer().getUniqueId())) == 1) {
                    Utils.sendToPlayer(e.getPlayer(), "§cThe chat is deactivated");
                }
                // Players with a language code other than 1 or 2 get no notice, but their message
                // is still cancelled.
                e.setCancelled(true);
            }
        }
    }
}
