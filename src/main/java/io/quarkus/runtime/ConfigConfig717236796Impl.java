/*
 * Builds the config mapping by reading six optional settings from SmallRyeConfig in the context
 * constructor, each under a key assembled in the context's shared StringBuilder. That builder
 * holds the current prefix. For each key the constructor records the prefix length, appends a dot
 * only when a prefix exists, appends the key, reads the value, and then truncates back to the
 * prefix. If reading `locations` fails, the exception propagates out of the constructor. For the
 * other five keys, a RuntimeException is passed to `mc.reportProblem`, construction continues, and
 * that field stays null. The getters return the fields exactly as stored.
 */
package io.quarkus.runtime;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;
import io.smallrye.config.SmallRyeConfig;

import java.util.List;
import java.util.Optional;

import org.eclipse.microprofile.config.spi.Converter;

public class ConfigConfig717236796Impl implements ConfigMappingObject, ConfigConfig {
    /**
     * Raw Optional fields that only the context constructor assigns; the getters cast them to the
     * element types declared by the interface.
     */
    private Optional locations;
    private Optional profile;
    private Optional uuid;
    private Optional profileParent;
    private Optional mappingValidateUnknown;
    private Optional logValues;

    /**
     * Only fetches the builder from the context and assigns no field, so every value stays as the
     * constructor left it.
     */
    public void fillInOptionals(final ConfigMappingContext mc) {
        mc.getStringBuilder();
    }

    /**
     * Paths pointing to additional locations that should be used in order to load the actual configuration.
     */
    public Optional<List<java.net.URI>> locations() {
        return this.locations;
    }

    /**
     * The configuration profile to activate.
     */
    public Optional<String> profile() {
        return this.profile;
    }

    /**
     * Configuration UUID.
     */
    public Optional<String> uuid() {
        return this.uuid;
    }

    /**
     * The parent profile used as a fallback for the active profile.
     */
    public Optional<String> profileParent() {
        return this.profileParent;
    }

    /**
     * Whether to validate the mapping of config mapping interfaces against the configuration keys present.
     */
    public Optional<Boolean> mappingValidateUnknown() {
        return this.mappingValidateUnknown;
    }

    /**
     * Whether to enable logging member values during initialization.
     */
    public Optional<Boolean> logValues() {
        return this.logValues;
    }

    /**
     * Leaves every field null, so each getter on an instance made this way returns null, not an
     * empty Optional.
     */
    public ConfigConfig717236796Impl() {
    }

    public ConfigConfig717236796Impl(final ConfigMappingContext mc) {
        StringBuilder sb = mc.getStringBuilder();
        // The prefix length is restored after every key, so each key starts from the same base.
        // Example: with prefix "quarkus" (7 characters), the builder holds
        // "quarkus.config.locations" and is then cut back to "quarkus".
        int len = sb.length();
        // A dot is added only after a non-empty prefix; with an empty prefix the key is just
        // "config.locations".
        if (sb.length() != 0) {
            sb.append('.');
        }

        sb.append("config.locations");
        // Read as a multi-valued property collected into a List through the context's collection
        // factory. This call has no try block, so a conversion error aborts the whole constructor.
        this.locations = mc.getConfig().getOptionalValues(sb.toString(), mc.getValueConverter(ConfigConfig.class, "locations"), (java.util.function.IntFunction) ConfigMappingContext.createCollectionFactory(List.class));

        // The second reset is redundant but harmless, because setLength to the same length changes
        // nothing.
        sb.setLength(len);
        sb.setLength(len);
        if (sb.length() != 0) {
            sb.append('.');
        }

        // "profile" and "uuid" pass through the context's naming strategy, while the other four
        // keys are appended as fixed strings.
        sb.append(mc.applyNamingStrategy("profile"));
        SmallRyeConfig profileConfig = mc.getConfig();
        String profileName = sb.toString();
        Converter profileConverter = mc.getValueConverter(ConfigConfig.class, "profile");

        try {
            this.profile = profileConfig.getOptionalValue(profileName, profileConverter);
        } catch (RuntimeException e) {
            // The error is recorded and reading continues with the next key; `profile` stays null.
            mc.reportProblem(e);
        }

        sb.setLength(len);
        if (sb.length() != 0) {
            sb.append('.');
        }

        sb.append(mc.applyNamingStrategy("uuid"));
        SmallRyeConfig uuidConfig = mc.getConfig();
        String uuidName = sb.toString();
        Converter uuidConverter = mc.getValueConverter(ConfigConfig.class, "uuid");

        try {
            this.uuid = uuidConfig.getOptionalValue(uuidName, uuidConverter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }

        sb.setLength(len);
        if (sb.length() != 0) {
            sb.append('.');
        }

        // Appended literally, without the naming strategy, so the name is exactly
        // "config.profile.parent" after any prefix.
        sb.append("config.profile.parent");
        SmallRyeConfig profileParentConfig = mc.getConfig();
        String profileParentName = sb.toString();
        Converter profileParentConverter = mc.getValueConverter(ConfigConfig.class, "profileParent");

        try {
            this.profileParent = profileParentConfig.getOptionalValue(profileParentName, profileParentConverter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }

        sb.setLength(len);
        if (sb.length() != 0) {
            sb.append('.');
        }

        sb.append("config.mapping.validate-unknown");
        SmallRyeConfig validateUnknownConfig = mc.getConfig();
        String validateUnknownName = sb.toString();
        Converter validateUnknownConverter = mc.getValueConverter(ConfigConfig.class, "mappingValidateUnknown");

        try {
            this.mappingValidateUnknown = validateUnknownConfig.getOptionalValue(validateUnknownName, validateUnknownConverter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }

        sb.setLength(len);
        if (sb.length() != 0) {
            sb.append('.');
        }

        sb.append("config.log.values");
        SmallRyeConfig logValuesConfig = mc.getConfig();
        String logValuesName = sb.toString();
        Converter logValuesConverter = mc.getValueConverter(ConfigConfig.class, "logValues");

        try {
            this.logValues = logValuesConfig.getOptionalValue(logValuesName, logValuesConverter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }

        // The final truncation hands the shared builder back to the caller holding only its
        // original prefix.
        sb.setLength(len);
    }
}
