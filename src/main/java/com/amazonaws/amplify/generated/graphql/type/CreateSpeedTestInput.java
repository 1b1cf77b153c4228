package com.amazonaws.amplify.generated.graphql.type;

import c.c.a.f.b;
import c.c.a.f.c_2;
import c.c.a.f.d;
import c.c.a.f.e;

import javax.annotation.Nonnull;

public final class CreateSpeedTestInput implements e {
    public final @Nonnull String line;

    public final @Nonnull HubTestType type;

    public final b<Trigger> trigger;

    public final @Nonnull String platform;

    public CreateSpeedTestInput(@Nonnull String line, @Nonnull HubTestType type, b<Trigger> trigger,
            @Nonnull String platform) {
        this.line = line;
        this.type = type;
        this.trigger = trigger;
        this.platform = platform;
    }

    @Override
    public c_2 a() {
        return new c_2() {
            @Override
            public void a(d writer) {
                writer.b("line", line);
                writer.b("type", type.name());
                if (trigger.b) {
                    writer.b("trigger", trigger.a != null ? trigger.a.name() : null);
                }
                writer.b("platform", platform);
            }
        };
    }

    public static final class Builder {
        public @Nonnull String line;

        public @Nonnull HubTestType type;

        public b<Trigger> trigger = b.a();

        public @Nonnull String platform;
    }
}
