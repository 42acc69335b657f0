/*
 * Resolves the effective settings of a @CircuitBreaker annotation for one bean method, letting
 * MicroProfile Config values override the annotation. create returns null when the annotation is
 * absent or disabled. Otherwise each getter looks up its value on first call and caches it in a
 * boxed field, where null means not yet resolved. Each lookup tries a method-level or class-level
 * key, then a global key, then the annotation's own value, and materialize runs every getter so
 * all values are fixed at once.
 */
package io.smallrye.faulttolerance.config;

import io.smallrye.faulttolerance.autoconfig.Config;
import io.smallrye.faulttolerance.autoconfig.FaultToleranceMethod;
import io.smallrye.faulttolerance.autoconfig.MethodDescriptor;

import java.lang.annotation.Annotation;
import java.time.temporal.ChronoUnit;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.faulttolerance.CircuitBreaker;

public final class CircuitBreakerConfigImpl implements CircuitBreakerConfig {
    public static CircuitBreakerConfigImpl create(FaultToleranceMethod method) {
        // Null signals that this method has no circuit breaker, so callers must check the result.
        if (method.circuitBreaker == null) {
            return null;
        }
        // An annotation that Config.isEnabled reports as switched off is treated the same as no
        // annotation at all.
        if (!Config.isEnabled(CircuitBreaker.class, method.method)) {
            return null;
        }
        return new CircuitBreakerConfigImpl(method);
    }

    private final Class<?> beanClass;
    private final MethodDescriptor method;
    private final CircuitBreaker instance;
    private final boolean onMethod;

    /**
     * Each underscore field stays null until its getter first runs; after that the stored value is
     * returned and config is not read again.
     */
    private Class<? extends Throwable>[] _failOn;
    private Class<? extends Throwable>[] _skipOn;
    private Long _delay;
    private ChronoUnit _delayUnit;
    private Integer _requestVolumeThreshold;
    private Double _failureRatio;
    private Integer _successThreshold;

    private CircuitBreakerConfigImpl(FaultToleranceMethod method) {
        this.beanClass = method.beanClass;
        this.method = method.method;
        this.instance = method.circuitBreaker;
        this.onMethod = method.annotationsPresentDirectly.contains(CircuitBreaker.class);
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
        return CircuitBreaker.class;
    }

    @Override
    public boolean isOnMethod() {
        return onMethod;
    }

    @Override
    public Class<? extends Throwable>[] failOn() {
        // Worked example for method call declared in demo.Svc with the annotation directly on it:
        // the lookup tries demo.Svc/call/CircuitBreaker/failOn, then CircuitBreaker/failOn, then
        // the annotation's failOn. Without the annotation on the method, the first key is
        // demo.Svc/CircuitBreaker/failOn instead. The method-level and class-level keys are never
        // both tried.
        if (_failOn == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();

            if (onMethod) {
                // Keys use the method's declaring class, not beanClass, so a method inherited by a
                // subclass is configured under the class that declares it.
                String key = method.declaringClass.getName() + "/" + method.name + "/CircuitBreaker/failOn";
                // The value is read as a Class array, so config can list several exception classes
                // separated by commas.
                _failOn = config.getOptionalValue(key, Class[].class).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/CircuitBreaker/failOn";
                _failOn = config.getOptionalValue(key, Class[].class).orElse(null);
            }

            // The global key applies to every circuit breaker that has no more specific setting.
            if (_failOn == null) {
                _failOn = config.getOptionalValue("CircuitBreaker/failOn", Class[].class).orElse(null);
            }

            if (_failOn == null) {
                // use default value
                _failOn = instance.failOn();
            }
        }
        return _failOn;
    }

