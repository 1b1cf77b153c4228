/*
 * Writes the twenty values of one Up1 object into a ResponseWriter, in the order of
 * Up1.$responseFields. It mirrors the Down1 marshaller, with error, packet and transmission
 * fields. The UDPTestResult marshaller builds one for its up field.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

public class OnSpeedTestChangesSubscription$Up1$1 implements ResponseFieldMarshaller{
    public final OnSpeedTestChangesSubscription.Up1 up;

    public OnSpeedTestChangesSubscription$Up1$1(OnSpeedTestChangesSubscription.Up1 up) {
        this.up = up;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // Every call depends on index i of this array naming the property written beside it. Both
        // lists must be edited together.
        ResponseField[] fields = OnSpeedTestChangesSubscription.Up1.$responseFields;
        ResponseWriter responseWriter = writer;
        responseWriter.writeString(fields[0], this.up.__typename);
        responseWriter.writeString(fields[1], this.up.errorCode);
        responseWriter.writeString(fields[2], this.up.errorDetails);
        // outcome is assumed non-null, since name() is called directly.
        responseWriter.writeString(fields[3], this.up.outcome.name());
        responseWriter.writeInt(fields[4], this.up.packetSize);
        responseWriter.writeString(fields[5], this.up.serverAddress);
        responseWriter.writeString(fields[6], this.up.serverHostname);
        responseWriter.writeInt(fields[7], this.up.speed);
        responseWriter.writeDouble(fields[8], this.up.speedGbps);
        responseWriter.writeDouble(fields[9], this.up.speedMbps);
        responseWriter.writeString(fields[10], this.up.speedWithUnit);
        responseWriter.writeInt(fields[11], this.up.timeOfResults);
        responseWriter.writeInt(fields[12], this.up.transmissionBytes);
        responseWriter.writeInt(fields[13], this.up.transmissionDuration);
        responseWriter.writeInt(fields[14], this.up.transmissionRate);
        // fields[15] must be a CustomTypeField, or this cast throws ClassCastException.
        responseWriter.writeCustom((ResponseField.CustomTypeField) fields[15], this.up.usageBytes);
        responseWriter.writeDouble(fields[16], this.up.usageGbps);
        responseWriter.writeDouble(fields[17], this.up.usageMbps);
        responseWriter.writeString(fields[18], this.up.usageWithUnit);
        responseWriter.writeString(fields[19], this.up.wanType);
    }
}
