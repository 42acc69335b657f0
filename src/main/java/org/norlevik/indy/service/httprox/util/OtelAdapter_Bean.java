/*
 * Describes OtelAdapter to ArC as an application-scoped bean whose Boolean enabled field is
 * injected from the quarkus.otel.enabled config property. The constructor builds the
 * injection-point provider once; create asks it for the value on each new instance, and
 * get(context) returns one lazily built client proxy that forwards to the instance held by the
 * application context. Checked failures during creation become CreationException.
 */
package org.norlevik.indy.service.httprox.util;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.literal.InjectLiteral;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

public class OtelAdapter_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Cached proxy shared by get(context) calls; volatile so a proxy built on one thread is seen
     * by others.
     */
    private volatile OtelAdapter_ClientProxy proxy;

    /**
     * Fixed supplier of the provider for the enabled field, built once in the constructor.
     */
    private final Supplier injectionSupplier;

    private OtelAdapter_ClientProxy proxy() {
        OtelAdapter_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new OtelAdapter_ClientProxy("sGO5c5PcDlNhKgQwNORkPZJNY14");
            this.proxy = proxy;
        }
        return proxy;
    }

    public OtelAdapter_Bean(Supplier beanSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            // The qualifier set carries only the ConfigProperty literal, while the annotation set
            // also records the Inject literal.
            HashSet qualifiers = new HashSet();
            qualifiers.add(new ConfigProperty_ArcAnnotationLiteral("quarkus.otel.enabled", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            HashSet annotations = new HashSet();
            annotations.add(new ConfigProperty_ArcAnnotationLiteral("quarkus.otel.enabled", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            annotations.add(InjectLiteral.INSTANCE);
            // The provider is built for the field named enabled with type Boolean, and the bean
            // supplier ties it to this bean.
            Field field = Reflections.findField(OtelAdapter.class, "enabled");
            CurrentInjectionPointProvider provider = new CurrentInjectionPointProvider(this, beanSupplier, Boolean.class, qualifiers, annotations, field, -1, false);
            // FixedValueSupplier returns the same provider on every get, so doCreate reuses it for
            // each instance.
            this.injectionSupplier = new FixedValueSupplier(provider);
            this.types = Sets.of(Class.forName("org.norlevik.indy.service.httprox.util.OtelAdapter", false, contextClassLoader), Object.class);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "sGO5c5PcDlNhKgQwNORkPZJNY14";
    }

    @Override
    public Object get() {
        return this;
    }

    private OtelAdapter doCreate(CreationalContext context) {
        OtelAdapter adapter = new OtelAdapter();

        try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectionSupplier.get();
            // The child creational context ties anything the provider creates for the value to
            // this adapter's context.
            adapter.enabled = (Boolean)provider.get(CreationalContextImpl.child(provider, context));
        } catch (RuntimeException e) {
            // The message names the failing injection point, with the original exception kept as
            // cause.
            throw new RuntimeException("Error injecting java.lang.Boolean org.norlevik.indy.service.httprox.util.OtelAdapter.enabled", e);
        }

        return adapter;
    }

    @Override
    public OtelAdapter create(CreationalContext context) {
        Object instance;
        try {
            try {
                // RuntimeExceptions propagate unchanged, checked exceptions become
                // CreationException, and anything else is rethrown as is by the outer catch.
                instance = this.doCreate(context);
            } catch (Exception e) {
                Throwable error = e;
                if (e instanceof RuntimeException) {
                    throw error;
                }

                throw new CreationException(error);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

        return (OtelAdapter)instance;
    }

    @Override
    public OtelAdapter get(CreationalContext context) {
        // Injection points receive the proxy; no OtelAdapter is created here.
        return this.proxy();
    }

    @Override
    public Set getTypes() {
        return this.types;
    }

    @Override
    public Class getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public Class getBeanClass() {
        return OtelAdapter.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else {
            return o instanceof InjectableBean ? "sGO5c5PcDlNhKgQwNORkPZJNY14".equals(((InjectableBean)o).getIdentifier()) : false;
        }
    }

    @Override
    public int hashCode() {
        // Constant hash matches equals, which looks only at the identifier.
        return 464106161;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
