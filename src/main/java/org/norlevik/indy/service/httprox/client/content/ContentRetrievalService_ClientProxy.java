/*
 * Stands in for ContentRetrievalService at injection points and forwards each call to the instance
 * held in the application context. The constructor finds the bean by id and takes the first
 * context for its scope. Each call then resolves the current instance through that context, so the
 * instance is created on first use and not at proxy construction.
 */
package org.norlevik.indy.service.httprox.client.content;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.smallrye.mutiny.Uni;

import okhttp3.Response;

public class ContentRetrievalService_ClientProxy extends ContentRetrievalService implements ClientProxy {

    private final InjectableBean bean;

    private final InjectableContext context;

    @SuppressWarnings("all")
    public ContentRetrievalService_ClientProxy(String beanId) {
        ArcContainer container = Arc.container();
        this.bean = container.bean(beanId);
        // Only the first context registered for the bean's scope is used.
        this.context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    private ContentRetrievalService arc$delegate() {
        // Resolved again on every call and not cached here, so the proxy follows whatever instance
        // the context holds.
        return (ContentRetrievalService) ClientProxies.getApplicationScopedDelegate(context, bean);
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
    public String toString() {
        return bean != null ? arc$delegate().toString() : super.toString();
    }

    @Override
    public Uni<Response> doGet(java.lang.String packageType, java.lang.String repositoryName, java.lang.String path, java.lang.String trackingId) throws Exception {
    // Fields are assigned only after the superclass constructor returns, so a call made during
    // that constructor sees bean as null and runs the inherited method.
    if (bean != null) {
    return arc$delegate().doGet(packageType, repositoryName, path, trackingId);
    } else {
    return super.doGet(packageType, repositoryName, path, trackingId);
    }
    }

}
