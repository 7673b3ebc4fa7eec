package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for FML's event bus: each registered object's {@code @SubscribeEvent} methods receive
 * the posted events of their parameter type, in priority order; canceled events reach only the
 * listeners that ask for them.
 */
public class EventBus {
    private final List<Listener> listeners = new ArrayList<Listener>();

    private static final class Listener {
        final Object owner;
        final Method method;
        final SubscribeEvent info;

        Listener(Object owner, Method method, SubscribeEvent info) {
            this.owner = owner;
            this.method = method;
            this.info = info;
        }
    }

    /**
     * FML's bus also registers a method whose overridden supertype or interface method has the
     * annotation; this stub reads annotations only on the public methods themselves.
     */
    public synchronized void register(Object target) {
        for (Listener listener : listeners) {
            if (listener.owner == target) return;
        }
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent info = method.getAnnotation(SubscribeEvent.class);
            // A method without exactly one parameter is skipped silently here, where FML's bus
            // refuses it with an IllegalArgumentException.
            if (info == null || method.getParameterTypes().length != 1) continue;
            listeners.add(new Listener(target, method, info));
        }
        Collections.sort(listeners, new Comparator<Listener>() {
            @Override
            public int compare(Listener a, Listener b) {
                return a.info.priority().compareTo(b.info.priority());
            }
        });
    }

    public synchronized void unregister(Object target) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).owner == target) listeners.remove(i);
        }
    }

    public int getListenerCount() {
        return listeners.size();
    }

    /** Returns true when the event was canceled. */
    public boolean post(Event event) {
        List<Listener> current;
        synchronized (this) {
            current = new ArrayList<Listener>(listeners);
        }
        for (Listener listener : current) {
            if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
            if (event.isCanceled() && !listener.info.receiveCanceled()) continue;
            try {
                listener.method.invoke(listener.owner, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
