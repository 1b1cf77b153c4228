package com.amazonaws.amplify.generated.graphql.type;

import c.c.a.f.b;
import c.c.a.f.c_2;
import c.c.a.f.d;
import c.c.a.f.e;

import com.amazonaws.mobile.auth.userpools.R$string;

import javax.annotation.Nonnull;

public final class TokensInput implements e {
    public final @Nonnull MobileServiceHeader mobileServiceHeader;

    public final b<String> UDID;

    public final b<String> ipAddress;

    public final b<String> serialNumber;

    public final @Nonnull ClientName client;

    public final @Nonnull String authToken;

    public final @Nonnull String line;

    public TokensInput(@Nonnull MobileServiceHeader mobileServiceHeader, b<String> UDID,
            b<String> ipAddress, b<String> serialNumber, @Nonnull ClientName client,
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
    public c_2 a() {
        return new c_2() {
            @Override
            public void a(d writer) {
                writer.a("mobileServiceHeader", mobileServiceHeader.a());
                if (UDID.b) {
                    writer.b("UDID", UDID.a);
                }
                if (ipAddress.b) {
                    writer.b("ipAddress", ipAddress.a);
                }
                if (serialNumber.b) {
                    writer.b("serialNumber", serialNumber.a);
                }
                writer.b("client", client.name());
                writer.b("authToken", authToken);
                writer.b("line", line);
            }
        };
    }

    public static final class Builder {
        public @Nonnull MobileServiceHeader mobileServiceHeader;

        public b<String> UDID = b.a();

        public b<String> ipAddress = b.a();

        public b<String> serialNumber = b.a();

        public @Nonnull ClientName client;

        public @Nonnull String authToken;

        public @Nonnull String line;

        public TokensInput build() {
            R$string.a(mobileServiceHeader, "mobileServiceHeader == null");
            R$string.a(client, "client == null");
            R$string.a(authToken, "authToken == null");
            R$string.a(line, "line == null");
            return new TokensInput(mobileServiceHeader, UDID, ipAddress, serialNumber, client, authToken, line);
        }
    }
}
