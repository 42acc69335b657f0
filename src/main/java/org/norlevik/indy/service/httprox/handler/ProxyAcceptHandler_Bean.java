/*
 * Registers ProxyAcceptHandler with the ArC container as an application-scoped bean. The
 * constructor stores suppliers for seven dependencies and builds the set of types the bean can be
 * looked up by. create makes a real instance, fills each dependency field and then calls post. get
 * never returns that instance: it hands out one lazily built client proxy, which reaches the
 * instance through the application context. The bean's identity rests on one fixed identifier
 * string, used by getIdentifier, equals and the proxy constructor alike.
 */
package org.norlevik.indy.service.httprox.handler;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.literal.InjectLiteral;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.EventListener;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.norlevik.indy.service.httprox.client.content.ContentRetrievalService;
import org.norlevik.indy.service.httprox.client.repository.RepositoryService;
import org.norlevik.indy.service.httprox.config.ProxyConfiguration;
import org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator;
import org.norlevik.indy.service.httprox.util.CacheProducer;
import org.norlevik.indy.service.httprox.util.OtelAdapter;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.rest.client.inject.RestClient_ArcAnnotationLiteral;

public class ProxyAcceptHandler_Bean implements InjectableBean, Supplier {
   private final Set types;
   /**
    * Volatile so a proxy built by one thread is fully visible to others. getProxy takes no lock,
    * so two racing threads may each build one and the last write wins; both look the bean up by
    * the same identifier.
    */
   private volatile ProxyAcceptHandler_ClientProxy proxy;
   private final Supplier proxyAuthenticatorProvider;
   private final Supplier proxyExecutorProvider;
   private final Supplier otelProvider;
   private final Supplier configProvider;
   private final Supplier contentRetrievalServiceProvider;
   private final Supplier repositoryServiceProvider;
   private final Supplier cacheProducerProvider;

   private ProxyAcceptHandler_ClientProxy getProxy() {
      ProxyAcceptHandler_ClientProxy client = this.proxy;
      if (client == null) {
         client = new ProxyAcceptHandler_ClientProxy("Mo5m-dDs27DMiO0JID4Mxs2WeCc");
         this.proxy = client;
      }

      return client;
   }

