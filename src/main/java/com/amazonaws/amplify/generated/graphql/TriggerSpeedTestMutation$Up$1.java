/*
 * Writes one TriggerSpeedTestMutation.Up with the same 21-property layout as the Down writer:
 * a(o_2) pairs each FIELDS entry with the property at that index, so reordering either side sends
 * values under the wrong field.
 */
package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.k_2;
import c.c.a.f.m_2;
import c.c.a.f.o_2;
import c.c.a.j.j.a.b;

public class TriggerSpeedTestMutation$Up$1 implements m_2 {
    public final TriggerSpeedTestMutation.Up up;

    public TriggerSpeedTestMutation$Up$1(TriggerSpeedTestMutation.Up up) {
        this.up = up;
    }

    @Override
    public void a(o_2 writer) {
        k_2[] fields = TriggerSpeedTestMutation.Up.FIELDS;
        b out = (b) writer;
        out.l(fields[0], up.__typename);
        // fields[1] and fields[14] must be k_2.c_2 instances at runtime, or these casts throw
        // ClassCastException.
        out.g((k_2.c_2) fields[1], up.bytesTransferred);
        out.i(fields[2], up.intervalNumber);
        out.i(fields[3], up.numberOfThreads);
        // name() is called on outcome directly, so a null outcome throws NullPointerException.
        out.l(fields[4], up.outcome.name());
        out.l(fields[5], up.serverAddress);
        out.l(fields[6], up.serverHostname);
        out.i(fields[7], up.speed);
        out.i(fields[8], up.speedAtMeasuredInterval);
        out.h(fields[9], up.speedGbps);
        out.h(fields[10], up.speedMbps);
        out.l(fields[11], up.speedWithUnit);
        out.i(fields[12], up.testDuration);
        out.i(fields[13], up.timeOfResults);
        out.g((k_2.c_2) fields[14], up.usageBytes);
        out.h(fields[15], up.usageGbps);
        out.h(fields[16], up.usageMbps);
        out.l(fields[17], up.usageWithUnit);
        out.l(fields[18], up.wanType);
        out.i(fields[19], up.warmupBytes);
        out.i(fields[20], up.warmupTime);
    }
}
