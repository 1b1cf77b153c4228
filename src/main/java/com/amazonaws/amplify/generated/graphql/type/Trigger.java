/*
 * Trigger channels; CreateSpeedTestInput sends the name when defined.
 */
package com.amazonaws.amplify.generated.graphql.type;

public enum Trigger {
    WEB_SOCKET_API,
    GRAPH_QL_API,
    HTTP_API,

    ;
}
