/*
 * Writes the twenty-one values of one Down object into an Apollo ResponseWriter, in the same
 * positional order as Down.$responseFields. This lets a Down value read from the subscription
 * payload be serialized again. The TCPTestResult marshaller builds one of these for its down field
 * each time it is written.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

public class OnSpeedTestChangesSubscription$Down$1 implements ResponseFieldMarshaller{
    public final OnSpeedTestChangesSubscription.Down down;

    public OnSpeedTestChangesSubscription$Down$1(OnSpeedTestChangesSubscription.Down down) {
        this.down = down;
    }

    @Override
    public void marshal(ResponseWriter writer) {
        // Each write pairs fields[i] with one property by position alone. This sequence and the
        // order of $responseFields must therefore change together. A shifted index would write a
        // value under another field's name, or with the wrong write method.
        ResponseField[] fields = OnSpeedTestChangesSubscription.Down.$responseFields;
        ResponseWriter responseWriter = writer;
        responseWriter.writeString(fields[0], this.down.__typename);
        // The cast expects fields[1] and fields[14] to be CustomTypeField entries, and any other
        // kind throws ClassCastException. bytesTransferred and usageBytes are passed to
        // writeCustom without conversion.
        responseWriter.writeCustom((ResponseField.CustomTypeField) fields[1], this.down.bytesTransferred);
        responseWriter.writeInt(fields[2], this.down.intervalNumber);
        responseWriter.writeInt(fields[3], this.down.numberOfThreads);
        // The enum is written as its constant name. outcome is dereferenced without a null check,
        // so a Down whose outcome is null throws NullPointerException here.
        responseWriter.writeString(fields[4], this.down.outcome.name());
        responseWriter.writeString(fields[5], this.down.serverAddress);
        responseWriter.writeString(fields[6], this.down.serverHostname);
        responseWriter.writeInt(fields[7], this.down.speed);
        responseWriter.writeInt(fields[8], this.down.speedAtMeasuredInterval);
        responseWriter.writeDouble(fields[9], this.down.speedGbps);
        responseWriter.writeDouble(fields[10], this.down.speedMbps);
        responseWriter.writeString(fields[11], this.down.speedWithUnit);
        responseWriter.writeInt(fields[12], this.down.testDuration);
        responseWriter.writeInt(fields[13], this.down.timeOfResults);
        responseWriter.writeCustom((ResponseField.CustomTypeField) fields[14], this.down.usageBytes);
        responseWriter.writeDouble(fields[15], this.down.usageGbps);
        responseWriter.writeDouble(fields[16], this.down.usageMbps);
        responseWriter.writeString(fields[17], this.down.usageWithUnit);
        responseWriter.writeString(fields[18], this.down.wanType);
        responseWriter.writeInt(fields[19], this.down.warmupBytes);
        responseWriter.writeInt(fields[20], this.down.warmupTime);
    }
}
