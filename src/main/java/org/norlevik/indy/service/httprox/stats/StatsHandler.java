/*
 * Serves GET /api/stats/version-info, returning the injected Versioning as JSON with its version
 * and timestamp fields, as read by VersioningProvider.
 */
package org.norlevik.indy.service.httprox.stats;

import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

/**
 * Reports the service's version.
 */
@Path( "/api/stats" )
public class StatsHandler
{
    @Inject
    Versioning versioning;

    @GET
    @Path( "/version-info" )
    @Produces( MediaType.APPLICATION_JSON )
    public Response getAppVersion()
    {
        return Response.ok( versioning ).build();
    }
}
