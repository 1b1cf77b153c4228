package com.amazonaws.amplify.generated.graphql.type;

import c.c.a.f.c_2;
import c.c.a.f.d;
import c.c.a.f.e;

import javax.annotation.Nonnull;

public final class MobileServiceHeader implements e {
    public final @Nonnull String appName;

    public final @Nonnull String adn;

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
    public c_2 a() {
        return new c_2() {
            @Override
            public void a(d writer) {
                writer.b("appName", appName);
                writer.b("ADN", adn);
                writer.b("timestamp", timestamp);
                writer.b("requestType", requestType);
            }
        };
    }

    public static final class Builder {
        public @Nonnull String appName;

        public @Nonnull String adn;

        public @Nonnull String timestamp;

        public @Nonnull String requestType;
    }
}
