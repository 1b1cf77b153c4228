/*
 * Writes a HubError's four values (type name, integer code, message and type) into a
 * ResponseWriter, in the order of HubError.$responseFields. The top-level marshaller creates one
 * only when hubError is non-null.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

public class OnSpeedTestChangesSubscription$HubError$1 implements ResponseFieldMarshaller{
    public final OnSpeedTestChangesSubscription.HubError hubError;

    public OnSpeedTestChangesSubscription$HubError$1(OnSpeedTestChangesSubscription.HubError hubError) {
        this.hubError = hubError;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // Indexes 0 to 3 must line up with $responseFields, because the writer matches values to
        // fields only by position.
        ResponseField[] fields = OnSpeedTestChangesSubscription.HubError.$responseFields;
        ResponseWriter responseWriter = writer;
        responseWriter.writeString(fields[0], this.hubError.__typename);
        responseWriter.writeInt(fields[1], this.hubError.code);
        responseWriter.writeString(fields[2], this.hubError.message);
        responseWriter.writeString(fields[3], this.hubError.type);
    }
}
