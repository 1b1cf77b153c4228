/*
 * Writes one TriggerSpeedTestMutation.Down: the wrapper keeps the Down, and a(o_2) hands each of
 * its properties to the writer together with the FIELDS entry at the same index, so FIELDS needs
 * at least 21 entries in exactly this order.
 */
package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.k_2;
import c.c.a.f.m_2;
import c.c.a.f.o_2;
import c.c.a.j.j.a.b;

public class TriggerSpeedTestMutation$Down$1 implements m_2 {
    public final TriggerSpeedTestMutation.Down down;

    public TriggerSpeedTestMutation$Down$1(TriggerSpeedTestMutation.Down down) {
        this.down = down;
    }

    @Override
    public void a(o_2 writer) {
        k_2[] fields = TriggerSpeedTestMutation.Down.FIELDS;
        // Throws ClassCastException unless the writer is a b at runtime, before any field is sent.
        b out = (b) writer;
        out.l(fields[0], down.__typename);
        // fields[1] and fields[14] must be k_2.c_2 instances, or these casts fail.
        out.g((k_2.c_2) fields[1], down.bytesTransferred);
        out.i(fields[2], down.intervalNumber);
        out.i(fields[3], down.numberOfThreads);
        // outcome goes out as its name() string; a null outcome throws NullPointerException after
        // four fields were already sent.
        out.l(fields[4], down.outcome.name());
        out.l(fields[5], down.serverAddress);
        out.l(fields[6], down.serverHostname);
        out.i(fields[7], down.speed);
        out.i(fields[8], down.speedAtMeasuredInterval);
        out.h(fields[9], down.speedGbps);
        out.h(fields[10], down.speedMbps);
        out.l(fields[11], down.speedWithUnit);
        out.i(fields[12], down.testDuration);
        out.i(fields[13], down.timeOfResults);
        out.g((k_2.c_2) fields[14], down.usageBytes);
        out.h(fields[15], down.usageGbps);
        out.h(fields[16], down.usageMbps);
        out.l(fields[17], down.usageWithUnit);
        out.l(fields[18], down.wanType);
        out.i(fields[19], down.warmupBytes);
        out.i(fields[20], down.warmupTime);
    }
}
