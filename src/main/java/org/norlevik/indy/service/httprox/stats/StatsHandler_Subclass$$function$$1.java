package org.norlevik.indy.service.httprox.stats;

import java.util.function.BiFunction;

/**
 * Forwards an intercepted {@code getAppVersion()} call to the superclass implementation.
 *
 * @see StatsHandler_Subclass
 */
public class StatsHandler_Subclass$$function$$1 implements BiFunction<Object,Object,Object>{

    /**
     * The arguments are ignored since getAppVersion takes none; the target must be a
     * StatsHandler_Subclass.
     */
    @Override
    public Object apply(Object target, Object argsArray) {
        return ((StatsHandler_Subclass)target).getAppVersion$$superforward();
    }
}
