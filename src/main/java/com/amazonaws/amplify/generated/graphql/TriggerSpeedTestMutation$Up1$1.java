/*
 * Writes one TriggerSpeedTestMutation.Up1 with the same 20-property layout as the Down1 writer,
 * pairing each FIELDS entry by index with a property; FIELDS must have at least 20 entries or
 * indexing throws ArrayIndexOutOfBoundsException.
 */
package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.k_2;
import c.c.a.f.m_2;
import c.c.a.f.o_2;
import c.c.a.j.j.a.b;

public class TriggerSpeedTestMutation$Up1$1 implements m_2 {
    public final TriggerSpeedTestMutation.Up1 up;

    public TriggerSpeedTestMutation$Up1$1(TriggerSpeedTestMutation.Up1 up) {
        this.up = up;
    }

    @Override
    public void a(o_2 writer) {
        k_2[] fields = TriggerSpeedTestMutation.Up1.FIELDS;
        // The writer must be a b at runtime, otherwise ClassCastException is thrown before any
        // field is sent.
        b out = (b) writer;
        out.l(fields[0], up.__typename);
        out.l(fields[1], up.errorCode);
        out.l(fields[2], up.errorDetails);
        // outcome must be non-null here because its name() is taken.
        out.l(fields[3], up.outcome.name());
        out.i(fields[4], up.packetSize);
        out.l(fields[5], up.serverAddress);
        out.l(fields[6], up.serverHostname);
        out.i(fields[7], up.speed);
        out.h(fields[8], up.speedGbps);
        out.h(fields[9], up.speedMbps);
        out.l(fields[10], up.speedWithUnit);
        out.i(fields[11], up.timeOfResults);
        out.i(fields[12], up.transmissionBytes);
        out.i(fields[13], up.transmissionDuration);
        out.i(fields[14], up.transmissionRate);
        out.g((k_2.c_2) fields[15], up.usageBytes);
        out.h(fields[16], up.usageGbps);
        out.h(fields[17], up.usageMbps);
        out.l(fields[18], up.usageWithUnit);
        out.l(fields[19], up.wanType);
    }
}
