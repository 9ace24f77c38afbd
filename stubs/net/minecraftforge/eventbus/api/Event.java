// Stand-in for Forge's Event: the base of all events.
package net.minecraftforge.eventbus.api;

public class Event {
    /**
     * Nothing in the stand-in cancels an event.
     */
    public boolean isCanceled() {
        return false;
    }
}
