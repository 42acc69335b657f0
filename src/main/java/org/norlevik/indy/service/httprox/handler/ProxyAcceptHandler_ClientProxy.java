/*
 * Stands in for ProxyAcceptHandler wherever it is injected. The constructor looks up the bean by
 * identifier and takes the first context registered for its scope. Each overridden method then
 * fetches the current instance from that context and forwards the call to it.
 */
package org.norlevik.indy.service.httprox.handler;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import java.nio.channels.Channel;

import org.xnio.ChannelListener;
import org.xnio.StreamConnection;
import org.xnio.channels.AcceptingChannel;

public class ProxyAcceptHandler_ClientProxy extends ProxyAcceptHandler implements ClientProxy {
   private final InjectableBean bean;
   private final InjectableContext context;

   public ProxyAcceptHandler_ClientProxy(String beanId) {
      ArcContainer container = Arc.container();
      this.bean = container.bean(beanId);
      // If no context is registered for the scope, get(0) throws an IndexOutOfBoundsException.
      this.context = (InjectableContext)container.getContexts(this.bean.getScope()).get(0);
   }

   private ProxyAcceptHandler delegate() {
      return (ProxyAcceptHandler)ClientProxies.getApplicationScopedDelegate(this.context, this.bean);
   }

   public Object arc_contextualInstance() {
      return this.delegate();
   }

   public InjectableBean arc_bean() {
      return this.bean;
   }

   public String toString() {
      // bean is null only while the superclass constructor runs, before it is assigned here. In
      // that window, calls fall back to the inherited code.
      return this.bean != null ? this.delegate().toString() : super.toString();
   }

   public void post() {
      if (this.bean != null) {
         this.delegate().post();
      } else {
         super.post();
      }

   }

   public void handleEvent(AcceptingChannel<StreamConnection> channel) {
      if (this.bean != null) {
         this.delegate().handleEvent(channel);
      } else {
         super.handleEvent(channel);
      }

   }
}
