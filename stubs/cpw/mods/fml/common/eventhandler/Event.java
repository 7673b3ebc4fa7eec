package cpw.mods.fml.common.eventhandler;

/** Stand-in for FML's event base: an event that a subclass may mark cancelable. */
public class Event {
    /** What a handler decides for a part of the event; DEFAULT leaves it to the engine. */
    public enum Result {
        DENY, DEFAULT, ALLOW
    }

    private boolean canceled;

    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new IllegalArgumentException("Attempted to cancel an uncancelable event");
        canceled = cancel;
    }
}
