/*
 * MicroProfile REST client for the store administration API of the repository service, whose base
 * URL comes from the repo-service-api configuration key. Both calls are retried by MicroProfile
 * Fault Tolerance, 3000 ms apart, whenever they throw.
 */
package org.norlevik.indy.service.httprox.client.repository;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.eclipse.microprofile.faulttolerance.Retry;
import org.eclipse.microprofile.rest.client.inject.RegisterRestClient;

/**
 * The store administration of the repository service.
 */
@Path( "/api/admin/stores" )
@RegisterRestClient( configKey = "repo-service-api" )
public interface RepositoryService
{
    /**
     * Looks up one store by package type, store type and name. DefaultProxyRepositoryCreator
     * treats a 200 as found and a 404 as absent.
     */
    @GET
    @Path( "/{packageType}/{type}/{name}" )
    @Produces( MediaType.APPLICATION_JSON )
    @Retry( delay = 3000 )
    Response getStore( @PathParam( "packageType" ) String packageType, @PathParam( "type" ) String type,
                       @PathParam( "name" ) String name );

    /**
     * Sends the store as a ready-made JSON string, passed through unchanged as the request body.
     */
    @POST
    @Path( "/{packageType}/{type}" )
    @Consumes( MediaType.APPLICATION_JSON )
    @Produces( MediaType.APPLICATION_JSON )
    @Retry( delay = 3000 )
    Response createStore( @PathParam( "packageType" ) String packageType, @PathParam( "type" ) String type,
                          String store );
}
