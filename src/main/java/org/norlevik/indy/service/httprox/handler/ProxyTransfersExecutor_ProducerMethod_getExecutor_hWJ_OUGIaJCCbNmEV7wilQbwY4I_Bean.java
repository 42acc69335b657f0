/*
 * Exposes the executor returned by ProxyTransfersExecutor.getExecutor() as an application-scoped
 * bean named "mitm-transfers". It can be looked up as Executor, ExecutorService or
 * ManagedExecutor, with the Default, Any and Named qualifiers. Callers receive a lazily built
 * client proxy. When the real executor is needed, create obtains a declaring
 * ProxyTransfersExecutor through the supplier, calls getExecutor, rejects null and then destroys
 * the declaring instance. The same supplier also answers getDeclaringBean.
 */
package org.norlevik.indy.service.httprox.handler;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.IllegalProductException;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.context.ProxyTransfersExecutor_ProducerMethod_getExecutor_hWJ_OUGIaJCCbNmEV7wilQbwY4I_ClientProxy;

public class ProxyTransfersExecutor_ProducerMethod_getExecutor_hWJ_OUGIaJCCbNmEV7wilQbwY4I_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Set qualifiers;
   /**
    * Volatile with an unlocked lazy check, as in getProxy: racing threads may each build a proxy,
    * and all of them look up the same identifier.
    */
   private volatile ProxyTransfersExecutor_ProducerMethod_getExecutor_hWJ_OUGIaJCCbNmEV7wilQbwY4I_ClientProxy proxy;
   private final Supplier declaringProviderSupplier;

   private ProxyTransfersExecutor_ProducerMethod_getExecutor_hWJ_OUGIaJCCbNmEV7wilQbwY4I_ClientProxy getProxy() {
      ProxyTransfersExecutor_ProducerMethod_getExecutor_hWJ_OUGIaJCCbNmEV7wilQbwY4I_ClientProxy client = this.proxy;
      if (client == null) {
         client = new ProxyTransfersExecutor_ProducerMethod_getExecutor_hWJ_OUGIaJCCbNmEV7wilQbwY4I_ClientProxy("B7IyPAmQ-wtPYfnQgBiX56R7WWA");
         this.proxy = client;
      }

      return client;
   }

   public ProxyTransfersExecutor_ProducerMethod_getExecutor_hWJ_OUGIaJCCbNmEV7wilQbwY4I_Bean(Supplier producer) {
      try {
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         this.declaringProviderSupplier = producer;
         this.types = Sets.of(Executor.class, Class.forName("org.eclipse.microprofile.context.ManagedExecutor", false, classLoader), ExecutorService.class, Object.class);
         // The Named value matches what getName returns.
         this.qualifiers = Sets.of(Default.Literal.INSTANCE, Any.Literal.INSTANCE, new Named_ArcAnnotationLiteral("mitm-transfers"));
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public String getIdentifier() {
      return "B7IyPAmQ-wtPYfnQgBiX56R7WWA";
   }

   public Object get() {
      return this;
   }

   private ManagedExecutor doCreate(CreationalContext context) {
      // Uses a new context owned by this bean rather than the one passed in. The declaring
      // instance and its dependents are therefore tracked apart from the caller, and can be
      // destroyed as soon as the executor is obtained.
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider)this.declaringProviderSupplier.get();
      Object declaringInstance = declaringProvider.get(creationalContext);
      ManagedExecutor executor = ((ProxyTransfersExecutor)declaringInstance).getExecutor();
      // A null result throws IllegalProductException before the declaring instance is destroyed.
      // On success, the declaring instance is destroyed and only the executor is kept, so it
      // outlives the object that produced it.
      if (executor == null) {
         throw new IllegalProductException("Normal scoped producer method may not return null: org.norlevik.indy.service.httprox.handler.ProxyTransfersExecutor.getExecutor()");
      } else {
         ((InjectableBean)declaringProvider).destroy(declaringInstance, creationalContext);
         return executor;
      }
   }

   /**
    * RuntimeExceptions, including IllegalProductException, pass through unchanged; checked ones
    * become CreationException.
    */
   public ManagedExecutor create(CreationalContext context) {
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
    * The context is ignored. Every injection point shares the one proxy, and the real executor is
    * created through the application context when the proxy delegates.
    */
   public ManagedExecutor get(CreationalContext context) {
      return this.getProxy();
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return ApplicationScoped.class;
   }

   public Set getQualifiers() {
      return this.qualifiers;
   }

   /**
    * The supplier's value is cast to InjectableBean, so the supplier must yield a bean, as a bean
    * class whose get returns itself does.
    */
   public InjectableBean getDeclaringBean() {
      return (InjectableBean)this.declaringProviderSupplier.get();
   }

   public Class getBeanClass() {
      return ProxyTransfersExecutor.class;
   }

   /**
    * Reports ManagedExecutor, while getBeanClass reports the declaring class
    * ProxyTransfersExecutor.
    */
   public Class getImplementationClass() {
      return ManagedExecutor.class;
   }

   public String getName() {
      return "mitm-transfers";
   }

   public Kind getKind() {
      return Kind.PRODUCER_METHOD;
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Identity rests only on the identifier string, so any InjectableBean reporting it compares
    * equal.
    */
   public boolean equals(Object o) {
      if (this != o) {
         if (o != null) {
            if (o instanceof InjectableBean) {
               return "B7IyPAmQ-wtPYfnQgBiX56R7WWA".equals(((InjectableBean)o).getIdentifier());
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
      // A constant, so every instance hashes alike.
      return 1865859969;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the caught throwable is rethrown unchanged.
      throw (T)thrown;
   }
}
