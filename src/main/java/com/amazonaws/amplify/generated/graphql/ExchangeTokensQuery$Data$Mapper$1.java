/*
 * Adapts the outer Data mapper into an object reader: when the response reader reaches the
 * exchangeTokens object, read passes the nested reader to the mapper's ExchangeTokens field
 * mapper.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseReader;

public class ExchangeTokensQuery$Data$Mapper$1 implements ResponseReader.ObjectReader {
    public final ExchangeTokensQuery.Data.Mapper mapper;

    public ExchangeTokensQuery$Data$Mapper$1(ExchangeTokensQuery.Data.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override // ResponseReader.ObjectReader
    public Object read(ResponseReader reader) {
        return mapper.exchangeTokensFieldMapper.map(reader);
    }
}
