/*
 * GraphQL input carrying a nested request header, a client, an auth token, a line and three
 * optional device identifiers. Callers fill the Builder and call build, which rejects null
 * required fields before the constructor runs. The marshaller writes the header as a nested
 * object, each optional identifier only when its Input is defined, and the client as its enum
 * constant name.
 */
package com.amazonaws.amplify.generated.graphql.type;

import java.io.IOException;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import com.apollographql.apollo.api.internal.Utils;

import javax.annotation.Nonnull;

public final class TokensInput implements InputType {
    public final @Nonnull MobileServiceHeader mobileServiceHeader;

    /**
     * Optional identifiers: an absent Input omits the key, while a defined Input with a null value
     * sends null.
     */
    public final Input<String> UDID;

    public final Input<String> ipAddress;

    public final Input<String> serialNumber;

    public final @Nonnull ClientName client;

    public final @Nonnull String authToken;

    public final @Nonnull String line;

    public TokensInput(@Nonnull MobileServiceHeader mobileServiceHeader, Input<String> UDID,
            Input<String> ipAddress, Input<String> serialNumber, @Nonnull ClientName client,
            @Nonnull String authToken, @Nonnull String line) {
        this.mobileServiceHeader = mobileServiceHeader;
        this.UDID = UDID;
        this.ipAddress = ipAddress;
        this.serialNumber = serialNumber;
        this.client = client;
        this.authToken = authToken;
        this.line = line;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Delegates to MobileServiceHeader's marshaller, so the header goes out as a
                // nested object with its own four keys.
                writer.writeObject("mobileServiceHeader", mobileServiceHeader.marshaller());
                // Each of the three optional fields is tested on its own, so any subset of them
                // can be sent.
                if (UDID.defined) {
                    writer.writeString("UDID", UDID.value);
                }
                if (ipAddress.defined) {
                    writer.writeString("ipAddress", ipAddress.value);
                }
                if (serialNumber.defined) {
                    writer.writeString("serialNumber", serialNumber.value);
                }
                // name() gives the constant's exact spelling, e.g. NOKIA_SMP is sent as NOKIA_SMP.
                writer.writeString("client", client.name());
                writer.writeString("authToken", authToken);
                writer.writeString("line", line);
            }
        };
    }

    public static final class Builder {
        public @Nonnull MobileServiceHeader mobileServiceHeader;

        /**
         * Absent defaults mean an identifier the caller never sets is left out of the request.
         */
        public Input<String> UDID = Input.absent();

        public Input<String> ipAddress = Input.absent();

        public Input<String> serialNumber = Input.absent();

        public @Nonnull ClientName client;

        public @Nonnull String authToken;

        public @Nonnull String line;

        /**
         * Checks header, client, token and line in that order and fails with the matching message
         * on the first null; the optional Inputs are passed through unchecked.
         */
        public TokensInput build() {
            Utils.checkNotNull(mobileServiceHeader, "mobileServiceHeader == null");
            Utils.checkNotNull(client, "client == null");
            Utils.checkNotNull(authToken, "authToken == null");
            Utils.checkNotNull(line, "line == null");
            return new TokensInput(mobileServiceHeader, UDID, ipAddress, serialNumber, client, authToken, line);
        }
    }
}
