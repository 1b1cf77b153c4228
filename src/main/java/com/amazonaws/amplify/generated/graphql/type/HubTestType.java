/*
 * Speed test kinds; CreateSpeedTestInput sends the constant's name as type.
 */
package com.amazonaws.amplify.generated.graphql.type;

public enum HubTestType {
    UDPSpeedTest,
    TCPSpeedTestMT,

    ;
}
