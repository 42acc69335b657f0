/*
 * Registers ContentRetrievalService as an application-scoped bean with the Arc container and
 * supplies both its client proxy and its real instances. Injection points get the result of
 * get(CreationalContext): one lazily built ContentRetrievalService_ClientProxy held in a volatile
 * field. Calls on that proxy reach the instance that the application context creates through
 * create. create builds the object with its no-argument constructor and then fills the classifier
 * and otel fields from two suppliers of reference providers, in that order. Bean identity rests
 * only on the identifier string, which the proxy uses to look this bean up again.
 */
package org.norlevik.indy.service.httprox.client.content;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

public class ContentRetrievalService_Bean implements InjectableBean, Supplier {

    /**
     * Built once in the constructor: the loaded service class plus Object, the types this bean can
     * be injected as.
     */
    private final Set types;

    /**
     * Holds the single proxy; volatile so a proxy written by one thread is seen fully built by
     * others.
     */
    private volatile ContentRetrievalService_ClientProxy proxy;

    /**
     * Supplies the provider for the classifier field; it is asked for a provider on every create,
     * not once up front.
     */
    private final Supplier injectProviderSupplier1;
    /**
     * Supplies the provider for the otel field, resolved per create like the first supplier.
     */
    private final Supplier injectProviderSupplier2;

    private ContentRetrievalService_ClientProxy proxy() {
        // Reading the field once into a local means the null check and the return see the same
        // value.
        ContentRetrievalService_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            this.proxy = proxy = new ContentRetrievalService_ClientProxy("C1QIM2BBigI-dqv39kRwmF-lsAI");
        }
        return proxy;
    }

    @SuppressWarnings("rawtypes")
    public ContentRetrievalService_Bean(Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
        try {
            // The context class loader is used so the service class resolves where the application
            // classes live; passing false to forName skips running its static initializers.
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
            this.types = Sets.of(Class.forName("org.norlevik.indy.service.httprox.client.content.ContentRetrievalService", false, cl), Object.class);
        } catch (Throwable thrown) {
            // Checked failures such as ClassNotFoundException leave the constructor as they are,
            // without a wrapper.
            throw rethrow(thrown);
        }
    }

    @Override
    public String getIdentifier() {
        // Must equal the id given to the proxy, which looks this bean up by it, and the id
        // compared in equals.
        return "C1QIM2BBigI-dqv39kRwmF-lsAI";
    }

    @Override
    public Object get() {
        // The bean serves as its own Supplier, so anything that asks it for a bean gets this
        // object.
        return this;
    }

    @SuppressWarnings("all")
    private ContentRetrievalService doCreate(CreationalContext creationalContext) {
        // Fields are set only after construction, so the constructor of ContentRetrievalService
        // cannot rely on classifier or otel.
        final ContentRetrievalService instance = new ContentRetrievalService();
        // Field injection
        try {
            InjectableReferenceProvider injectProvider = (InjectableReferenceProvider) injectProviderSupplier1.get();
            // A child of the given creational context ties any dependents of the injected
            // reference to this instance's lifecycle.
            instance.classifier = (org.norlevik.indy.service.httprox.client.Classifier) injectProvider.get(CreationalContextImpl.child(injectProvider, creationalContext));
        } catch (RuntimeException e) {
            // A failing lookup is wrapped with a message naming the field and its type, so the
            // cause shows which injection broke.
            throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.client.Classifier org.norlevik.indy.service.httprox.client.content.ContentRetrievalService.classifier", e);
        }
        // Field injection
        try {
            InjectableReferenceProvider injectProvider = (InjectableReferenceProvider) injectProviderSupplier2.get();
            // Runs only after classifier is set; a failure here leaves the half-built instance
            // unreturned.
            instance.otel = (org.norlevik.indy.service.httprox.util.OtelAdapter) injectProvider.get(CreationalContextImpl.child(injectProvider, creationalContext));
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.util.OtelAdapter org.norlevik.indy.service.httprox.client.content.ContentRetrievalService.otel", e);
        }
        return instance;
    }

    @Override
    public ContentRetrievalService create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            // Runtime exceptions, including the wrapped injection errors, pass through unchanged;
            // only checked ones get a CreationException.
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public ContentRetrievalService get(CreationalContext creationalContext) {
        // Callers get the shared proxy, never the instance from create; the instance is resolved
        // when a proxied method runs.
        return proxy();
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getScope() {
        // The proxy asks the container for the context of this scope, so this value decides where
        // instances live.
        return ApplicationScoped.class;
    }

    @Override
    public Class getBeanClass() {
        return ContentRetrievalService.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof InjectableBean) {
            // Any InjectableBean reporting the same identifier counts as equal, whatever its
            // class.
            return "C1QIM2BBigI-dqv39kRwmF-lsAI".equals(((InjectableBean) obj).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed value, so every instance of this class hashes alike, in line with equals on the
        // identifier.
        return 2505589;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without wrapping or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure removes the cast check, so the throwable leaves unchanged; nothing is
        // ever returned, and the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
