/*
 * Immutable GraphQL input for creating a speed test, turned into request fields by the Apollo
 * marshaller. Enum fields are sent as their constant names. The optional trigger is written only
 * when its Input wrapper is defined, so an absent trigger leaves the key out of the request.
 */
package com.amazonaws.amplify.generated.graphql.type;

import java.io.IOException;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import javax.annotation.Nonnull;

public final class CreateSpeedTestInput implements InputType {
    public final @Nonnull String line;

    public final @Nonnull HubTestType type;

    /**
     * Input.absent() omits the key; a defined Input holding null sends an explicit null, as the
     * ternary in marshal shows.
     */
    public final Input<Trigger> trigger;

    public final @Nonnull String platform;

    public CreateSpeedTestInput(@Nonnull String line, @Nonnull HubTestType type, Input<Trigger> trigger,
            @Nonnull String platform) {
        this.line = line;
        this.type = type;
        this.trigger = trigger;
        this.platform = platform;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeString("line", line);
                writer.writeString("type", type.name());
                // Testing defined rather than the value is what separates "leave out" from "send
                // null".
                if (trigger.defined) {
                    writer.writeString("trigger", trigger.value != null ? trigger.value.name() : null);
                }
                writer.writeString("platform", platform);
            }
        };
    }

    /**
     * Mutable holder mirroring the constructor arguments, with trigger preset to absent so it is
     * omitted unless assigned.
     */
    public static final class Builder {
        public @Nonnull String line;

        public @Nonnull HubTestType type;

        public Input<Trigger> trigger = Input.absent();

        public @Nonnull String platform;
    }
}
