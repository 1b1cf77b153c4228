/*
 * Writes a UDPTestResult as a nested object: type name, down measurement, resultVersion, then up
 * measurement. The two measurements go through the Down1 and Up1 marshallers rather than Down and
 * Up, matching the UDP result shape.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

public class OnSpeedTestChangesSubscription$UDPTestResult$1 implements ResponseFieldMarshaller{
    public final OnSpeedTestChangesSubscription.UDPTestResult udpTestResult;

    public OnSpeedTestChangesSubscription$UDPTestResult$1(OnSpeedTestChangesSubscription.UDPTestResult udpTestResult) {
        this.udpTestResult = udpTestResult;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        ResponseField[] fields = OnSpeedTestChangesSubscription.UDPTestResult.$responseFields;
        ResponseWriter responseWriter = writer;
        responseWriter.writeString(fields[0], this.udpTestResult.__typename);
        // Like the TCP case, down and up are wrapped unchecked. Only the enclosing UDPTestResult
        // is null-checked by the top-level marshaller.
        responseWriter.writeObject(fields[1], new OnSpeedTestChangesSubscription$Down1$1(this.udpTestResult.down));
        responseWriter.writeInt(fields[2], this.udpTestResult.resultVersion);
        responseWriter.writeObject(fields[3], new OnSpeedTestChangesSubscription$Up1$1(this.udpTestResult.up));
    }
}
