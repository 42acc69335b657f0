/*
 * Stands in for Classifier wherever one is injected: it extends Classifier, keeps the bean and the
 * first context registered for its scope, and forwards both classifyAnd overloads and toString to
 * the instance that ClientProxies finds on each call. Arguments, the biFunction's result and any
 * exception pass through unchanged.
 */
package org.norlevik.indy.service.httprox.client;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.HttpServerRequest;

import java.util.function.BiFunction;

import org.norlevik.indy.service.httprox.config.ServiceConfig;
import org.norlevik.indy.service.httprox.util.WebClientAdapter;

/**
 * ClientProxy implementation for {@link org.norlevik.indy.service.httprox.client.Classifier}.
 */
public class Classifier_ClientProxy extends Classifier implements ClientProxy {

    private final InjectableBean bean;
    private final InjectableContext context;

    public Classifier_ClientProxy(String beanId) {
        ArcContainer container = Arc.container();
        this.bean = container.bean(beanId);
        // The context is the first one listed for the bean's scope; an unknown bean id leaves bean
        // null and this line throws.
        this.context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    private Classifier arc$delegate() {
        return (Classifier) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    @Override
    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return this.bean;
    }

    @Override
    public <R> R classifyAnd(String uri, HttpMethod method, BiFunction<WebClientAdapter, ServiceConfig, R> biFunction)
            throws Exception {
        // bean is null only during Classifier's own constructor, before this class assigns its
        // fields, so calls made then run the inherited method.
        if (bean != null) {
            return arc$delegate().classifyAnd(uri, method, biFunction);
        } else {
            return super.classifyAnd(uri, method, biFunction);
        }
    }

    @Override
    public String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        } else {
            return super.toString();
        }
    }

    @Override
    public <R> R classifyAnd(String uri, HttpServerRequest request,
            BiFunction<WebClientAdapter, ServiceConfig, R> biFunction) throws Exception {
        // Same forwarding as the HttpMethod overload, for callers that pass the whole server
        // request.
        if (bean != null) {
            return arc$delegate().classifyAnd(uri, request, biFunction);
        } else {
            return super.classifyAnd(uri, request, biFunction);
        }
    }
}
