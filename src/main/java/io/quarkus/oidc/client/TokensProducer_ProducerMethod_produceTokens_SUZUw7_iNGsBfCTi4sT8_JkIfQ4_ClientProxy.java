package io.quarkus.oidc.client;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

public class TokensProducer_ProducerMethod_produceTokens_SUZUw7_iNGsBfCTi4sT8_JkIfQ4_ClientProxy
        extends io.quarkus.oidc.client.Tokens implements ClientProxy {

    private final InjectableBean bean;
    private final InjectableContext context;

    public TokensProducer_ProducerMethod_produceTokens_SUZUw7_iNGsBfCTi4sT8_JkIfQ4_ClientProxy(String beanIdentifier) {
        // The superclass fields get nulls because this object never holds token data of its own;
        // every read is forwarded to the delegate.
        super(null, null, null, null, null, null);
        ArcContainer container = Arc.container();
        InjectableBean bean = container.bean(beanIdentifier);
        this.bean = bean;
        // Takes the first context registered for the bean's scope; a scope with no registered
        // context would fail here at construction.
        this.context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    private io.quarkus.oidc.client.Tokens arc$delegate() {
        // Looks up the instance on every call rather than caching it, so a replaced or recreated
        // instance in the context is picked up.
        return (io.quarkus.oidc.client.Tokens) ClientProxies.getSingleContextDelegate(context, bean);
    }

    @Override
    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    public java.lang.Long getAccessTokenExpiresAt() {
        // During the superclass constructor this object's fields are not yet assigned, so an
        // overridden method called from there sees bean as null and falls back to the inherited
        // implementation.
        if (bean != null) {
            return arc$delegate().getAccessTokenExpiresAt();
        } else {
            return super.getAccessTokenExpiresAt();
        }
    }

    @Override
    public boolean isRefreshTokenExpired() {
        if (bean != null) {
            return arc$delegate().isRefreshTokenExpired();
        } else {
            return super.isRefreshTokenExpired();
        }
    }

    @Override
    public java.lang.String getRefreshToken() {
        if (bean != null) {
            return arc$delegate().getRefreshToken();
        } else {
            return super.getRefreshToken();
        }
    }

    @Override
    public boolean isAccessTokenWithinRefreshInterval() {
        if (bean != null) {
            return arc$delegate().isAccessTokenWithinRefreshInterval();
        } else {
            return super.isAccessTokenWithinRefreshInterval();
        }
    }

    @Override
    public java.lang.String get(java.lang.String key) {
        if (bean != null) {
            return arc$delegate().get(key);
        } else {
            return super.get(key);
        }
    }

    @Override
    public java.lang.String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        } else {
            return super.toString();
        }
    }

    @Override
    public boolean isAccessTokenExpired() {
        if (bean != null) {
            return arc$delegate().isAccessTokenExpired();
        } else {
            return super.isAccessTokenExpired();
        }
    }

    @Override
    public java.lang.Long getRefreshTokenTimeSkew() {
        if (bean != null) {
            return arc$delegate().getRefreshTokenTimeSkew();
        } else {
            return super.getRefreshTokenTimeSkew();
        }
    }

    @Override
    public java.lang.String getAccessToken() {
        if (bean != null) {
            return arc$delegate().getAccessToken();
        } else {
            return super.getAccessToken();
        }
    }
}
