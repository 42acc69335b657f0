/*
 * Resolves the effective @ExponentialBackoff settings (factor, maximum delay and its unit) for one
 * bean method, with MicroProfile Config able to override the annotation. create returns null when
 * the annotation is missing or disabled. Each getter then checks a method-level or class-level
 * key, then a global key, then the annotation, and caches the first value found in its boxed
 * field. materialize runs all three getters so nothing is read from config afterwards.
 */
package io.smallrye.faulttolerance.config;

import io.smallrye.faulttolerance.api.ExponentialBackoff;
import io.smallrye.faulttolerance.autoconfig.Config;
import io.smallrye.faulttolerance.autoconfig.FaultToleranceMethod;
import io.smallrye.faulttolerance.autoconfig.MethodDescriptor;

import java.lang.annotation.Annotation;
import java.time.temporal.ChronoUnit;

import org.eclipse.microprofile.config.ConfigProvider;

public final class ExponentialBackoffConfigImpl implements ExponentialBackoffConfig {
    public static ExponentialBackoffConfigImpl create(FaultToleranceMethod method) {
        // No annotation, or one that is disabled, yields null, which callers must read as no
        // exponential backoff for this method.
        if (method.exponentialBackoff == null) {
            return null;
        }
        if (!Config.isEnabled(ExponentialBackoff.class, method.method)) {
            return null;
        }
        return new ExponentialBackoffConfigImpl(method);
    }

    private final Class<?> beanClass;
    private final MethodDescriptor method;
    private final ExponentialBackoff instance;
    private final boolean onMethod;

    private Integer _factor;
    private Long _maxDelay;
    private ChronoUnit _maxDelayUnit;

    private ExponentialBackoffConfigImpl(FaultToleranceMethod method) {
        this.beanClass = method.beanClass;
        this.method = method.method;
        this.instance = method.exponentialBackoff;
        // Only a direct annotation on the method selects method-level keys; otherwise keys are
        // built from the declaring class alone.
        this.onMethod = method.annotationsPresentDirectly.contains(ExponentialBackoff.class);
    }

    @Override
    public Class<?> beanClass() {
        return beanClass;
    }

    @Override
    public MethodDescriptor method() {
        return method;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ExponentialBackoff.class;
    }

    @Override
    public boolean isOnMethod() {
        return onMethod;
    }

    @Override
    public int factor() {
        if (_factor == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();

            if (onMethod) {
                // For method retry in demo.Svc annotated directly, the keys tried are
                // demo.Svc/retry/ExponentialBackoff/factor and then ExponentialBackoff/factor,
                // before falling back to the annotation's factor.
                String key = method.declaringClass.getName() + "/" + method.name + "/ExponentialBackoff/factor";
                _factor = config.getOptionalValue(key, Integer.TYPE).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/ExponentialBackoff/factor";
                _factor = config.getOptionalValue(key, Integer.TYPE).orElse(null);
            }

            if (_factor == null) {
                _factor = config.getOptionalValue("ExponentialBackoff/factor", Integer.TYPE).orElse(null);
            }

            if (_factor == null) {
                // use default value
                _factor = instance.factor();
            }
        }
        return _factor;
    }

    @Override
    public long maxDelay() {
        // maxDelay and maxDelayUnit are looked up independently, so a configured maxDelay of 10
        // with no unit configured is read in the annotation's maxDelayUnit.
        if (_maxDelay == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();

            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/ExponentialBackoff/maxDelay";
                _maxDelay = config.getOptionalValue(key, Long.TYPE).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/ExponentialBackoff/maxDelay";
                _maxDelay = config.getOptionalValue(key, Long.TYPE).orElse(null);
            }

            if (_maxDelay == null) {
                _maxDelay = config.getOptionalValue("ExponentialBackoff/maxDelay", Long.TYPE).orElse(null);
            }

            if (_maxDelay == null) {
                // use default value
                _maxDelay = instance.maxDelay();
            }
        }
        return _maxDelay;
    }

    @Override
    public ChronoUnit maxDelayUnit() {
        if (_maxDelayUnit == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();

            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/ExponentialBackoff/maxDelayUnit";
                _maxDelayUnit = config.getOptionalValue(key, ChronoUnit.class).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/ExponentialBackoff/maxDelayUnit";
                _maxDelayUnit = config.getOptionalValue(key, ChronoUnit.class).orElse(null);
            }

            if (_maxDelayUnit == null) {
                _maxDelayUnit = config.getOptionalValue("ExponentialBackoff/maxDelayUnit", ChronoUnit.class).orElse(null);
            }

            if (_maxDelayUnit == null) {
                // use default value
                _maxDelayUnit = instance.maxDelayUnit();
            }
        }
        return _maxDelayUnit;
    }

    @Override
    public void materialize() {
        // Resolves all three values now, so later reads only return cached fields, and a value
        // config cannot convert fails at this point.
        factor();
        maxDelay();
        maxDelayUnit();
    }
}
