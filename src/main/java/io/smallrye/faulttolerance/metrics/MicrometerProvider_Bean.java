/*
 * Describes MicrometerProvider as a singleton bean to the Arc container and builds it by field
 * injection. The constructor stores suppliers for the three injected fields. It wraps the
 * metricsEnabled supplier so the config value sees its injection point, meaning the boolean type,
 * the config-key qualifier and the field. create fills metricsEnabled, registry and
 * specCompatibility in that order. get hands out the single instance held by the Singleton
 * context. Bean identity rests on a fixed identifier string, which equals compares and hashCode
 * keeps constant.
 */
package io.smallrye.faulttolerance.metrics;

import io.micrometer.core.instrument.MeterRegistry;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.smallrye.faulttolerance.SpecCompatibility;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Singleton;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

public class MicrometerProvider_Bean implements InjectableBean, Supplier {

  /**
   * The bean types MicrometerProvider, MetricsProvider and Object, loaded through the context
   * class loader in the constructor.
   */
  private final Set types;
  private final Supplier metricsEnabledSupplier;
  private final Supplier registrySupplier;
  private final Supplier specCompatibilitySupplier;

  public MicrometerProvider_Bean(Supplier metricsEnabledSupplier, Supplier registrySupplier, Supplier specCompatibilitySupplier){
    try{
      // Class.forName is called with initialize set to false further down, so loading these types
      // does not run their static initializers.
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      HashSet qualifiers = new HashSet();
      // The qualifier carries the config key and its default "true". The same pair is repeated
      // among the injection point annotations so both describe the same metricsEnabled field.
      qualifiers.add(new ConfigProperty_ArcAnnotationLiteral ("MP_Fault_Tolerance_Metrics_Enabled", "true"));
      HashSet injectionPointAnnotations = new HashSet();
      injectionPointAnnotations.add(InjectLiteral.INSTANCE);
      injectionPointAnnotations.add(new ConfigProperty_ArcAnnotationLiteral ("MP_Fault_Tolerance_Metrics_Enabled", "true"));
      // The reflected field is recorded in the injection point metadata given to the config value
      // producer.
      Field field = Reflections.findField(MicrometerProvider.class, "metricsEnabled");
      Class type = Boolean.TYPE;
      // The wrapper makes the config value producer see this field's injection point, with its
      // boolean type and the config key plus default qualifier, when it resolves metricsEnabled.
      CurrentInjectionPointProvider injectionPointProvider = new CurrentInjectionPointProvider (this, metricsEnabledSupplier, type, qualifiers, injectionPointAnnotations, field, -1, false);
      // Always yields the same wrapped provider, so every creation reuses one injection point
      // description.
      this.metricsEnabledSupplier = new FixedValueSupplier (injectionPointProvider);
      this.registrySupplier = registrySupplier;
      this.specCompatibilitySupplier = specCompatibilitySupplier;
      Object[] typeArray = new Object[]{Class.forName("io.smallrye.faulttolerance.metrics.MicrometerProvider", false, cl), Class.forName("io.smallrye.faulttolerance.metrics.MetricsProvider", false, cl), Object.class};
      types = Sets.of(typeArray);
    }catch(Throwable throwable){
      throw rethrow(throwable);
    }
  }

  public String getIdentifier(){
    return "8vkqdEUFzK_spfhPaa3swF6oEW0";
  }

  /**
   * The bean serves as its own Supplier, handing itself to whoever resolves it through a supplier.
   */
  public Object get(){
    return this;
  }

  private MicrometerProvider doCreate(CreationalContext creationalContext){
    try{
      MicrometerProvider provider = new MicrometerProvider();
      try{
        InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)metricsEnabledSupplier.get();
        // A child creational context ties any dependent objects made for this injection to the
        // parent context of the bean.
        CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
        Object injectedObject = referenceProvider.get(childContext);
        // metricsEnabled is a primitive boolean, so a null result becomes false instead of failing
        // on unboxing.
        if(injectedObject == null){
          injectedObject = false;
        }
        provider.metricsEnabled = (Boolean)injectedObject;
      }catch(RuntimeException e){
        // Each field is injected in its own try block, so the message names the field that failed,
        // with the cause attached.
        throw new RuntimeException("Error injecting boolean io.smallrye.faulttolerance.metrics.MicrometerProvider.metricsEnabled", e);
      }
      try{
        InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)registrySupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
        provider.registry = (MeterRegistry)referenceProvider.get(childContext);
      }catch(RuntimeException e){
        throw new RuntimeException("Error injecting io.micrometer.core.instrument.MeterRegistry io.smallrye.faulttolerance.metrics.MicrometerProvider.registry", e);
      }
      try{
        InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider)specCompatibilitySupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
        provider.specCompatibility = (SpecCompatibility)referenceProvider.get(childContext);
      }catch(RuntimeException e){
        throw new RuntimeException("Error injecting io.smallrye.faulttolerance.SpecCompatibility io.smallrye.faulttolerance.metrics.MicrometerProvider.specCompatibility", e);
      }
      return provider;
    }catch(Throwable throwable){
      throw rethrow(throwable);
    }
  }

  /**
   * Runtime exceptions from doCreate pass through unchanged, checked exceptions are wrapped in
   * CreationException, and any other throwable is rethrown unchecked.
   */
  public MicrometerProvider create(CreationalContext creationalContext){
    try{
      try{
        return doCreate(creationalContext);
      }catch(Exception e){
        {
          if(e instanceof RuntimeException)
            throw e;
          throw new CreationException(e);
        }
      }
    }catch(Throwable throwable){
      throw rethrow(throwable);
    }
  }

  /**
   * Does not call create itself. The Singleton context returns its existing instance, or creates
   * one through this bean, so there is one MicrometerProvider per container.
   */
  public MicrometerProvider get(CreationalContext creationalContext){
    ArcContainer container = Arc.container();
    CreationalContextImpl ctx = new CreationalContextImpl(this);
    return (MicrometerProvider)container.getActiveContext(Singleton.class).get(this, ctx);
  }

  public Set getTypes(){
    return types;
  }

  public Class getScope(){
    return Singleton.class;
  }

  public Class getBeanClass(){
    return MicrometerProvider.class;
  }

  public boolean isSuppressed(){
    return false;
  }

  /**
   * Any InjectableBean with the same identifier counts as equal, which matches the constant
   * hashCode.
   */
  public boolean equals(Object o){
    if(this == o){
      return true;
    }else if(o != null){
      if(o instanceof InjectableBean){
        return "8vkqdEUFzK_spfhPaa3swF6oEW0".equals(((InjectableBean)o).getIdentifier());
      }else{
        return false;
      }
    }else{
      return false;
    }
  }

  public int hashCode(){
    return 1539483901;
  }

  public String toString(){
    return Beans.toString(this);
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

}
