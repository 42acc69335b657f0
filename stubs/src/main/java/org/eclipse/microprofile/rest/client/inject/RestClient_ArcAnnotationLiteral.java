/*
 * Compile-time stand-in for a class that only the Quarkus build generates; it lets the first-commit
 * build output compile and is removed from target/classes with it, so it is never packaged.
 */
package org.eclipse.microprofile.rest.client.inject;

import jakarta.enterprise.util.AnnotationLiteral;

public class RestClient_ArcAnnotationLiteral
        extends AnnotationLiteral<org.eclipse.microprofile.rest.client.inject.RestClient>
        implements org.eclipse.microprofile.rest.client.inject.RestClient
{
    public static final RestClient_ArcAnnotationLiteral INSTANCE = new RestClient_ArcAnnotationLiteral();
}
