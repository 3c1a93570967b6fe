/*
 * Pairs an event id and its EventInfo with a listener that is held either strongly or through a
 * WeakReference, so a weak subscription does not keep its listener from being collected. getTarget
 * returns the strong listener if there is one, otherwise the weakly held one, which becomes null
 * once collected.
 */
package com.alibaba.analytics.event;

import java.lang.ref.WeakReference;

final class EventSubscriber {

    public final int eventId;
    public final EventInfo event;
    public volatile boolean alive;

    public final EventListener strongTarget;
    public final WeakReference<EventListener> weakTarget;

    public EventSubscriber(int eventId, EventListener target, EventInfo event, boolean isWeakTarget) {
        super();
        this.eventId = eventId;
        this.event = event;
        this.alive = true;

        if (isWeakTarget) {
            strongTarget = null;
            weakTarget = new WeakReference<EventListener>(target);
        } else {
            strongTarget = target;
            weakTarget = null;
        }
    }

    public EventListener getTarget() {
        EventListener target = this.strongTarget;

        if (target == null) {
            WeakReference<EventListener> ref = this.weakTarget;
            target = ref != null ? ref.get() : null;
        }

        return target;
    }

    public EventInfo getEvent() {
        return event;
    }

    @Override
    public boolean equals(Object obj) {
        // Weak subscribers have a null strongTarget, so two of them match when they share an
        // eventId and getTarget yields the same object, including when both referents have been
        // collected and both return null.
        return obj instanceof EventSubscriber
               && (this.strongTarget == ((EventSubscriber)obj).strongTarget)
               && (this.getTarget() == ((EventSubscriber)obj).getTarget())
               && (this.eventId == ((EventSubscriber)obj).eventId);
    }

    @Override
    public int hashCode() {
        // All weak subscribers hash to -1, which stays consistent with equals because equal
        // subscribers always share the same strongTarget.
        return strongTarget == null ? -1 : this.strongTarget.hashCode();
    }
}
