/*
 * Writes a TriggerSpeedTestMutation.TriggerSpeedTest: a(o_2) sends its 20 properties by FIELDS
 * index, delegating the tcpTestResult, udpTestResult and hubError sub-records to their wrapper
 * classes, which in turn wrap the down and up parts.
 */
package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.k_2;
import c.c.a.f.m_2;
import c.c.a.f.o_2;
import c.c.a.j.j.a.b;

public class TriggerSpeedTestMutationTriggerSpeedTestClosure implements m_2 {
    public final TriggerSpeedTestMutation.TriggerSpeedTest triggerSpeedTest;

    public TriggerSpeedTestMutationTriggerSpeedTestClosure(TriggerSpeedTestMutation.TriggerSpeedTest triggerSpeedTest) {
        this.triggerSpeedTest = triggerSpeedTest;
    }

    @Override // c.c.a.f.m_2
    public void a(o_2 writer) {
        k_2[] fields = TriggerSpeedTestMutation.TriggerSpeedTest.FIELDS;
        b out = (b) writer;
        out.l(fields[0], this.triggerSpeedTest.__typename);
        // Optional sub-records are checked first: a null tcpTestResult is passed as null instead
        // of a wrapper, and the same holds for udpTestResult and hubError below.
        out.j(fields[1], this.triggerSpeedTest.tcpTestResult != null ? new TriggerSpeedTestMutation$TCPTestResult$1(this.triggerSpeedTest.tcpTestResult) : null);
        out.j(fields[2], this.triggerSpeedTest.udpTestResult != null ? new TriggerSpeedTestMutation$UDPTestResult$1(this.triggerSpeedTest.udpTestResult) : null);
        out.f(fields[3], this.triggerSpeedTest.deleted);
        out.g((k_2.c_2) fields[4], this.triggerSpeedTest.lastChangedAt);
        out.i(fields[5], this.triggerSpeedTest.version);
        out.l(fields[6], this.triggerSpeedTest.completedAt);
        out.l(fields[7], this.triggerSpeedTest.createdAt);
        out.l(fields[8], this.triggerSpeedTest.deviceId);
        // lastChangedAt, error, id and result are sent with their fields cast to k_2.c_2, so those
        // FIELDS entries must have that type.
        out.g((k_2.c_2) fields[9], this.triggerSpeedTest.error);
        out.i(fields[10], this.triggerSpeedTest.executionDuration);
        out.j(fields[11], this.triggerSpeedTest.hubError != null ? new TriggerSpeedTestMutation$HubError$1(this.triggerSpeedTest.hubError) : null);
        out.g((k_2.c_2) fields[12], this.triggerSpeedTest.id);
        out.l(fields[13], this.triggerSpeedTest.line);
        out.l(fields[14], this.triggerSpeedTest.platform);
        out.g((k_2.c_2) fields[15], this.triggerSpeedTest.result);
        // Enum-like values go out as name() strings, with null kept as null; for example a null
        // status sends null under fields[16].
        out.l(fields[16], this.triggerSpeedTest.status != null ? this.triggerSpeedTest.status.name() : null);
        out.l(fields[17], this.triggerSpeedTest.trigger != null ? this.triggerSpeedTest.trigger.name() : null);
        out.l(fields[18], this.triggerSpeedTest.type != null ? this.triggerSpeedTest.type.name() : null);
        out.l(fields[19], this.triggerSpeedTest.updatedAt);
    }
}
