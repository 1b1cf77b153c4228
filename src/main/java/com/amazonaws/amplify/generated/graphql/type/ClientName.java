/*
 * Client values; TokensInput sends the chosen constant's name verbatim.
 */
package com.amazonaws.amplify.generated.graphql.type;

public enum ClientName {
    MyBT,
    Resolve,

    NOKIA_SMP,
}
