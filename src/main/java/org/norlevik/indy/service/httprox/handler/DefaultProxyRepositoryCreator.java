/*
 * Names remote repositories after a target's protocol, host and port. It looks a repository up in
 * the repository service and creates it from the URL details when the lookup answers 404. A found
 * or created store comes back as a ProxyCreationResult carrying the store JSON. Any other status,
 * and any exception, becomes an error result, so create does not throw. The call helper unwraps
 * REST client errors into their responses, so status checks work the same whether the client
 * returned or threw.
 */
package org.norlevik.indy.service.httprox.handler;

import com.fasterxml.jackson.databind.ObjectMapper;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.norlevik.indy.service.httprox.client.repository.RepositoryService;
import org.norlevik.indy.service.httprox.util.UrlInfo;
import org.norlevik.indy.service.httprox.util.UserPass;
import org.slf4j.Logger;

/**
 * Finds the remote repository of a proxied target in the repository service, creating it when absent.
 */
public class DefaultProxyRepositoryCreator
        implements ProxyRepositoryCreator
{
    /**
     * Store type used in the REST path, in the store JSON and in the store key.
     */
    static final String REMOTE = "remote";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final RepositoryService repositoryService;

    private final String storagePathStyle;

    public DefaultProxyRepositoryCreator( RepositoryService repositoryService, String storagePathStyle )
    {
        this.repositoryService = repositoryService;
        this.storagePathStyle = storagePathStyle;
    }

    /**
     * Names the repository by the target's protocol (the type), host and port, in characters safe in a URL path.
     */
    @Override
    public String formatId( String packageType, int port, int targetPort, String targetHost, String type )
    {
        // packageType and port are ignored. For example, "http", "repo.example.org" and 8080 give
        // "http-repo_example_org-8080", because dots and any other characters outside letters,
        // digits, '_' and '-' become '_'.
        return ( type + "-" + targetHost + "-" + targetPort ).replaceAll( "[^A-Za-z0-9_-]", "_" );
    }

    @Override
    public ProxyCreationResult create( String packageType, final String host, final String repoName,
                                       final UrlInfo info, final UserPass proxyUserPass, final Logger logger )
    {
        try
        {
            Response found = call( () -> repositoryService.getStore( packageType, REMOTE, repoName ) );
            // A 200 means the store already exists, and its JSON is reused as is.
            if ( found.getStatus() == Response.Status.OK.getStatusCode() )
            {
                return ProxyCreationResult.remote( found.readEntity( String.class ) );
            }
            // Any status other than 404 is reported as an error rather than leading to a create
            // attempt.
            if ( found.getStatus() != Response.Status.NOT_FOUND.getStatusCode() )
            {
                return ProxyCreationResult.error( new IllegalStateException(
                        "Looking up " + repoName + " answered " + found.getStatus() ) );
            }
            Map<String, Object> store = new LinkedHashMap<>();
            store.put( "name", repoName );
            store.put( "type", REMOTE );
            store.put( "packageType", packageType );
            // The key joins package type, store type and name, e.g.
            // "generic-http:remote:http-repo_example_org-8080".
            store.put( "key", packageType + ":" + REMOTE + ":" + repoName );
            store.put( "url", info.getBaseUrl() );
            store.put( "path_style", storagePathStyle );
            // Credentials come from the URL's user info. When a user is present, the password is
            // copied too, even if it is null.
            if ( info.getUser() != null )
            {
                store.put( "user", info.getUser() );
                store.put( "password", info.getPassword() );
            }
            logger.info( "Creating remote repository {} for {}", repoName, info.getBaseUrl() );
            // The store is serialized inside the callable, so a serialization failure is caught by
            // the catch below like any other failure.
            Response created = call( () -> repositoryService.createStore( packageType, REMOTE,
                                                                         MAPPER.writeValueAsString( store ) ) );
            // Both 201 and 200 count as success. The returned JSON becomes the remote of the
            // result.
            if ( created.getStatus() == Response.Status.CREATED.getStatusCode()
                    || created.getStatus() == Response.Status.OK.getStatusCode() )
            {
                return ProxyCreationResult.remote( created.readEntity( String.class ) );
            }
            return ProxyCreationResult.error( new IllegalStateException(
                    "Creating " + repoName + " answered " + created.getStatus() ) );
        }
        catch ( Exception e )
        {
            // Every failure is logged here and handed back as an error result for the caller to
            // write to the client.
            logger.warn( "Cannot get the remote repository {} for {}", repoName, host, e );
            return ProxyCreationResult.error( e );
        }
    }

    /**
     * Returns the answer of a call, also when the REST client raised it as an error.
     */
    private static Response call( Callable<Response> storeCall ) throws Exception
    {
        try
        {
            return storeCall.call();
        }
        catch ( WebApplicationException e )
        {
            // The REST client raises statuses of 400 and above as WebApplicationException.
            // Returning its response lets a 404 reach the status checks in create. Other
            // exceptions propagate.
            return e.getResponse();
        }
    }
}
