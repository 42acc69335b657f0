package org.norlevik.indy.service.httprox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.norlevik.indy.service.httprox.ProxyGetTest.count;
import static org.norlevik.indy.service.httprox.ProxyGetTest.standInOutput;

import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.junit.QuarkusTest;
import jakarta.inject.Inject;
import jakarta.ws.rs.WebApplicationException;

import okhttp3.Response;
import org.eclipse.microprofile.rest.client.inject.RestClient;
import org.junit.jupiter.api.Test;
import org.norlevik.indy.service.httprox.client.content.ContentRetrievalService;
import org.norlevik.indy.service.httprox.client.repository.RepositoryService;
import org.norlevik.indy.service.httprox.handler.DefaultProxyRepositoryCreator;
import org.norlevik.indy.service.httprox.handler.ProxyCreationResult;
import org.norlevik.indy.service.httprox.util.UrlInfo;
import org.slf4j.LoggerFactory;

/**
 * The repository-service side: the REST client with its token, remote stores and content retrieval.
 */
@QuarkusTest
@QuarkusTestResource( StandInResource.class )
class RepositoryServiceTest
{
    @Inject
    @RestClient
    RepositoryService repositoryService;

    @Inject
    ContentRetrievalService contentRetrievalService;

    @Test
    void restCallCarriesTheBearerToken()
    {
        // The stand-in answers 401 to a call without a token it issued, and 404 to an unknown store.
        WebApplicationException error = null;
        try
        {
            // StandInResource sets this getStore call's Retry delay to 0, so any retries before
            // the error surfaces add no waiting.
            repositoryService.getStore( "generic-http", "remote", "unknown" ).close();
        }
        catch ( WebApplicationException e )
        {
            error = e;
        }
        assertNotNull( error );
        assertEquals( 404, error.getResponse().getStatus() );
    }

    @Test
    void storeIsCreatedOnceThenFoundAndServesContent() throws Exception
    {
        DefaultProxyRepositoryCreator creator = new DefaultProxyRepositoryCreator( repositoryService, "hashed" );
        UrlInfo info = new UrlInfo( ProxyClient.remoteUrl( "/file.txt" ).replace( "localhost", "127.0.0.1" ) );
        String name = creator.formatId( "generic-http", 8082, info.getPort(), info.getHost(), info.getProtocol() );
        // Taken first because the log is shared with earlier tests; the check below expects
        // exactly one more POST.
        long before = count( "POST /api/admin/stores/" );

        // The first create must post a new store whose remote URL contains the remote's base URL;
        // the second create with the same arguments must find it without posting again.
        ProxyCreationResult created = creator.create( "generic-http", info.getHost(), name, info, null,
                                                      LoggerFactory.getLogger( getClass() ) );
        ProxyCreationResult found = creator.create( "generic-http", info.getHost(), name, info, null,
                                                    LoggerFactory.getLogger( getClass() ) );
        assertTrue( created.getRemote().contains( info.getBaseUrl() ), created.getRemote() );
        assertNotNull( found.getRemote() );
        assertEquals( before + 1, count( "POST /api/admin/stores/" ) );

        // doGet returns an asynchronous result that await().indefinitely() blocks on. Both
        // responses are closed by try-with-resources; null means no tracking, and build-9 asks for
        // it.
        try ( Response plain = contentRetrievalService.doGet( "generic-http", name, "/file.txt", null )
                                                      .await().indefinitely();
              Response tracked = contentRetrievalService.doGet( "generic-http", name, "/file.txt", "build-9" )
                                                        .await().indefinitely() )
        {
            assertEquals( StandInResource.CONTENT, plain.body().string() );
            assertEquals( StandInResource.CONTENT, tracked.body().string() );
        }
        assertTrue( standInOutput().contains( "tracked build-9 generic-http/remote/" + name + " file.txt" ) );
    }
}
