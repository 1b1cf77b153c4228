/*
 * Serializes the subscription's top-level speed-test record into a ResponseWriter, field by field
 * in the order of OnSpeedTestChanges.$responseFields. Plain scalars go straight to the writer and
 * custom scalars go through writeCustom. The three nested objects (TCPTestResult, UDPTestResult
 * and hubError) go through their own marshallers, and each marshaller is created only when its
 * nested value is non-null. Enums are written as their constant names.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

public class OnSpeedTestChangesSubscriptionOnSpeedTestChangesClosure implements ResponseFieldMarshaller{
    public final OnSpeedTestChangesSubscription.OnSpeedTestChanges onSpeedTestChanges;

    public OnSpeedTestChangesSubscriptionOnSpeedTestChangesClosure(OnSpeedTestChangesSubscription.OnSpeedTestChanges onSpeedTestChanges) {
        this.onSpeedTestChanges = onSpeedTestChanges;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        ResponseField[] fields = OnSpeedTestChangesSubscription.OnSpeedTestChanges.$responseFields;
        ResponseWriter responseWriter = writer;
        responseWriter.writeString(fields[0], this.onSpeedTestChanges.__typename);
        // responseField is reused as a scratch variable for the object-valued fields at positions
        // 1, 2 and 11.
        ResponseField responseField = fields[1];
        ResponseFieldMarshaller udpTestResultMarshaller = null;
        // A null TCPTestResult yields a null marshaller, so writeObject is given null for this
        // field instead of a nested object. UDPTestResult and hubError follow the same pattern.
        ResponseFieldMarshaller tcpTestResultMarshaller = this.onSpeedTestChanges.TCPTestResult != null ? new OnSpeedTestChangesSubscription$TCPTestResult$1(this.onSpeedTestChanges.TCPTestResult) : null;
        responseWriter.writeObject(responseField, tcpTestResultMarshaller);
        responseField = fields[2];
        if (this.onSpeedTestChanges.UDPTestResult != null) {
            udpTestResultMarshaller = new OnSpeedTestChangesSubscription$UDPTestResult$1(this.onSpeedTestChanges.UDPTestResult);
        }
        responseWriter.writeObject(responseField, udpTestResultMarshaller);
        responseWriter.writeBoolean(fields[3], this.onSpeedTestChanges._deleted);
        // fields[4], fields[9], fields[12] and fields[15] must be CustomTypeField entries for
        // these casts. _lastChangedAt, error, id and result are passed to the writer without
        // conversion.
        responseWriter.writeCustom((ResponseField.CustomTypeField) fields[4], this.onSpeedTestChanges._lastChangedAt);
        responseWriter.writeInt(fields[5], this.onSpeedTestChanges._version);
        responseWriter.writeString(fields[6], this.onSpeedTestChanges.completedAt);
        responseWriter.writeString(fields[7], this.onSpeedTestChanges.createdAt);
        responseWriter.writeString(fields[8], this.onSpeedTestChanges.deviceId);
        responseWriter.writeCustom((ResponseField.CustomTypeField) fields[9], this.onSpeedTestChanges.error);
        responseWriter.writeInt(fields[10], this.onSpeedTestChanges.executionDuration);
        responseField = fields[11];
        ResponseFieldMarshaller hubErrorMarshaller = this.onSpeedTestChanges.hubError != null ? new OnSpeedTestChangesSubscription$HubError$1(this.onSpeedTestChanges.hubError) : null;
        responseWriter.writeObject(responseField, hubErrorMarshaller);
        responseWriter.writeCustom((ResponseField.CustomTypeField) fields[12], this.onSpeedTestChanges.id);
        responseWriter.writeString(fields[13], this.onSpeedTestChanges.line);
        responseWriter.writeString(fields[14], this.onSpeedTestChanges.platform);
        responseWriter.writeCustom((ResponseField.CustomTypeField) fields[15], this.onSpeedTestChanges.result);
        ResponseField enumField = fields[16];
        // Unlike the nested measurement marshallers, status, trigger and type are null-checked. A
        // null enum writes null, and any other value writes its exact declared constant name.
        String name = this.onSpeedTestChanges.status != null ? this.onSpeedTestChanges.status.name() : null;
        responseWriter.writeString(enumField, name);
        enumField = fields[17];
        name = this.onSpeedTestChanges.trigger != null ? this.onSpeedTestChanges.trigger.name() : null;
        responseWriter.writeString(enumField, name);
        enumField = fields[18];
        // type follows the same null-to-null rule, held in a separate local.
        String typeName = this.onSpeedTestChanges.type != null ? this.onSpeedTestChanges.type.name() : null;
        responseWriter.writeString(enumField, typeName);
        responseWriter.writeString(fields[19], this.onSpeedTestChanges.updatedAt);
    }
}
