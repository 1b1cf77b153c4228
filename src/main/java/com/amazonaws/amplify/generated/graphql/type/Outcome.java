/*
 * Two-valued result enum in the generated GraphQL type package.
 */
package com.amazonaws.amplify.generated.graphql.type;

public enum Outcome {
    OK,
    FAIL,

    ;
}
