// Stand-in for the Forge 1.12.2 class of this name: only the members called here.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<Method> handlers = new CopyOnWriteArrayList<>();

    /** Registers the static @SubscribeEvent methods of a class. */
    public void register(Class<?> target) {
        for (Method method : target.getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
                handlers.add(method);
    }

    /** Calls each handler whose parameter takes this event. */
    public void post(Object event) {
        for (Method method : handlers) {
            if (!method.getParameterTypes()[0].isInstance(event))
                continue;
            try {
                method.invoke(null, event);
            } catch (ReflectiveOperationException err) {
                // Wraps a handler's exception; Forge's bus rethrows it as thrown.
                throw new IllegalStateException("Event handler " + method + " failed", err);
            }
        }
    }
}
