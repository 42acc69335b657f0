/*
 * Registers CustomClientRequestFilter with ArC as a singleton bean with priority 1000. Its get
 * path returns the one instance held by the singleton context, which calls create when none exists
 * yet; create instantiates the filter and fills its client field from an OidcClient reference
 * provider passed in as a supplier. No client proxy is involved, so callers hold the real
 * instance.
 */
package org.norlevik.indy.service.httprox.util;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.oidc.client.OidcClient;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class CustomClientRequestFilter_Bean implements InjectableBean, Supplier {
	
	private final Set types;
	/**
	 * Yields the InjectableReferenceProvider for the OidcClient; it is queried on each create
	 * call, not in the constructor.
	 */
	private final Supplier injectionSupplier;
	
	public CustomClientRequestFilter_Bean(Supplier injectionSupplier) {
		try {
		  ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
		  this.injectionSupplier = injectionSupplier;
		  this.types = Sets.of(Class.forName("org.norlevik.indy.service.httprox.util.CustomClientRequestFilter", false, contextClassLoader), Object.class);
		} catch (Throwable thrown) {
		  throw rethrow(thrown);
		}
	}
	
	
	public String getIdentifier() {
		return "YFOx1oKxNhgHm1jLfuJCcAqfsUY";
	}
	
	public Object get() {
		return this;
	}
	
	private CustomClientRequestFilter doCreate(CreationalContext context) {
		CustomClientRequestFilter filter = new CustomClientRequestFilter();

		try {
			InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectionSupplier.get();
			// The child creational context ties any dependent objects made for the client to this
			// filter's context, so they are released along with it.
			filter.client = (OidcClient)provider.get(CreationalContextImpl.child(provider, context));
		} catch (RuntimeException e) {
			// Wrapping names the failing injection point in the message while keeping the original
			// cause.
			throw new RuntimeException("Error injecting io.quarkus.oidc.client.OidcClient org.norlevik.indy.service.httprox.util.CustomClientRequestFilter.client", e);
		}

		return filter;
	}

	public CustomClientRequestFilter create(CreationalContext context) {
		Object instance;
		try {
		    try {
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

		return (CustomClientRequestFilter)instance;
	}

	public CustomClientRequestFilter get(CreationalContext context) {
		ArcContainer container = Arc.container();
		// A new CreationalContextImpl is built on each call and handed to the singleton context,
		// which reuses an existing instance when it has one.
		return (CustomClientRequestFilter)container.getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
	}

	public Set getTypes() {
		return this.types;
	}
	
	public Class getScope() {
		return Singleton.class;
	}

	public int getPriority() {
	  return 1000;
	}

	public Class getBeanClass() {
		return CustomClientRequestFilter.class;
	}
	
	public boolean isSuppressed() {
		return false;
	}

	
	public boolean equals(Object o) {
		if (this == o) {
		    return true;
		} else if (o == null) {
		    return false;
		} else {
		    // Any InjectableBean reporting the same identifier is equal to this one, matching the
		    // constant hashCode.
		    return o instanceof InjectableBean ? "YFOx1oKxNhgHm1jLfuJCcAqfsUY".equals(((InjectableBean)o).getIdentifier()) : false;
		}
	}

	
	public int hashCode() {
		return 143791034;
	}

	
	public String toString() {
		return Beans.toString(this);
	}
	
	// Rethrows any throwable without having to declare it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T)thrown;
	}
	
}
