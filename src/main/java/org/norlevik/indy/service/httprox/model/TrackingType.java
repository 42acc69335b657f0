package org.norlevik.indy.service.httprox.model;

/**
 * Lists three tracking modes, SUFFIX, ALWAYS and NEVER, with no data or behaviour of their own.
 */
public enum TrackingType {

    SUFFIX,

    ALWAYS,

    NEVER,

}
