package org.norlevik.indy.service.httprox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.norlevik.indy.service.httprox.ProxyClient.basic;
import static org.norlevik.indy.service.httprox.ProxyClient.remoteUrl;
import static org.norlevik.indy.service.httprox.ProxyClient.send;

import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.junit.QuarkusTest;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.microprofile.config.ConfigProvider;
import org.junit.jupiter.api.Test;

/**
 * Plain-HTTP GET and HEAD through the proxy port, served through the repository-service stand-in.
 */
@QuarkusTest
@QuarkusTestResource( StandInResource.class )
class ProxyGetTest
{
    static List<String> standInOutput() throws IOException
    {
        return Files.readAllLines( Path.of( ConfigProvider.getConfig().getValue( "test.stand-in-log", String.class ) ) );
    }

    static long count( String prefix ) throws IOException
    {
        // Counts all log lines starting with prefix, including those from earlier tests.
        return standInOutput().stream().filter( line -> line.startsWith( prefix ) ).count();
    }

    @Test
    void getReturnsRemoteBytesAndCreatesTheStoreOnce() throws IOException
    {
        String first = send( "GET", remoteUrl( "/file.txt" ), basic( "build-7", "pw" ) );
        assertTrue( first.startsWith( "HTTP/1.1 200 " ), first );
        assertTrue( first.contains( "Content-Length: " + StandInResource.CONTENT.length() ), first );
        assertTrue( first.endsWith( "\r\n\r\n" + StandInResource.CONTENT ), first );
        // Taken after the first GET, so the store already exists; the second GET must add no
        // further creation POST, proving the store is reused.
        long created = count( "POST /api/admin/stores/generic-http/remote " );

        String second = send( "GET", remoteUrl( "/file.txt" ), basic( "build-7", "pw" ) );
        assertTrue( second.endsWith( StandInResource.CONTENT ), second );
        // At least one creation must appear, either from this test's first GET or from an earlier
        // request.
        assertTrue( created >= 1 );
        assertEquals( created, count( "POST /api/admin/stores/generic-http/remote " ) );
    }

    @Test
    void trackingFollowsTheUserNameSuffix() throws IOException
    {
        // build-1+tracking should yield a tracked line for build-1 with the suffix dropped, while
        // build-2 without the suffix must produce none.
        send( "GET", remoteUrl( "/file.txt" ), basic( "build-1+tracking", "pw" ) );
        send( "GET", remoteUrl( "/file.txt?plain" ), basic( "build-2", "pw" ) );

        List<String> output = standInOutput();
        assertTrue( output.stream().anyMatch( line -> line.startsWith( "tracked build-1 generic-http/remote/" ) ),
                    String.join( "\n", output ) );
        assertTrue( output.stream().noneMatch( line -> line.startsWith( "tracked build-2" ) ) );
        assertTrue( output.stream().anyMatch( line -> line.startsWith( "GET /api/content/generic-http/remote/" )
                && line.contains( "file.txt" ) ) );
    }

    @Test
    void headAnswersHeadersWithoutBody() throws IOException
    {
        String answer = send( "HEAD", remoteUrl( "/file.txt" ), basic( "u", "p" ) );
        assertTrue( answer.startsWith( "HTTP/1.1 200 " ), answer );
        assertTrue( answer.contains( "Content-Length: " + StandInResource.CONTENT.length() ), answer );
        // HEAD still reports the body's Content-Length, but the answer must end right after the
        // blank line with no body.
        assertTrue( answer.endsWith( "\r\n\r\n" ), answer );
    }

    @Test
    void errorsAreAnswered() throws IOException
    {
        // The remote's 404 is passed on, and POST is answered with 405.
        assertTrue( send( "GET", remoteUrl( "/missing.txt" ), basic( "u", "p" ) ).startsWith( "HTTP/1.1 404 " ) );
        assertTrue( send( "POST", remoteUrl( "/file.txt" ), basic( "u", "p" ) ).startsWith( "HTTP/1.1 405 " ) );
        // freePort returns a port that was just released, so nothing listens there and the proxy
        // must answer 502.
        String unreachable = send( "GET", "http://localhost:" + StandInResource.freePort() + "/file.txt",
                                   basic( "u", "p" ) );
        assertTrue( unreachable.startsWith( "HTTP/1.1 502 " ), unreachable );
    }
}
