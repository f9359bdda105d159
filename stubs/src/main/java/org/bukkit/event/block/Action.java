// Stand-in for the server's Action: PHYSICAL is stepping on a pressure plate.
package org.bukkit.event.block;

public enum Action {
    PHYSICAL
}
