// Forge stand-in: the host registers the subscribers.
package net.minecraftforge.fml.common;

import net.minecraftforge.api.distmarker.*;

public @interface Mod {
    String value();

    @interface EventBusSubscriber {
        String modid();
        Dist[] value() default {};
        Bus bus();

        enum Bus { FORGE, MOD }
    }
}
