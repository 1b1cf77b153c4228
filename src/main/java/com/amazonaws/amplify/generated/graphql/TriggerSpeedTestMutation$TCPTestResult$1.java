/*
 * Writes a TriggerSpeedTestMutation.TCPTestResult, handing its down and up parts to the writer
 * wrapped in the Down and Up writer classes.
 */
package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.k_2;
import c.c.a.f.m_2;
import c.c.a.f.o_2;
import c.c.a.j.j.a.b;

public class TriggerSpeedTestMutation$TCPTestResult$1 implements m_2 {
    public final TriggerSpeedTestMutation.TCPTestResult tcpTestResult;

    public TriggerSpeedTestMutation$TCPTestResult$1(TriggerSpeedTestMutation.TCPTestResult result) {
        this.tcpTestResult = result;
    }

    @Override
    public void a(o_2 writer) {
        k_2[] fields = TriggerSpeedTestMutation.TCPTestResult.FIELDS;
        b out = (b) writer;
        out.l(fields[0], tcpTestResult.__typename);
        // down is wrapped without a null check, so a null down still reaches the writer as a
        // wrapper rather than as null.
        out.j(fields[1], new TriggerSpeedTestMutation$Down$1(tcpTestResult.down));
        out.i(fields[2], tcpTestResult.resultVersion);
        out.j(fields[3], new TriggerSpeedTestMutation$Up$1(tcpTestResult.up));
    }
}