    @Override
    public Class<? extends Throwable>[] skipOn() {
        if (_skipOn == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();

            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/CircuitBreaker/skipOn";
                _skipOn = config.getOptionalValue(key, Class[].class).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/CircuitBreaker/skipOn";
                _skipOn = config.getOptionalValue(key, Class[].class).orElse(null);
            }

            if (_skipOn == null) {
                _skipOn = config.getOptionalValue("CircuitBreaker/skipOn", Class[].class).orElse(null);
            }

            if (_skipOn == null) {
                // use default value
                _skipOn = instance.skipOn();
            }
        }
        return _skipOn;
    }

    @Override
    public long delay() {
        if (_delay == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();

            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/CircuitBreaker/delay";
                // Long.TYPE asks config for a long, which comes back boxed so that absence can
                // still be signalled by null.
                _delay = config.getOptionalValue(key, Long.TYPE).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/CircuitBreaker/delay";
                _delay = config.getOptionalValue(key, Long.TYPE).orElse(null);
            }

            if (_delay == null) {
                _delay = config.getOptionalValue("CircuitBreaker/delay", Long.TYPE).orElse(null);
            }

            if (_delay == null) {
                // use default value
                _delay = instance.delay();
            }
        }
        // The annotation fallback always leaves a non-null value, so unboxing to long here never
        // meets null.
        return _delay;
    }

    @Override
    public ChronoUnit delayUnit() {
        // The delay and its unit are resolved separately, so config may override only one of them.
        // For example, a configured delay of 5 combined with the annotation's delayUnit means 5 of
        // that unit.
        if (_delayUnit == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();

            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/CircuitBreaker/delayUnit";
                _delayUnit = config.getOptionalValue(key, ChronoUnit.class).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/CircuitBreaker/delayUnit";
                _delayUnit = config.getOptionalValue(key, ChronoUnit.class).orElse(null);
            }

            if (_delayUnit == null) {
                _delayUnit = config.getOptionalValue("CircuitBreaker/delayUnit", ChronoUnit.class).orElse(null);
            }

            if (_delayUnit == null) {
                // use default value
                _delayUnit = instance.delayUnit();
            }
        }
        return _delayUnit;
    }

    @Override
    public int requestVolumeThreshold() {
        if (_requestVolumeThreshold == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();

            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/CircuitBreaker/requestVolumeThreshold";
                _requestVolumeThreshold = config.getOptionalValue(key, Integer.TYPE).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/CircuitBreaker/requestVolumeThreshold";
                _requestVolumeThreshold = config.getOptionalValue(key, Integer.TYPE).orElse(null);
            }

            if (_requestVolumeThreshold == null) {
                // Same three-step order as the other getters; only the key suffix and the value
                // type change.
                _requestVolumeThreshold = config.getOptionalValue("CircuitBreaker/requestVolumeThreshold", Integer.TYPE)
                        .orElse(null);
            }

            if (_requestVolumeThreshold == null) {
                // use default value
                _requestVolumeThreshold = instance.requestVolumeThreshold();
            }
        }
        return _requestVolumeThreshold;
    }

    @Override
    public double failureRatio() {
        if (_failureRatio == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();

            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/CircuitBreaker/failureRatio";
                _failureRatio = config.getOptionalValue(key, Double.TYPE).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/CircuitBreaker/failureRatio";
                _failureRatio = config.getOptionalValue(key, Double.TYPE).orElse(null);
            }

            if (_failureRatio == null) {
                _failureRatio = config.getOptionalValue("CircuitBreaker/failureRatio", Double.TYPE).orElse(null);
            }

            if (_failureRatio == null) {
                // use default value
                _failureRatio = instance.failureRatio();
            }
        }
        return _failureRatio;
    }

    @Override
    public int successThreshold() {
        if (_successThreshold == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();

            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/CircuitBreaker/successThreshold";
                _successThreshold = config.getOptionalValue(key, Integer.TYPE).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/CircuitBreaker/successThreshold";
                _successThreshold = config.getOptionalValue(key, Integer.TYPE).orElse(null);
            }

            if (_successThreshold == null) {
                _successThreshold = config.getOptionalValue("CircuitBreaker/successThreshold", Integer.TYPE).orElse(null);
            }

            if (_successThreshold == null) {
                // use default value
                _successThreshold = instance.successThreshold();
            }
        }
        return _successThreshold;
    }

    @Override
    public void materialize() {
        // Resolves all seven values now, so later getter calls return cached fields without
        // reading config, and a value that config cannot convert fails at this call rather than on
        // first use.
        failOn();
        skipOn();
        delay();
        delayUnit();
        requestVolumeThreshold();
        failureRatio();
        successThreshold();
    }
}
