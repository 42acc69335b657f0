/*
 * Routes each call on a KeycloakConfig reference to the application-scoped instance held by the
 * Quarkus Arc container. The constructor looks the bean up by identifier and keeps the first
 * context registered for that bean's scope. Each overridden method then fetches the instance
 * through delegate() and forwards its arguments and result unchanged. The Arc container must
 * already be running when the proxy is built, since the constructor reads it straight away.
 */
package org.norlevik.indy.service.httprox.config;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

public class KeycloakConfig_ClientProxy extends KeycloakConfig
        implements
            ClientProxy {

    /**
     * Resolved once by identifier. The constructor dereferences it at once, so a fully built proxy
     * always holds a non-null bean.
     */
    private final InjectableBean bean;
    /**
     * First of the contexts registered for the bean's scope. If several are registered, only this
     * one is ever consulted.
     */
    private final InjectableContext context;

    public KeycloakConfig_ClientProxy(String identifier) {
        ArcContainer container = Arc.container();
        bean = container.bean(identifier);
        // Taking element 0 needs at least one registered context for the scope; an empty list
        // throws here and the proxy is never built.
        context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    /**
     * Looks the instance up on every call instead of caching it, so the proxy keeps no state
     * beyond bean and context.
     */
    private KeycloakConfig delegate() {

        return (KeycloakConfig) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    /**
     * Returns the real instance behind the proxy, not the proxy itself. The startup observer calls
     * this to make the container produce that instance.
     */
    public Object arc_contextualInstance() {
        return delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    public void setServerResource(String value) {
        // bean is null only while the superclass constructor runs, because subclass fields are
        // assigned after it returns. An overridden method called from there runs the inherited
        // code on this proxy object. The same check guards every forwarding method below.
        if (bean != null) {
            delegate().setServerResource(value);
        } else {
            super.setServerResource(value);
        }
    }

    /**
     * Forwarded, so logging the proxy prints the delegate's text rather than a proxy description.
     */
    public String toString() {
        if (bean != null) {
            return delegate().toString();
        } else {
            return super.toString();
        }
    }

    public void setUiResource(String value) {
        if (bean != null) {
            delegate().setUiResource(value);
        } else {
            super.setUiResource(value);
        }
    }

    public String getServerResource() {
        if (bean != null) {
            return delegate().getServerResource();
        } else {
            return super.getServerResource();
        }
    }

    public String getRealm() {
        if (bean != null) {
            return delegate().getRealm();
        } else {
            return super.getRealm();
        }
    }

    public String getKeycloakUiJson() {
        if (bean != null) {
            return delegate().getKeycloakUiJson();
        } else {
            return super.getKeycloakUiJson();
        }
    }

    public void setUrl(String value) {
        if (bean != null) {
            delegate().setUrl(value);
        } else {
            super.setUrl(value);
        }
    }

    public void setEnabled(Boolean value) {
        if (bean != null) {
            delegate().setEnabled(value);
        } else {
            super.setEnabled(value);
        }
    }

    public void setRealmPublicKey(String value) {
        if (bean != null) {
            delegate().setRealmPublicKey(value);
        } else {
            super.setRealmPublicKey(value);
        }
    }

    public boolean isEnabled() {
        if (bean != null) {
            return delegate().isEnabled();
        } else {
            return super.isEnabled();
        }
    }

    public String getUiResource() {
        if (bean != null) {
            return delegate().getUiResource();
        } else {
            return super.getUiResource();
        }
    }

    public void setSecurityBindingsJson(String value) {
        if (bean != null) {
            delegate().setSecurityBindingsJson(value);
        } else {
            super.setSecurityBindingsJson(value);
        }
    }

    public void setRealm(String value) {
        if (bean != null) {
            delegate().setRealm(value);
        } else {
            super.setRealm(value);
        }
    }

    public void setKeycloakJson(String value) {
        if (bean != null) {
            delegate().setKeycloakJson(value);
        } else {
            super.setKeycloakJson(value);
        }
    }

    public String getKeycloakJson() {
        if (bean != null) {
            return delegate().getKeycloakJson();
        } else {
            return super.getKeycloakJson();
        }
    }

    public void setKeycloakUiJson(String value) {
        if (bean != null) {
            delegate().setKeycloakUiJson(value);
        } else {
            super.setKeycloakUiJson(value);
        }
    }

    public String getServerCredentialSecret() {
        if (bean != null) {
            return delegate().getServerCredentialSecret();
        } else {
            return super.getServerCredentialSecret();
        }
    }

    public void setServerCredentialSecret(String value) {
        if (bean != null) {
            delegate().setServerCredentialSecret(value);
        } else {
            super.setServerCredentialSecret(value);
        }
    }

    public String getRealmPublicKey() {
        if (bean != null) {
            return delegate().getRealmPublicKey();
        } else {
            return super.getRealmPublicKey();
        }
    }

    /**
     * Returns whatever the delegate returns, so a chained call continues on that object rather
     * than on this proxy.
     */
    public KeycloakConfig setSystemProperties() {
        if (bean != null) {
            return delegate().setSystemProperties();
        } else {
            return super.setSystemProperties();
        }
    }

    public String getUrl() {
        if (bean != null) {
            return delegate().getUrl();
        } else {
            return super.getUrl();
        }
    }

    public String getSecurityBindingsJson() {
        if (bean != null) {
            return delegate().getSecurityBindingsJson();
        } else {
            return super.getSecurityBindingsJson();
        }
    }
}
