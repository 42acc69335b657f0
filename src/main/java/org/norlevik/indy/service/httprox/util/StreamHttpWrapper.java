/*
 * Writes a raw HTTP/1.1 response straight onto an OutputStream. writeStatus and writeHeader append
 * lines, and then writeBody, writeError or close ends the header block. The block ends with a
 * Connection: close header and a blank line, written once by whichever of those comes first.
 * Callers must write the status before any header and finish with close, which flushes and closes
 * the stream. The request's headers are kept only for getHeaders.
 */
package org.norlevik.indy.service.httprox.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Writes an HTTP/1.1 answer to a connection's output; the connection is closed after it, and the
 * header block is ended by the body or, without one, by {@link #close()}.
 */
public class StreamHttpWrapper
        implements HttpWrapper
{
    private final OutputStream out;

    private final Map<String, List<String>> requestHeaders;

    /**
     * Set once the blank line after the headers is out; anything written later through writeHeader
     * would land in the body.
     */
    private boolean headersEnded;

    /**
     * Makes close idempotent: a second call writes nothing.
     */
    private boolean open = true;

    /**
     * @param requestHeaders the request's headers, keyed case-insensitively
     */
    public StreamHttpWrapper( OutputStream out, Map<String, List<String>> requestHeaders )
    {
        this.out = out;
        this.requestHeaders = requestHeaders;
    }

    @Override
    public void writeStatus( int code, String message )
            throws IOException
    {
        write( "HTTP/1.1 " + code + " " + message + "\r\n" );
    }

    @Override
    public void writeStatus( ApplicationStatus code )
            throws IOException
    {
        writeStatus( code.code(), code.message() );
    }

    /**
     * Answers 502 with the error's message as a plain-text body.
     */
    @Override
    public void writeError( Throwable error )
            throws IOException
    {
        // A null message falls back to the error's toString, so a bare NullPointerException gives
        // "java.lang.NullPointerException".
        byte[] body = String.valueOf( error.getMessage() != null ? error.getMessage() : error )
                            .getBytes( StandardCharsets.UTF_8 );
        writeStatus( ApplicationStatus.BAD_GATEWAY );
        writeHeader( ApplicationHeader.CONTENT_TYPE, "text/plain" );
        // The length counts UTF-8 bytes, not chars, so "é" counts as 2.
        writeHeader( ApplicationHeader.CONTENT_LENGTH, String.valueOf( body.length ) );
        endHeaders();
        // The stream is not closed here; the caller still needs close to flush it.
        out.write( body );
    }

    @Override
    public void writeHeader( String key, String value )
            throws IOException
    {
        write( key + ": " + value + "\r\n" );
    }

    @Override
    public void writeHeader( ApplicationHeader key, String value )
            throws IOException
    {
        writeHeader( key.key(), value );
    }

    /**
     * Ends the header block and copies the body after it.
     */
    public void writeBody( InputStream body )
            throws IOException
    {
        endHeaders();
        // transferTo copies until the body reaches EOF and leaves the body stream open.
        body.transferTo( out );
    }

    @Override
    public boolean isOpen()
    {
        return open;
    }

    @Override
    public List<String> getHeaders( String key )
    {
        // An absent header gives an empty list, never null; whether the lookup ignores case
        // depends on the map that was passed in.
        return requestHeaders.getOrDefault( key, Collections.emptyList() );
    }

    @Override
    public void close()
            throws IOException
    {
        if ( open )
        {
            open = false;
            // With no body written, this still ends the header block, so a reply with only a
            // status and headers, such as a 407, is complete.
            endHeaders();
            out.flush();
            out.close();
        }
    }

    private void endHeaders()
            throws IOException
    {
        if ( !headersEnded )
        {
            headersEnded = true;
            // Always advertises Connection: close, matching the stream being closed after one
            // response.
            write( ApplicationHeader.CONNECTION.key() + ": close\r\n\r\n" );
        }
    }

    private void write( String text )
            throws IOException
    {
        // ISO-8859-1 turns each char into one byte; chars outside it become '?'.
        out.write( text.getBytes( StandardCharsets.ISO_8859_1 ) );
    }
}
