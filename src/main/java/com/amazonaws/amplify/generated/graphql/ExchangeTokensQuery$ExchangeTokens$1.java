/*
 * Writes one ExchangeTokens result back out through a response writer, emitting its seven fields
 * in the order of ExchangeTokens.fields: five strings, then two booleans. Data's marshaller
 * creates it only for a non-null exchangeTokens.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

public class ExchangeTokensQuery$ExchangeTokens$1 implements ResponseFieldMarshaller {
    public final ExchangeTokensQuery.ExchangeTokens tokens;

    public ExchangeTokensQuery$ExchangeTokens$1(ExchangeTokensQuery.ExchangeTokens tokens) {
        this.tokens = tokens;
    }

    @Override // ResponseFieldMarshaller
    public void marshal(ResponseWriter writer) {
        ResponseWriter out = writer;
        // Each index must name the same field that ExchangeTokens.Mapper reads at that index, or a
        // value would be written under the wrong response name.
        out.writeString(ExchangeTokensQuery.ExchangeTokens.fields[0], tokens.typename);
        out.writeString(ExchangeTokensQuery.ExchangeTokens.fields[1], tokens.accessKeyId);
        out.writeString(ExchangeTokensQuery.ExchangeTokens.fields[2], tokens.expiration);
        out.writeString(ExchangeTokensQuery.ExchangeTokens.fields[3], tokens.secretAccessKey);
        out.writeString(ExchangeTokensQuery.ExchangeTokens.fields[4], tokens.sessionToken);
        out.writeBoolean(ExchangeTokensQuery.ExchangeTokens.fields[5], tokens.customerAtHome);
        out.writeBoolean(ExchangeTokensQuery.ExchangeTokens.fields[6], tokens.hubSupported);
    }
}
