/*
 * Request header input of four required strings, written in a fixed order. TokensInput nests it as
 * its mobileServiceHeader object by delegating to this marshaller.
 */
package com.amazonaws.amplify.generated.graphql.type;

import java.io.IOException;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import javax.annotation.Nonnull;

public final class MobileServiceHeader implements InputType {
    public final @Nonnull String appName;

    public final @Nonnull String adn;

    /**
     * Kept as a plain string and sent exactly as supplied, with no formatting here.
     */
    public final @Nonnull String timestamp;

    public final @Nonnull String requestType;

    public MobileServiceHeader(@Nonnull String appName, @Nonnull String adn, @Nonnull String timestamp,
            @Nonnull String requestType) {
        this.appName = appName;
        this.adn = adn;
        this.timestamp = timestamp;
        this.requestType = requestType;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeString("appName", appName);
                // The Java field is adn, but the key written is the upper-case ADN, so the two
                // can't be matched by name alone.
                writer.writeString("ADN", adn);
                writer.writeString("timestamp", timestamp);
                writer.writeString("requestType", requestType);
            }
        };
    }

    /**
     * Mutable holder mirroring the four constructor arguments.
     */
    public static final class Builder {
        public @Nonnull String appName;

        public @Nonnull String adn;

        public @Nonnull String timestamp;

        public @Nonnull String requestType;
    }
}
