/*
 * Writes a TriggerSpeedTestMutation.UDPTestResult, handing its down and up parts to the writer
 * wrapped in the Down1 and Up1 writer classes.
 */
package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.k_2;
import c.c.a.f.m_2;
import c.c.a.f.o_2;
import c.c.a.j.j.a.b;

public class TriggerSpeedTestMutation$UDPTestResult$1 implements m_2 {
    public final TriggerSpeedTestMutation.UDPTestResult udpTestResult;

    public TriggerSpeedTestMutation$UDPTestResult$1(TriggerSpeedTestMutation.UDPTestResult result) {
        this.udpTestResult = result;
    }

    @Override
    public void a(o_2 writer) {
        k_2[] fields = TriggerSpeedTestMutation.UDPTestResult.FIELDS;
        b out = (b) writer;
        out.l(fields[0], udpTestResult.__typename);
        // The Down1 wrapper is created even when down is null; only the top-level TriggerSpeedTest
        // writer passes null in place of absent parts.
        out.j(fields[1], new TriggerSpeedTestMutation$Down1$1(udpTestResult.down));
        out.i(fields[2], udpTestResult.resultVersion);
        out.j(fields[3], new TriggerSpeedTestMutation$Up1$1(udpTestResult.up));
    }
}
