/*
 * Forwards each call on a ServiceProxyConfig reference to the application-scoped instance that the
 * Quarkus Arc container holds. It finds that instance on every call through the bean resolved by
 * identifier and the first context of its scope. The bean null check sends calls made during
 * superclass construction to the inherited code instead. getServices and getRetry hand back the
 * delegate's own objects, not copies made here.
 */
package org.norlevik.indy.service.httprox.config;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import java.util.Set;

public class ServiceProxyConfig_ClientProxy extends ServiceProxyConfig
        implements
            ClientProxy {

    private final InjectableBean bean;
    private final InjectableContext context;

    public ServiceProxyConfig_ClientProxy(String identifier) {
        ArcContainer container = Arc.container();
        bean = container.bean(identifier);
        context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    private ServiceProxyConfig delegate() {

        return (ServiceProxyConfig) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    public Object arc_contextualInstance() {
        return delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    public String getReadTimeout() {
        if (bean != null) {
            return delegate().getReadTimeout();
        } else {
            return super.getReadTimeout();
        }
    }

    public void load() {
        if (bean != null) {
            delegate().load();
        } else {
            super.load();
        }
    }

    public String toString() {
        if (bean != null) {
            return delegate().toString();
        } else {
            return super.toString();
        }
    }

    /**
     * Forwarding means calling init on the proxy runs it again on the delegate, which create
     * already initialized once.
     */
    public void init() {
        if (bean != null) {
            delegate().init();
        } else {
            super.init();
        }
    }

    public Set<ServiceConfig> getServices() {
        if (bean != null) {
            return delegate().getServices();
        } else {
            return super.getServices();
        }
    }

    public Retry getRetry() {
        if (bean != null) {
            return delegate().getRetry();
        } else {
            return super.getRetry();
        }
    }
}
