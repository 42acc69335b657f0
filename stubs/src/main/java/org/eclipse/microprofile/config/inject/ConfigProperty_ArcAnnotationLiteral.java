/*
 * Compile-time stand-in for a class that only the Quarkus build generates; it lets the first-commit
 * build output compile and is removed from target/classes with it, so it is never packaged.
 */
package org.eclipse.microprofile.config.inject;

import jakarta.enterprise.util.AnnotationLiteral;

public class ConfigProperty_ArcAnnotationLiteral
        extends AnnotationLiteral<org.eclipse.microprofile.config.inject.ConfigProperty>
        implements org.eclipse.microprofile.config.inject.ConfigProperty
{
    private final String name;

    private final String defaultValue;

    public ConfigProperty_ArcAnnotationLiteral( String name, String defaultValue )
    {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String name()
    {
        return name;
    }

    public String defaultValue()
    {
        return defaultValue;
    }
}
