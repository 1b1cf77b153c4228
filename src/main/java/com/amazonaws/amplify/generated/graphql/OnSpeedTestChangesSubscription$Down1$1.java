/*
 * Writes the twenty values of one Down1 object into a ResponseWriter, in the positional order of
 * Down1.$responseFields. Compared with Down, this shape carries error, packet and transmission
 * figures in place of interval, thread and warmup figures. The UDPTestResult marshaller creates
 * one of these for its down field.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

public class OnSpeedTestChangesSubscription$Down1$1 implements ResponseFieldMarshaller{
    public final OnSpeedTestChangesSubscription.Down1 down;

    public OnSpeedTestChangesSubscription$Down1$1(OnSpeedTestChangesSubscription.Down1 down) {
        this.down = down;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // Positions 0 to 19 must match Down1.$responseFields entry for entry. Inserting or
        // removing a field in one place and not the other misaligns every later write.
        ResponseField[] fields = OnSpeedTestChangesSubscription.Down1.$responseFields;
        ResponseWriter responseWriter = writer;
        responseWriter.writeString(fields[0], this.down.__typename);
        responseWriter.writeString(fields[1], this.down.errorCode);
        responseWriter.writeString(fields[2], this.down.errorDetails);
        // outcome.name() runs with no null guard, so a null outcome fails with
        // NullPointerException before any later field is written.
        responseWriter.writeString(fields[3], this.down.outcome.name());
        responseWriter.writeInt(fields[4], this.down.packetSize);
        responseWriter.writeString(fields[5], this.down.serverAddress);
        responseWriter.writeString(fields[6], this.down.serverHostname);
        responseWriter.writeInt(fields[7], this.down.speed);
        responseWriter.writeDouble(fields[8], this.down.speedGbps);
        responseWriter.writeDouble(fields[9], this.down.speedMbps);
        responseWriter.writeString(fields[10], this.down.speedWithUnit);
        responseWriter.writeInt(fields[11], this.down.timeOfResults);
        responseWriter.writeInt(fields[12], this.down.transmissionBytes);
        responseWriter.writeInt(fields[13], this.down.transmissionDuration);
        responseWriter.writeInt(fields[14], this.down.transmissionRate);
        // Here only fields[15] is cast to CustomTypeField, and it carries usageBytes. A different
        // field kind at that index throws ClassCastException.
        responseWriter.writeCustom((ResponseField.CustomTypeField) fields[15], this.down.usageBytes);
        responseWriter.writeDouble(fields[16], this.down.usageGbps);
        responseWriter.writeDouble(fields[17], this.down.usageMbps);
        responseWriter.writeString(fields[18], this.down.usageWithUnit);
        responseWriter.writeString(fields[19], this.down.wanType);
    }
}
