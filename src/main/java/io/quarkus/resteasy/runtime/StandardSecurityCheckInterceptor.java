/*
 * Provides one around-invoke body shared by four interceptor subclasses, each bound by a different
 * security annotation at PLATFORM_BEFORE priority. When authorization is enabled and a Vert.x
 * request is current, it reads the Method stored in that request's context under the
 * EagerSecurityFilter class name and compares it with the invoked method. On a match it writes a
 * marker into the invocation's context data. Every path ends in proceed, so this code never blocks
 * a call by itself.
 */
package io.quarkus.resteasy.runtime;

import io.quarkus.security.Authenticated;
import io.quarkus.security.PermissionsAllowed;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;

import jakarta.annotation.Priority;
import jakarta.annotation.security.PermitAll;
import jakarta.annotation.security.RolesAllowed;
import jakarta.inject.Inject;
import jakarta.interceptor.AroundInvoke;
import jakarta.interceptor.Interceptor;
import jakarta.interceptor.InvocationContext;

import java.lang.reflect.Method;

/**
 * Called for the standard @RolesAllowed style security checks when authorization is enabled. If the
 * {@link EagerSecurityFilter} already ran the check for the invoked method, the invocation is marked
 * so the check is not performed again.
 */
public abstract class StandardSecurityCheckInterceptor {

    @Inject
    AuthorizationController controller;

    /**
     * The nested subclasses carry no code of their own; each exists to bind the inherited
     * intercept method to one annotation.
     */
    @Interceptor
    @RolesAllowed("")
    @Priority(Interceptor.Priority.PLATFORM_BEFORE)
    public static final class RolesAllowedInterceptor extends StandardSecurityCheckInterceptor {

    }

    @Interceptor
    @PermissionsAllowed("")
    @Priority(Interceptor.Priority.PLATFORM_BEFORE)
    public static final class PermissionsAllowedInterceptor extends StandardSecurityCheckInterceptor {

    }

    @Interceptor
    @PermitAll
    @Priority(Interceptor.Priority.PLATFORM_BEFORE)
    public static final class PermitAllInterceptor extends StandardSecurityCheckInterceptor {

    }

    @Interceptor
    @Authenticated
    @Priority(Interceptor.Priority.PLATFORM_BEFORE)
    public static final class AuthenticatedInterceptor extends StandardSecurityCheckInterceptor {

    }

    @Inject
    CurrentVertxRequest currentVertxRequest;

    @AroundInvoke
    public Object intercept(InvocationContext invocationContext) throws Exception {
        if (controller.isAuthorizationEnabled()) {
            // When there is no current request, as in a call made outside HTTP handling, nothing
            // is marked.
            if (currentVertxRequest.getCurrent() != null) {
                // The value is looked up by the filter's fully qualified class name and read as a
                // Method through the generic return type.
                Method securityCheck = currentVertxRequest.getCurrent().get(EagerSecurityFilter.class.getName());
                if (securityCheck != null) {
                    // Method.equals compares declaring class, name, parameter types and return
                    // type, so a different overload of the same name does not match.
                    if (securityCheck.equals(invocationContext.getMethod())) {
                        // Context data is shared by the interceptors in this invocation's chain,
                        // so interceptors that run after this one can see the marker.
                        invocationContext.getContextData().put("io.quarkus.security.securityHandler", "executed");
                    }
                }
            }
        }
        // The call continues in every case; this interceptor only records and never rejects.
        return invocationContext.proceed();
    }

}
