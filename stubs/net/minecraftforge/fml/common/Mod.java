// Stand-in for the Forge 1.12.2 class of this name: only the members called here.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();

    String name();

    String version();

    /** Marks a mod's life-cycle handler: the loader calls it with the event of its parameter's type. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface EventHandler {
    }

    /** Marks a class whose static handlers the loader registers on the event bus. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface EventBusSubscriber {
        String modid();
    }
}
