package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.m_2;
import c.c.a.f.o_2;
import c.c.a.j.j.a.b;

public class ExchangeTokensQuery$ExchangeTokens$1 implements m_2 {
    public final ExchangeTokensQuery.ExchangeTokens tokens;

    public ExchangeTokensQuery$ExchangeTokens$1(ExchangeTokensQuery.ExchangeTokens tokens) {
        this.tokens = tokens;
    }

    @Override // c.c.a.f.m_2
    public void a(o_2 writer) {
        b out = (b) writer;
        out.l(ExchangeTokensQuery.ExchangeTokens.fields[0], tokens.typename);
        out.l(ExchangeTokensQuery.ExchangeTokens.fields[1], tokens.accessKeyId);
        out.l(ExchangeTokensQuery.ExchangeTokens.fields[2], tokens.expiration);
        out.l(ExchangeTokensQuery.ExchangeTokens.fields[3], tokens.secretAccessKey);
        out.l(ExchangeTokensQuery.ExchangeTokens.fields[4], tokens.sessionToken);
        out.f(ExchangeTokensQuery.ExchangeTokens.fields[5], tokens.customerAtHome);
        out.f(ExchangeTokensQuery.ExchangeTokens.fields[6], tokens.hubSupported);
    }
}
