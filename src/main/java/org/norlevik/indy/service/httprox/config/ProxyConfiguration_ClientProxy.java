/*
 * Forwards each call on a ProxyConfiguration reference to the application-scoped instance in the
 * Quarkus Arc container, so values set through one holder are read back through any other. The
 * constructor resolves the bean by identifier and keeps the first context for its scope. Each
 * method then obtains the instance via delegate() and passes arguments and return values through
 * unchanged, nulls included for the boxed Integer and Boolean properties. The container must be
 * running before construction.
 */
package org.norlevik.indy.service.httprox.config;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import org.norlevik.indy.service.httprox.model.TrackingType;

public class ProxyConfiguration_ClientProxy extends ProxyConfiguration
        implements
            ClientProxy {

    /**
     * Resolved once by identifier and dereferenced in the constructor, so a fully built proxy
     * never holds null here.
     */
    private final InjectableBean bean;
    /**
     * First context registered for the bean's scope; any further contexts for that scope are
     * ignored.
     */
    private final InjectableContext context;

    public ProxyConfiguration_ClientProxy(String identifier) {
        ArcContainer container = Arc.container();
        bean = container.bean(identifier);
        // Throws if the scope has no registered context, since element 0 is read unconditionally.
        context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    /**
     * Fetches the instance from the context on every call rather than keeping a reference, so a
     * new instance in the context is picked up without rebuilding the proxy.
     */
    private ProxyConfiguration delegate() {

        return (ProxyConfiguration) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    /**
     * Hands out the real instance, unwrapped; the startup observer uses this to create it eagerly.
     */
    public Object arc_contextualInstance() {
        return delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    public void setMitmMaxAsync(Integer value) {
        // The null branch runs only during the superclass constructor, before bean is assigned.
        // Overridden methods called from that constructor then act on this proxy object's own
        // inherited fields, not on the container's instance.
        if (bean != null) {
            delegate().setMitmMaxAsync(value);
        } else {
            super.setMitmMaxAsync(value);
        }
    }

    public void setMITMCAKey(String value) {
        if (bean != null) {
            delegate().setMITMCAKey(value);
        } else {
            super.setMITMCAKey(value);
        }
    }

    public void setHighWater(Integer value) {
        if (bean != null) {
            delegate().setHighWater(value);
        } else {
            super.setHighWater(value);
        }
    }

    /**
     * Forwarded, so the printed form is the delegate's rather than the proxy's.
     */
    public String toString() {
        if (bean != null) {
            return delegate().toString();
        } else {
            return super.toString();
        }
    }

    public void setMITMEnabled(Boolean value) {
        if (bean != null) {
            delegate().setMITMEnabled(value);
        } else {
            super.setMITMEnabled(value);
        }
    }

    public Integer getMitmMaxQueued() {
        if (bean != null) {
            return delegate().getMitmMaxQueued();
        } else {
            return super.getMitmMaxQueued();
        }
    }

    public String getMITMCACert() {
        if (bean != null) {
            return delegate().getMITMCACert();
        } else {
            return super.getMITMCACert();
        }
    }

    public void setMITMSoTimeoutMinutes(Integer value) {
        if (bean != null) {
            delegate().setMITMSoTimeoutMinutes(value);
        } else {
            super.setMITMSoTimeoutMinutes(value);
        }
    }

    public String getStoragePathStyle() {
        if (bean != null) {
            return delegate().getStoragePathStyle();
        } else {
            return super.getStoragePathStyle();
        }
    }

    public void setTaskThreads(Integer value) {
        if (bean != null) {
            delegate().setTaskThreads(value);
        } else {
            super.setTaskThreads(value);
        }
    }

    public void setMITMCACert(String value) {
        if (bean != null) {
            delegate().setMITMCACert(value);
        } else {
            super.setMITMCACert(value);
        }
    }

    /**
     * isSecured and getSecured are forwarded separately. Each returns exactly what the delegate's
     * method of the same name returns.
     */
    public Boolean isSecured() {
        if (bean != null) {
            return delegate().isSecured();
        } else {
            return super.isSecured();
        }
    }

    public void setMITMDNTemplate(String value) {
        if (bean != null) {
            delegate().setMITMDNTemplate(value);
        } else {
            super.setMITMDNTemplate(value);
        }
    }

    public void setStoragePathStyle(String value) {
        if (bean != null) {
            delegate().setStoragePathStyle(value);
        } else {
            super.setStoragePathStyle(value);
        }
    }

    public Integer getMITMSoTimeoutMinutes() {
        if (bean != null) {
            return delegate().getMITMSoTimeoutMinutes();
        } else {
            return super.getMITMSoTimeoutMinutes();
        }
    }

    public Integer getHighWater() {
        if (bean != null) {
            return delegate().getHighWater();
        } else {
            return super.getHighWater();
        }
    }

    public Boolean getSecured() {
        if (bean != null) {
            return delegate().getSecured();
        } else {
            return super.getSecured();
        }
    }

    public void setIoThreads(Integer value) {
        if (bean != null) {
            delegate().setIoThreads(value);
        } else {
            super.setIoThreads(value);
        }
    }

    public TrackingType getTrackingType() {
        if (bean != null) {
            return delegate().getTrackingType();
        } else {
            return super.getTrackingType();
        }
    }

    /**
     * Paired with isMITMEnabled below; both go to the delegate independently.
     */
    public Boolean getMITMEnabled() {
        if (bean != null) {
            return delegate().getMITMEnabled();
        } else {
            return super.getMITMEnabled();
        }
    }

    public String getProxyRealm() {
        if (bean != null) {
            return delegate().getProxyRealm();
        } else {
            return super.getProxyRealm();
        }
    }

    public Integer getMitmMaxAsync() {
        if (bean != null) {
            return delegate().getMitmMaxAsync();
        } else {
            return super.getMitmMaxAsync();
        }
    }

    public void setMitmMaxQueued(Integer value) {
        if (bean != null) {
            delegate().setMitmMaxQueued(value);
        } else {
            super.setMitmMaxQueued(value);
        }
    }

    public String getMITMCAKey() {
        if (bean != null) {
            return delegate().getMITMCAKey();
        } else {
            return super.getMITMCAKey();
        }
    }

    public Integer getIoThreads() {
        if (bean != null) {
            return delegate().getIoThreads();
        } else {
            return super.getIoThreads();
        }
    }

    public String getMITMDNTemplate() {
        if (bean != null) {
            return delegate().getMITMDNTemplate();
        } else {
            return super.getMITMDNTemplate();
        }
    }

    public Integer getTaskThreads() {
        if (bean != null) {
            return delegate().getTaskThreads();
        } else {
            return super.getTaskThreads();
        }
    }

    public Integer getPort() {
        if (bean != null) {
            return delegate().getPort();
        } else {
            return super.getPort();
        }
    }

    public void setPort(Integer value) {
        if (bean != null) {
            delegate().setPort(value);
        } else {
            super.setPort(value);
        }
    }

    public Boolean isMITMEnabled() {
        if (bean != null) {
            return delegate().isMITMEnabled();
        } else {
            return super.isMITMEnabled();
        }
    }

    /**
     * The TrackingType value is passed on as given, null included.
     */
    public void setTrackingType(TrackingType type) {
        if (bean != null) {
            delegate().setTrackingType(type);
        } else {
            super.setTrackingType(type);
        }
    }

    public void setSecured(Boolean value) {
        if (bean != null) {
            delegate().setSecured(value);
        } else {
            super.setSecured(value);
        }
    }

    public void setProxyRealm(String value) {
        if (bean != null) {
            delegate().setProxyRealm(value);
        } else {
            super.setProxyRealm(value);
        }
    }
}
