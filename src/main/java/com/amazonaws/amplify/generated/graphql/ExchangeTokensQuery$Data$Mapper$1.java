package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.n_2;

public class ExchangeTokensQuery$Data$Mapper$1 implements n_2.a {
    public final ExchangeTokensQuery.Data.Mapper mapper;

    public ExchangeTokensQuery$Data$Mapper$1(ExchangeTokensQuery.Data.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override // c.c.a.f.n_2.a
    public Object a(n_2 reader) {
        return mapper.exchangeTokensFieldMapper.a(reader);
    }
}
