/*
 * Holds a location with an active flag and a timestamp, tied to its owning arena, which is kept
 * private.
 */
package anticheat;

import org.bukkit.Location;

final class LocationEntry {

/**
 * Constructs a time/state location entry.
 */
	public LocationEntry(final Arena owner, final boolean isActive, final Location location, final long timestamp) {
		this.owner = owner;
		this.active = isActive;
		this.location = location;
		this.timestamp = timestamp;
	}
	
	boolean active;
	Location location;
	long timestamp;
	private Arena owner;
}
