/*
 * Four status values in the generated GraphQL type package.
 */
package com.amazonaws.amplify.generated.graphql.type;

public enum Status {
    IN_PROGRESS,
    SUCCESS,
    ERROR,
    PENDING_HUB_TRIGGERING,

    ;
}
