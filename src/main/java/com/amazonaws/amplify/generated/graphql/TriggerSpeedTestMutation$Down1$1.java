/*
 * Writes one TriggerSpeedTestMutation.Down1 to a writer: a(o_2) casts the writer to b and pairs
 * FIELDS entry k with the k-th property, 20 in all, so FIELDS must list at least 20 entries in
 * exactly this order.
 */
package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.k_2;
import c.c.a.f.m_2;
import c.c.a.f.o_2;
import c.c.a.j.j.a.b;

public class TriggerSpeedTestMutation$Down1$1 implements m_2 {
    public final TriggerSpeedTestMutation.Down1 down;

    public TriggerSpeedTestMutation$Down1$1(TriggerSpeedTestMutation.Down1 down) {
        this.down = down;
    }

    @Override
    public void a(o_2 writer) {
        k_2[] fields = TriggerSpeedTestMutation.Down1.FIELDS;
        b out = (b) writer;
        out.l(fields[0], down.__typename);
        out.l(fields[1], down.errorCode);
        out.l(fields[2], down.errorDetails);
        // Unlike the other values, outcome is dereferenced here through name(), so a null outcome
        // throws NullPointerException mid-write.
        out.l(fields[3], down.outcome.name());
        out.i(fields[4], down.packetSize);
        out.l(fields[5], down.serverAddress);
        out.l(fields[6], down.serverHostname);
        out.i(fields[7], down.speed);
        out.h(fields[8], down.speedGbps);
        out.h(fields[9], down.speedMbps);
        out.l(fields[10], down.speedWithUnit);
        out.i(fields[11], down.timeOfResults);
        out.i(fields[12], down.transmissionBytes);
        out.i(fields[13], down.transmissionDuration);
        out.i(fields[14], down.transmissionRate);
        // usageBytes is the only value in this record sent with its field cast to k_2.c_2, so that
        // entry must have that runtime type.
        out.g((k_2.c_2) fields[15], down.usageBytes);
        out.h(fields[16], down.usageGbps);
        out.h(fields[17], down.usageMbps);
        out.l(fields[18], down.usageWithUnit);
        out.l(fields[19], down.wanType);
    }
}
