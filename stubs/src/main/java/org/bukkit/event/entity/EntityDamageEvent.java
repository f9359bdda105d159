// Stand-in for the server's EntityDamageEvent: when cancelled no damage is taken.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
}
