/*
 * Writes a TriggerSpeedTestMutation.HubError's typename, code, message and type to the writer,
 * each paired with the FIELDS entry at the same index, so FIELDS needs at least four entries in
 * this order.
 */
package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.k_2;
import c.c.a.f.m_2;
import c.c.a.f.o_2;
import c.c.a.j.j.a.b;

public class TriggerSpeedTestMutation$HubError$1 implements m_2 {
    public final TriggerSpeedTestMutation.HubError hubError;

    public TriggerSpeedTestMutation$HubError$1(TriggerSpeedTestMutation.HubError e) {
        this.hubError = e;
    }

    @Override
    public void a(o_2 writer) {
        k_2[] fields = TriggerSpeedTestMutation.HubError.FIELDS;
        b out = (b) writer;
        out.l(fields[0], hubError.__typename);
        out.i(fields[1], hubError.code);
        out.l(fields[2], hubError.message);
        out.l(fields[3], hubError.type);
    }
}
