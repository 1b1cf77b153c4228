/*
 * Maps each custom GraphQL scalar to the Java class its values are handled as, implementing
 * Apollo's ScalarType through per-constant overrides of typeName and javaType. Long and
 * AWSTimestamp map to Long. The other nine, ID and the AWS JSON, date, time, date-time, email,
 * URL, phone and IP scalars, map to String, so their values stay as text.
 */
package com.amazonaws.amplify.generated.graphql.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
    LONG {
        @Override public Class javaType() {
            return Long.class;
        }

        @Override public String typeName() {
            return "Long";
        }
    },
    /**
     * The timestamp scalar is numeric and held as a Long, not as a date object.
     */
    AWSTIMESTAMP {
        @Override public Class javaType() {
            return Long.class;
        }

        @Override public String typeName() {
            return "AWSTimestamp";
        }
    },
    /**
     * JSON values are kept as their raw text in a String.
     */
    AWSJSON {
        @Override public Class javaType() {
            return String.class;
        }

        @Override public String typeName() {
            return "AWSJSON";
        }
    },
    ID {
        @Override public Class javaType() {
            return String.class;
        }

        @Override public String typeName() {
            return "ID";
        }
    },
    AWSDATE {
        @Override public Class javaType() {
            return String.class;
        }

        @Override public String typeName() {
            return "AWSDate";
        }
    },
    AWSTIME {
        @Override public Class javaType() {
            return String.class;
        }

        @Override public String typeName() {
            return "AWSTime";
        }
    },
    AWSDATETIME {
        @Override public Class javaType() {
            return String.class;
        }

        @Override public String typeName() {
            return "AWSDateTime";
        }
    },
    AWSEMAIL {
        @Override public Class javaType() {
            return String.class;
        }

        @Override public String typeName() {
            return "AWSEmail";
        }
    },
    AWSURL {
        @Override public Class javaType() {
            return String.class;
        }

        @Override public String typeName() {
            return "AWSURL";
        }
    },
    AWSPHONE {
        @Override public Class javaType() {
            return String.class;
        }

        @Override public String typeName() {
            return "AWSPhone";
        }
    },
    AWSIPADDRESS {
        @Override public Class javaType() {
            return String.class;
        }

        @Override public String typeName() {
            return "AWSIPAddress";
        }
    }

    /**
     * The lone semicolon ends the constant list before the abstract members that each constant
     * implements.
     */
    ;

    /**
     * Gives the scalar's schema spelling, which differs from the constant's case, e.g.
     * AWSTIMESTAMP gives AWSTimestamp.
     */
    public abstract String typeName();

    /**
     * Raw Class; every constant returns either Long.class or String.class.
     */
    public abstract Class javaType();
}
