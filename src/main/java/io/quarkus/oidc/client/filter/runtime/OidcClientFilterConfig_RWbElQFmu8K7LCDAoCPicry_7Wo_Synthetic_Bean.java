/*
 * Serves the already built OidcClientFilterConfig object to the container as a synthetic bean with
 * no parameters. Creation wraps the caller's context in a synthetic creational context and returns
 * the static Config.OidcClientFilterConfig field. If that field is still null, creation fails with
 * a CreationException. The identifier string is repeated in getIdentifier, equals and the error
 * text.
 */
package io.quarkus.oidc.client.filter.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.runtime.generated.Config;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class OidcClientFilterConfig_RWbElQFmu8K7LCDAoCPicry_7Wo_Synthetic_Bean
        implements
            InjectableBean<OidcClientFilterConfig>, Supplier {

    private final Set<Type> types;

    /**
     * Always empty: this bean takes no creation parameters, and doCreate passes it on unchanged.
     */
    private final Map<String, Object> params;

    public OidcClientFilterConfig_RWbElQFmu8K7LCDAoCPicry_7Wo_Synthetic_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.types = Sets.of(
                    Class.forName("io.quarkus.oidc.client.filter.runtime.OidcClientFilterConfig", false, cl),
                    Object.class);
            this.params = Collections.emptyMap();
        } catch (final Throwable t) {
            throw rethrow$(t);
        }
    }

    public java.lang.String getIdentifier() {
        // The same literal appears in equals and in the creation error message; all three copies
        // must match.
        return "RWbElQFmu8K7LCDAoCPicry-7Wo";
    }

    public Object get() {
        return this;
    }

    @Override
    public OidcClientFilterConfig create(CreationalContext creationalContext) {
        try {
            return this.doCreate(creationalContext);
        } catch (final Exception e) {
            if (e instanceof RuntimeException) {
                throw e;
            } else {
                throw new CreationException(e);
            }
        }
    }

    @Override
    public OidcClientFilterConfig get(CreationalContext creationalContext) {
        // No instance is built here; create hands back the object held in the static config field,
        // so repeated calls return the same object once it is set.
        OidcClientFilterConfig result = create(creationalContext);
        // The result is recorded with the parent only when the context already holds dependent
        // instances, which avoids registering anything in the common case.
        if ((((CreationalContextImpl) (creationalContext)).hasDependentInstances())) {
            CreationalContextImpl.addDependencyToParent(this, result, creationalContext);
        }
        return result;
    }

    private OidcClientFilterConfig doCreate(CreationalContext ctx) {
        // The second empty map means no other beans are made available to createSynthetic.
        SyntheticCreationalContext synthetic = new SyntheticCreationalContextImpl(ctx, this.params,
                Collections.emptyMap());
        try {
            return createSynthetic(synthetic);
        } catch (final Exception e) {
            // Any failure, including the uninitialized-config case, is rethrown as a
            // CreationException whose message carries this bean's identifier and the cause's text.
            java.lang.StringBuilder error = new java.lang.StringBuilder();
            error.append("Error creating synthetic bean [");
            error.append("RWbElQFmu8K7LCDAoCPicry-7Wo");
            error.append("]: ");
            error.append(e.toString());
            throw new CreationException(error.toString(), e);
        }
    }

    private OidcClientFilterConfig createSynthetic(SyntheticCreationalContext ctx) {
        // Reads the static field as it stands at call time; requesting the bean before that field
        // is filled ends in the exception below.
        OidcClientFilterConfig instance = Config.OidcClientFilterConfig;
        if (instance != null) {
            return instance;
        }
        throw new CreationException(
                "Config root [io.quarkus.oidc.client.filter.runtime.OidcClientFilterConfig] with config phase [BUILD_AND_RUN_TIME_FIXED] not initialized yet.");
    }

    public Set<Type> getTypes() {
        return this.types;
    }

    public Class getBeanClass() {
        return OidcClientFilterConfig.class;
    }

    public Class getImplementationClass() {
        return OidcClientFilterConfig.class;
    }

    public InjectableBean.Kind getKind() {
        // Marks the bean as synthetic, meaning no class was scanned to define it.
        return InjectableBean.Kind.SYNTHETIC;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    // Equality depends only on the identifier, matching getIdentifier.
                    return "RWbElQFmu8K7LCDAoCPicry-7Wo".equals(((InjectableBean) other).getIdentifier());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Fixed value independent of state; equal objects therefore always share it.
        return 1344181608;
    }

    public java.lang.String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
