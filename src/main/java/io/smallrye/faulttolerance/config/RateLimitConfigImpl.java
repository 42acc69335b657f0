/*
 * Resolves the six settings of a rate-limit annotation for one method, reading MicroProfile Config
 * first and falling back to the annotation's own values. create returns null when the method has
 * no rate limit, or when Config.isEnabled reports RateLimit as disabled for it. Each accessor
 * looks up a method-level or class-level key, depending on where the annotation sits, then a
 * global key, then the annotation member. The result is cached in a boxed field, so config is read
 * once per setting; materialize forces all six lookups up front.
 */
package io.smallrye.faulttolerance.config;

import io.smallrye.faulttolerance.api.RateLimit;
import io.smallrye.faulttolerance.api.RateLimitType;
import io.smallrye.faulttolerance.autoconfig.Config;
import io.smallrye.faulttolerance.autoconfig.FaultToleranceMethod;
import io.smallrye.faulttolerance.autoconfig.MethodDescriptor;

import java.lang.annotation.Annotation;
import java.time.temporal.ChronoUnit;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Implements the RateLimitConfig view over one method, with config overrides layered on top of the
 * annotation instance.
 */
public final class RateLimitConfigImpl implements RateLimitConfig {
    private final Class<?> beanClass;
    private final MethodDescriptor method;
    private final RateLimit instance;
    /**
     * True only when RateLimit is among the annotations placed directly on the method; this
     * chooses between the method-level and class-level key forms.
     */
    private final boolean onMethod;

    /**
     * Each boxed field uses null to mean "not yet resolved". Once an accessor fills it, the value
     * is never read from config again, so later config changes are not seen.
     */
    private Integer _value;
    private Long _window;
    private ChronoUnit _windowUnit;
    private Long _minSpacing;
    private ChronoUnit _minSpacingUnit;
    private RateLimitType _type;

    private RateLimitConfigImpl(FaultToleranceMethod faultToleranceMethod) {
        this.beanClass = faultToleranceMethod.beanClass;
        this.method = faultToleranceMethod.method;
        this.instance = faultToleranceMethod.rateLimit;
        this.onMethod = faultToleranceMethod.annotationsPresentDirectly.contains(RateLimit.class);
    }

    /**
     * Returns null in two cases: when no RateLimit annotation applies to the method, or when
     * Config.isEnabled turns RateLimit off for it. Callers must handle the null.
     */
    public static RateLimitConfigImpl create(FaultToleranceMethod faultToleranceMethod) {
        if (faultToleranceMethod.rateLimit == null) {
            return null;
        }
        if (!Config.isEnabled(RateLimit.class, faultToleranceMethod.method)) {
            return null;
        }

        return new RateLimitConfigImpl(faultToleranceMethod);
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
        return RateLimit.class;
    }

    @Override
    public boolean isOnMethod() {
        return onMethod;
    }

    @Override
    public int value() {
        if (_value == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();
            // Keys are built from the method's declaring class, not beanClass. Example: for method
            // hello in com.example.Svc, the key is "com.example.Svc/hello/RateLimit/value" when
            // annotated on the method, and "com.example.Svc/RateLimit/value" when annotated on the
            // class.
            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/RateLimit/value";
                _value = config.getOptionalValue(key, int.class).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/RateLimit/value";
                _value = config.getOptionalValue(key, int.class).orElse(null);
            }
            // Neither specific key was set, so the global key "RateLimit/value" applies to every
            // rate-limited method.
            if (_value == null) {
                _value = config.getOptionalValue("RateLimit/value", int.class).orElse(null);
            }
            // The annotation member is the last resort, so _value is never null after this point
            // and the unboxing return is safe.
            if (_value == null) {
                _value = instance.value();
            }
        }
        return _value;
    }

    @Override
    public long window() {
        // Same three-step lookup as value(), typed as long.
        if (_window == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();
            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/RateLimit/window";
                _window = config.getOptionalValue(key, long.class).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/RateLimit/window";
                _window = config.getOptionalValue(key, long.class).orElse(null);
            }
            if (_window == null) {
                _window = config.getOptionalValue("RateLimit/window", long.class).orElse(null);
            }
            if (_window == null) {
                _window = instance.window();
            }
        }
        return _window;
    }

    @Override
    public ChronoUnit windowUnit() {
        // The config unit is converted to a ChronoUnit by the config lookup; the annotation's
        // windowUnit is used when no key is set.
        if (_windowUnit == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();
            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/RateLimit/windowUnit";
                _windowUnit = config.getOptionalValue(key, ChronoUnit.class).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/RateLimit/windowUnit";
                _windowUnit = config.getOptionalValue(key, ChronoUnit.class).orElse(null);
            }
            if (_windowUnit == null) {
                _windowUnit = config.getOptionalValue("RateLimit/windowUnit", ChronoUnit.class).orElse(null);
            }
            if (_windowUnit == null) {
                _windowUnit = instance.windowUnit();
            }
        }
        return _windowUnit;
    }

    @Override
    public long minSpacing() {
        // Same lookup chain for the minimum spacing between calls; its unit is resolved separately
        // by minSpacingUnit().
        if (_minSpacing == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();
            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/RateLimit/minSpacing";
                _minSpacing = config.getOptionalValue(key, long.class).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/RateLimit/minSpacing";
                _minSpacing = config.getOptionalValue(key, long.class).orElse(null);
            }
            if (_minSpacing == null) {
                _minSpacing = config.getOptionalValue("RateLimit/minSpacing", long.class).orElse(null);
            }
            if (_minSpacing == null) {
                _minSpacing = instance.minSpacing();
            }
        }
        return _minSpacing;
    }

    @Override
    public ChronoUnit minSpacingUnit() {
        if (_minSpacingUnit == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();
            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/RateLimit/minSpacingUnit";
                _minSpacingUnit = config.getOptionalValue(key, ChronoUnit.class).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/RateLimit/minSpacingUnit";
                _minSpacingUnit = config.getOptionalValue(key, ChronoUnit.class).orElse(null);
            }
            if (_minSpacingUnit == null) {
                _minSpacingUnit = config.getOptionalValue("RateLimit/minSpacingUnit", ChronoUnit.class).orElse(null);
            }
            if (_minSpacingUnit == null) {
                _minSpacingUnit = instance.minSpacingUnit();
            }
        }
        return _minSpacingUnit;
    }

    @Override
    public RateLimitType type() {
        // Same lookup chain, converting the config string to a RateLimitType.
        if (_type == null) {
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();
            if (onMethod) {
                String key = method.declaringClass.getName() + "/" + method.name + "/RateLimit/type";
                _type = config.getOptionalValue(key, RateLimitType.class).orElse(null);
            } else {
                String key = method.declaringClass.getName() + "/RateLimit/type";
                _type = config.getOptionalValue(key, RateLimitType.class).orElse(null);
            }
            if (_type == null) {
                _type = config.getOptionalValue("RateLimit/type", RateLimitType.class).orElse(null);
            }
            if (_type == null) {
                _type = instance.type();
            }
        }
        return _type;
    }

    /**
     * Resolves every setting now, so later calls only return cached fields and do no config
     * lookup.
     */
    @Override
    public void materialize() {
        value();
        window();
        windowUnit();
        minSpacing();
        minSpacingUnit();
        type();
    }
}
