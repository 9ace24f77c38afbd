// Stand-in for Forge's event bus: listeners by event type, called when an event of that type is posted.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Subscribes each @SubscribeEvent method by the type of its one parameter.
     */
    @Override
    public void register(Object target) {
        // Registering a Class does not subscribe its static methods here, unlike Forge's bus.
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(target, event);
                    } catch (InvocationTargetException exception) {
                        throw new RuntimeException(exception.getCause());
                    } catch (IllegalAccessException exception) {
                        throw new IllegalStateException(exception);
                    }
                }));
            }
        }
    }

    /**
     * A lambda does not tell its event type, so the listener takes each event that its own cast
     * accepts: a cast failing in this class, not inside the listener, means another type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(Event.class, event -> {
            try {
                ((Consumer<Event>) listener).accept(event);
            } catch (ClassCastException exception) {
                if (!exception.getStackTrace()[0].getClassName().equals(EventBus.class.getName())) {
                    throw exception;
                }
            }
        }));
    }

    @Override
    public void post(Event event) {
        // There is no priority order here, unlike Forge's EventPriority.
        for (Listener listener : listeners) {
            if (listener.type().isInstance(event)) {
                listener.call().accept(event);
            }
        }
    }
}
