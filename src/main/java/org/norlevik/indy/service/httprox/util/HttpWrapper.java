/*
 * Declares writing of statuses, errors and headers, each able to throw IOException, plus header
 * lookup by key and an open check; Closeable allows try-with-resources.
 */
package org.norlevik.indy.service.httprox.util;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface HttpWrapper
  extends Closeable
{

    void writeStatus( int code, String message )
            throws IOException;

    void writeStatus( ApplicationStatus code )
            throws IOException;

    void writeError( Throwable error )
            throws IOException;

    void writeHeader( String key, String value )
            throws IOException;

    void writeHeader( ApplicationHeader key, String value )
            throws IOException;

    boolean isOpen();

    List<String> getHeaders( String key );

}
