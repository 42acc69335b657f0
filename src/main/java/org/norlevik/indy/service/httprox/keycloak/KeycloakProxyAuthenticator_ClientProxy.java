/*
 * Subclass of KeycloakProxyAuthenticator that stands in for the application-scoped instance. Each
 * overridden method asks the scope context for the current contextual instance and forwards the
 * call to it with the same arguments. The bean and its context are looked up once, in the
 * constructor, using the identifier it is given. While bean is null, calls run the superclass code
 * on the proxy object itself.
 */
package org.norlevik.indy.service.httprox.keycloak;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import java.io.IOException;

import org.norlevik.indy.service.httprox.util.HttpWrapper;
import org.norlevik.indy.service.httprox.util.UserPass;

/**
 * Client proxy that forwards calls to the application-scoped contextual instance
 * returned by {@link #arc_contextualInstance()}.
 *
 * @see KeycloakProxyAuthenticator
 */
public class KeycloakProxyAuthenticator_ClientProxy extends org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator implements ClientProxy {




    private final InjectableContext context;
    private final InjectableBean<org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator> bean;

    /**
     * Needs a running container. If the scope has no registered context, get(0) throws an
     * IndexOutOfBoundsException.
     */
    public KeycloakProxyAuthenticator_ClientProxy(String beanId) {
        ArcContainer container = Arc.container();
        this.bean = (InjectableBean) container.bean(beanId);
        // Takes the first context registered for the bean's scope and uses it for every later
        // call.
        this.context = container.getContexts(bean.getScope()).get(0);
    }

    private org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator arc_delegate() {
        // Resolved again on each call, so the underlying instance is created the first time any
        // proxied method runs.
        return (org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    @Override
    public Object arc_contextualInstance() {
        return arc_delegate();
    }

    @Override
    public InjectableBean<org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator> arc_bean() {
        return bean;
    }

    @Override
    public String toString() {
        // bean is still null while the superclass constructor runs, so any call made from that
        // constructor falls back to the superclass code.
        if (bean != null) {
          return arc_delegate().toString();
        } else {
          return super.toString();
        }
    };

    @Override
    public org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator.AuthResult authenticateToken(HttpWrapper http,
                                                                                                                String token) throws IOException {
        if (bean != null) {
          // Arguments, return value and IOException all pass through unchanged.
          return arc_delegate().authenticateToken(http, token);
        } else {
          return super.authenticateToken(http, token);
        }
    };

    @Override
    public void sendChallengeResponse(HttpWrapper http, String realm,
                                      String authUrl) throws IOException {
        if (bean != null) {
          // Forwards with the same realm and authUrl. It has no return value, so only exceptions
          // come back to the caller.
          arc_delegate().sendChallengeResponse(http, realm, authUrl);
        } else {
          super.sendChallengeResponse(http, realm, authUrl);
        }
    };

    @Override
    public boolean authenticate(UserPass up,
                                HttpWrapper http) throws IOException {
        if (bean != null) {
          // The boolean result comes from the contextual instance, not from this proxy.
          return arc_delegate().authenticate(up, http);
        } else {
          return super.authenticate(up, http);
        }
    };
}
