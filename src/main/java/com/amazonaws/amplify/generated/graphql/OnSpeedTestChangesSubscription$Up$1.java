/*
 * Writes the twenty-one values of one Up object into a ResponseWriter, following the order of
 * Up.$responseFields. The sequence mirrors the Down marshaller field for field. The TCPTestResult
 * marshaller creates one for its up field.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

public class OnSpeedTestChangesSubscription$Up$1 implements ResponseFieldMarshaller{
    public final OnSpeedTestChangesSubscription.Up up;

    public OnSpeedTestChangesSubscription$Up$1(OnSpeedTestChangesSubscription.Up up) {
        this.up = up;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // Writes are matched to fields[i] purely by index. Reordering $responseFields without
        // reordering these calls would send values to the wrong fields or to mismatched writer
        // methods.
        ResponseField[] fields = OnSpeedTestChangesSubscription.Up.$responseFields;
        ResponseWriter responseWriter = writer;
        responseWriter.writeString(fields[0], this.up.__typename);
        // fields[1] and fields[14] must be CustomTypeField entries or the cast throws
        // ClassCastException. bytesTransferred and usageBytes reach writeCustom as they are
        // stored.
        responseWriter.writeCustom((ResponseField.CustomTypeField) fields[1], this.up.bytesTransferred);
        responseWriter.writeInt(fields[2], this.up.intervalNumber);
        responseWriter.writeInt(fields[3], this.up.numberOfThreads);
        // No null guard: a null outcome throws NullPointerException at this point.
        responseWriter.writeString(fields[4], this.up.outcome.name());
        responseWriter.writeString(fields[5], this.up.serverAddress);
        responseWriter.writeString(fields[6], this.up.serverHostname);
        responseWriter.writeInt(fields[7], this.up.speed);
        responseWriter.writeInt(fields[8], this.up.speedAtMeasuredInterval);
        responseWriter.writeDouble(fields[9], this.up.speedGbps);
        responseWriter.writeDouble(fields[10], this.up.speedMbps);
        responseWriter.writeString(fields[11], this.up.speedWithUnit);
        responseWriter.writeInt(fields[12], this.up.testDuration);
        responseWriter.writeInt(fields[13], this.up.timeOfResults);
        responseWriter.writeCustom((ResponseField.CustomTypeField) fields[14], this.up.usageBytes);
        responseWriter.writeDouble(fields[15], this.up.usageGbps);
        responseWriter.writeDouble(fields[16], this.up.usageMbps);
        responseWriter.writeString(fields[17], this.up.usageWithUnit);
        responseWriter.writeString(fields[18], this.up.wanType);
        responseWriter.writeInt(fields[19], this.up.warmupBytes);
        responseWriter.writeInt(fields[20], this.up.warmupTime);
    }
}
