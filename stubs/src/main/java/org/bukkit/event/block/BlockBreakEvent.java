// Stand-in for the server's BlockBreakEvent: when cancelled the block stays.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
}
