/*
 * Sets up the OIDC clients from the generated clients and TLS config plus a Vert.x supplier from
 * an earlier task, and stores the result under proxykey93. It then derives two bean suppliers from
 * that result and stores them under proxykey95 and proxykey96.
 */
package io.quarkus.deployment.steps;

public class OidcClientBuildStep$setup788309893 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcClientBuildStep.setup");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        io.quarkus.oidc.client.runtime.OidcClientRecorder recorder = new io.quarkus.oidc.client.runtime.OidcClientRecorder();
        io.quarkus.oidc.client.runtime.OidcClientsConfig config = io.quarkus.runtime.generated.Config.OidcClientsConfig;
        io.quarkus.runtime.TlsConfig tlsConfig = io.quarkus.runtime.generated.Config.TlsConfig;
        java.util.function.Supplier vertx = (java.util.function.Supplier) context.getValue("proxykey66");
        java.lang.Object result = recorder.setup(config, tlsConfig, vertx);
        // Must come before the reads below, which fetch this same value back by key.
        context.putValue("proxykey93", result);
        // The value returned by setup must be an OidcClients, or this cast throws
        // ClassCastException.
        io.quarkus.oidc.client.OidcClients clients = (io.quarkus.oidc.client.OidcClients) context.getValue("proxykey93");
        java.util.function.Supplier oidcClientSupplier = recorder.createOidcClientBean(clients);
        context.putValue("proxykey95", oidcClientSupplier);
        // Reads the same key again, so both suppliers are built from the same clients object.
        io.quarkus.oidc.client.OidcClients clients0 = (io.quarkus.oidc.client.OidcClients) context.getValue("proxykey93");
        java.util.function.Supplier oidcClientsSupplier = recorder.createOidcClientsBean(clients0);
        context.putValue("proxykey96", oidcClientsSupplier);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
