/*
 * Compile-time stand-in for a class that only the Quarkus build generates; it lets the first-commit
 * build output compile and is removed from target/classes with it, so it is never packaged.
 */
package io.quarkus.resteasy.runtime;

import jakarta.enterprise.util.AnnotationLiteral;

public class QuarkusRestPathTemplate_ArcAnnotationLiteral
        extends AnnotationLiteral<io.quarkus.resteasy.runtime.QuarkusRestPathTemplate>
        implements io.quarkus.resteasy.runtime.QuarkusRestPathTemplate
{
    private final String value;

    public QuarkusRestPathTemplate_ArcAnnotationLiteral( String value )
    {
        this.value = value;
    }

    public String value()
    {
        return value;
    }
}