   /**
    * Parameters arrive in alphabetical order of field name. Six suppliers are stored as they are.
    * The repositoryService supplier is wrapped in a CurrentInjectionPointProvider that carries the
    * RestClient qualifier, the Inject and RestClient annotations and the reflected field, so
    * injection point metadata is available while that reference is obtained. FixedValueSupplier
    * then returns that same provider on every get.
    */
   public ProxyAcceptHandler_Bean(Supplier cacheProducer, Supplier config, Supplier contentRetrievalService, Supplier otel, Supplier proxyAuthenticator, Supplier proxyExecutor, Supplier repositoryService) {
      try {
         // Classes are loaded through the thread's context class loader with initialize set to
         // false, so no static initializer runs here.
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         this.cacheProducerProvider = cacheProducer;
         this.configProvider = config;
         this.contentRetrievalServiceProvider = contentRetrievalService;
         this.otelProvider = otel;
         this.proxyAuthenticatorProvider = proxyAuthenticator;
         this.proxyExecutorProvider = proxyExecutor;
         Set qualifiers = new HashSet();
         qualifiers.add(RestClient_ArcAnnotationLiteral.INSTANCE);
         Set annotations = new HashSet();
         annotations.add(InjectLiteral.INSTANCE);
         annotations.add(RestClient_ArcAnnotationLiteral.INSTANCE);
         Field field = Reflections.findField(ProxyAcceptHandler.class, "repositoryService");
         CurrentInjectionPointProvider injectionPointProvider = new CurrentInjectionPointProvider(this, repositoryService, Class.forName("org.norlevik.indy.service.httprox.client.repository.RepositoryService", false, classLoader), qualifiers, annotations, field, -1, false);
         this.repositoryServiceProvider = new FixedValueSupplier(injectionPointProvider);
         Class handlerClass = Class.forName("org.norlevik.indy.service.httprox.handler.ProxyAcceptHandler", false, classLoader);
         Class eventListenerClass = EventListener.class;
         Class objectClass = Object.class;
         // Builds the type ChannelListener<AcceptingChannel<StreamConnection>> from the inside
         // out. StreamConnection fills channelArgs, AcceptingChannel<StreamConnection> fills
         // listenerArgs, and the result becomes the fourth lookup type, after ProxyAcceptHandler,
         // EventListener and Object.
         Type[] listenerArgs = new Type[1];
         Type[] channelArgs = new Type[1];
         Class typeClass = Class.forName("org.xnio.StreamConnection", false, classLoader);
         channelArgs[0] = typeClass;
         typeClass = Class.forName("org.xnio.channels.AcceptingChannel", false, classLoader);
         listenerArgs[0] = new ParameterizedTypeImpl(typeClass, channelArgs);
         Class listenerClass = Class.forName("org.xnio.ChannelListener", false, classLoader);
         this.types = Sets.of(handlerClass, eventListenerClass, objectClass, new ParameterizedTypeImpl(listenerClass, listenerArgs));
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public String getIdentifier() {
      return "Mo5m-dDs27DMiO0JID4Mxs2WeCc";
   }

   /**
    * Returns the bean itself, so this bean can be passed wherever a Supplier of its provider is
    * expected.
    */
   public Object get() {
      return this;
   }

   /**
    * Fills the fields in this order: cacheProducer, config, contentRetrievalService, otel,
    * proxyAuthenticator, proxyExecutor, repositoryService. The first failure is rethrown as a
    * RuntimeException naming the field's type and field, which stops the remaining injections, and
    * post is never reached.
    */
   private ProxyAcceptHandler doCreate(CreationalContext context) {
      ProxyAcceptHandler handler = new ProxyAcceptHandler();

      Object injected;
      try {
         injected = this.cacheProducerProvider.get();
         // Each supplier yields a provider, which is asked for its reference under a child of the
         // given creational context, so dependent objects it makes are recorded against this
         // handler.
         injected = ((InjectableReferenceProvider)injected).get(CreationalContextImpl.child((InjectableReferenceProvider)injected, context));
         handler.cacheProducer = (CacheProducer)injected;
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.util.CacheProducer org.norlevik.indy.service.httprox.handler.ProxyAcceptHandler.cacheProducer", e);
      }

      try {
         injected = this.configProvider.get();
         injected = ((InjectableReferenceProvider)injected).get(CreationalContextImpl.child((InjectableReferenceProvider)injected, context));
         handler.config = (ProxyConfiguration)injected;
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.config.ProxyConfiguration org.norlevik.indy.service.httprox.handler.ProxyAcceptHandler.config", e);
      }

      try {
         injected = this.contentRetrievalServiceProvider.get();
         injected = ((InjectableReferenceProvider)injected).get(CreationalContextImpl.child((InjectableReferenceProvider)injected, context));
         handler.contentRetrievalService = (ContentRetrievalService)injected;
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.client.content.ContentRetrievalService org.norlevik.indy.service.httprox.handler.ProxyAcceptHandler.contentRetrievalService", e);
      }

      try {
         injected = this.otelProvider.get();
         injected = ((InjectableReferenceProvider)injected).get(CreationalContextImpl.child((InjectableReferenceProvider)injected, context));
         handler.otel = (OtelAdapter)injected;
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.util.OtelAdapter org.norlevik.indy.service.httprox.handler.ProxyAcceptHandler.otel", e);
      }

      try {
         injected = this.proxyAuthenticatorProvider.get();
         injected = ((InjectableReferenceProvider)injected).get(CreationalContextImpl.child((InjectableReferenceProvider)injected, context));
         handler.proxyAuthenticator = (KeycloakProxyAuthenticator)injected;
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator org.norlevik.indy.service.httprox.handler.ProxyAcceptHandler.proxyAuthenticator", e);
      }

      try {
         injected = this.proxyExecutorProvider.get();
         injected = ((InjectableReferenceProvider)injected).get(CreationalContextImpl.child((InjectableReferenceProvider)injected, context));
         handler.proxyExecutor = (ManagedExecutor)injected;
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting org.eclipse.microprofile.context.ManagedExecutor org.norlevik.indy.service.httprox.handler.ProxyAcceptHandler.proxyExecutor", e);
      }

      try {
         injected = this.repositoryServiceProvider.get();
         injected = ((InjectableReferenceProvider)injected).get(CreationalContextImpl.child((InjectableReferenceProvider)injected, context));
         handler.repositoryService = (RepositoryService)injected;
      } catch (RuntimeException e) {
         throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.client.repository.RepositoryService org.norlevik.indy.service.httprox.handler.ProxyAcceptHandler.repositoryService", e);
      }

      // post runs only after all seven fields are assigned, so it can rely on every one of them.
      handler.post();
      return handler;
   }

   /**
    * RuntimeExceptions pass through unchanged; any checked exception is wrapped in
    * CreationException.
    */
   public ProxyAcceptHandler create(CreationalContext context) {
      try {
         return this.doCreate(context);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new CreationException(e);
         }
      }
   }

   /**
    * Ignores the context and returns the shared proxy. The real instance is fetched from the
    * application context only when the proxy delegates.
    */
   public ProxyAcceptHandler get(CreationalContext context) {
      return this.getProxy();
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return ApplicationScoped.class;
   }

   public Class getBeanClass() {
      return ProxyAcceptHandler.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Equal to any InjectableBean reporting the same identifier, whatever its class.
    */
   public boolean equals(Object o) {
      if (this != o) {
         if (o != null) {
            if (o instanceof InjectableBean) {
               return "Mo5m-dDs27DMiO0JID4Mxs2WeCc".equals(((InjectableBean)o).getIdentifier());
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

   /**
    * A constant, so every instance of this class has the same hash.
    */
   public int hashCode() {
      return 670381251;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Generic type erasure means the cast to T does nothing at runtime, so the original
      // throwable propagates as it is. The RuntimeException return type only lets callers write
      // throw rethrow(e).
      throw (T)thrown;
   }
}
