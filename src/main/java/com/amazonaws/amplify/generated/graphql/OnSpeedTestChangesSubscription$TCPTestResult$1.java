/*
 * Writes a TCPTestResult as a nested object: its type name, the down measurement, resultVersion
 * and the up measurement. The two measurements are delegated to the Down and Up marshallers, so
 * the writer descends into each of them in turn.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

public class OnSpeedTestChangesSubscription$TCPTestResult$1 implements ResponseFieldMarshaller{
    public final OnSpeedTestChangesSubscription.TCPTestResult tcpTestResult;

    public OnSpeedTestChangesSubscription$TCPTestResult$1(OnSpeedTestChangesSubscription.TCPTestResult tcpTestResult) {
        this.tcpTestResult = tcpTestResult;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        ResponseField[] fields = OnSpeedTestChangesSubscription.TCPTestResult.$responseFields;
        ResponseWriter responseWriter = writer;
        responseWriter.writeString(fields[0], this.tcpTestResult.__typename);
        // down is wrapped without a null check. A null down therefore still produces a non-null
        // marshaller whose marshal method dereferences null.
        responseWriter.writeObject(fields[1], new OnSpeedTestChangesSubscription$Down$1(this.tcpTestResult.down));
        responseWriter.writeInt(fields[2], this.tcpTestResult.resultVersion);
        responseWriter.writeObject(fields[3], new OnSpeedTestChangesSubscription$Up$1(this.tcpTestResult.up));
    }
}
