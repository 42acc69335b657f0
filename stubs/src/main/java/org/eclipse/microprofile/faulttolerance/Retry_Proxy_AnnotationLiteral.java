/*
 * Compile-time stand-in for a class that only the Quarkus build generates; it lets the first-commit
 * build output compile and is removed from target/classes with it, so it is never packaged.
 */
package org.eclipse.microprofile.faulttolerance;

import java.time.temporal.ChronoUnit;

import jakarta.enterprise.util.AnnotationLiteral;

public class Retry_Proxy_AnnotationLiteral
        extends AnnotationLiteral<Retry>
        implements Retry
{
    private final Class<? extends Throwable>[] abortOn;

    private final long delay;

    private final ChronoUnit delayUnit;

    private final ChronoUnit durationUnit;

    private final long jitter;

    private final ChronoUnit jitterDelayUnit;

    private final long maxDuration;

    private final int maxRetries;

    private final Class<? extends Throwable>[] retryOn;

    public Retry_Proxy_AnnotationLiteral( Class<? extends Throwable>[] abortOn, long delay, ChronoUnit delayUnit,
                                          ChronoUnit durationUnit, long jitter, ChronoUnit jitterDelayUnit,
                                          long maxDuration, int maxRetries, Class<? extends Throwable>[] retryOn )
    {
        this.abortOn = abortOn;
        this.delay = delay;
        this.delayUnit = delayUnit;
        this.durationUnit = durationUnit;
        this.jitter = jitter;
        this.jitterDelayUnit = jitterDelayUnit;
        this.maxDuration = maxDuration;
        this.maxRetries = maxRetries;
        this.retryOn = retryOn;
    }

    public Class<? extends Throwable>[] abortOn()
    {
        return abortOn;
    }

    public long delay()
    {
        return delay;
    }

    public ChronoUnit delayUnit()
    {
        return delayUnit;
    }

    public ChronoUnit durationUnit()
    {
        return durationUnit;
    }

    public long jitter()
    {
        return jitter;
    }

    public ChronoUnit jitterDelayUnit()
    {
        return jitterDelayUnit;
    }

    public long maxDuration()
    {
        return maxDuration;
    }

    public int maxRetries()
    {
        return maxRetries;
    }

    public Class<? extends Throwable>[] retryOn()
    {
        return retryOn;
    }
}
