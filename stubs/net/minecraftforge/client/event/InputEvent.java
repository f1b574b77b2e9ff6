// Stand-in for Forge 47: the client's input events.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** Posted when the attack or use key is pressed; cancelling it stops the vanilla action. */
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final boolean attack;

        public InteractionKeyMappingTriggered(boolean attack) {
            this.attack = attack;
        }

        public boolean isAttack() { return attack; }
    }
}
