package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.c_2;
import c.c.a.f.g_2;
import c.c.a.f.h_2;
import c.c.a.f.i_2;
import c.c.a.f.k_2;
import c.c.a.f.l_2;
import c.c.a.f.m_2;
import c.c.a.f.n_2;
import c.c.a.f.o_2;
import c.c.a.j.o.d;

import com.amazonaws.amplify.generated.graphql.type.TokensInput;
import com.amazonaws.amplify.generated.graphql.type.TokensInput$1;
import com.amazonaws.mobile.auth.userpools.R$string;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class ExchangeTokensQuery implements i_2 {
  public static final h_2 operationName = new h_2() {
    @Override
    public String name() {
      return "ExchangeTokens";
    }
  };

  public final ExchangeTokensQuery.Variables variables;

  public ExchangeTokensQuery(@Nullable TokensInput input) {
    this.variables = new ExchangeTokensQuery.Variables(input);
  }

  @Override
  public String c() {
    return "query ExchangeTokens($input: TokensInput) {\n"
        + "  exchangeTokens(input: $input) {\n"
        + "    __typename\n"
        + "    AccessKeyId\n"
        + "    Expiration\n"
        + "    SecretAccessKey\n"
        + "    SessionToken\n"
        + "    customerAtHome\n"
        + "    hubSupported\n"
        + "  }\n"
        + "}";
  }

  @Override
  public g_2.b e() {
    return variables;
  }

  @Override
  public Object d(g_2.a data) {
    return (ExchangeTokensQuery.Data) data;
  }

  @Override
  public l_2<ExchangeTokensQuery.Data> b() {
    return new ExchangeTokensQuery.Data.Mapper();
  }

  @Override
  public h_2 name() {
    return operationName;
  }

  @Override
  public String a() {
    return "c20112989a3dc68c4e8e16608dd28eebaa55e05b83366d56780a0fe769e25ed0";
  }

  public static final class Variables extends g_2.b {
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nullable
    public final TokensInput input;

    public Variables(@Nullable TokensInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Override
    public c_2 a() {
      return new c_2() {
        @Override
        public void a(c.c.a.f.d writer) {
          writer.a("input", input != null ? new TokensInput$1(input) : null);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements g_2.a {
    public static final k_2[] fields;

    static {
      Map<String, Object> arguments = new HashMap<>(1);
      Map<String, Object> inputVariable = new HashMap<>(2);
      inputVariable.put("kind", "Variable");
      inputVariable.put("variableName", "input");
      arguments.put("input", Collections.unmodifiableMap(inputVariable));
      fields = new k_2[] {
          k_2.e("exchangeTokens", "exchangeTokens", Collections.unmodifiableMap(arguments), true,
              Collections.emptyList())
      };
    }

    @Nullable
    public final ExchangeTokensQuery.ExchangeTokens exchangeTokens;

    // Lazily initialized.
    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    public Data(@Nullable ExchangeTokensQuery.ExchangeTokens exchangeTokens) {
      this.exchangeTokens = exchangeTokens;
    }

    @Override
    public m_2 a() {
      return new m_2() {
        @Override
        public void a(o_2 writer) {
          ((c.c.a.j.j.a.b) writer).j(fields[0],
              exchangeTokens != null ? new ExchangeTokensQuery$ExchangeTokens$1(exchangeTokens) : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ExchangeTokensQuery.Data) {
        ExchangeTokensQuery.Data that = (ExchangeTokensQuery.Data) o;
        return (this.exchangeTokens == null) ? (that.exchangeTokens == null) : this.exchangeTokens.equals(that.exchangeTokens);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (exchangeTokens == null) ? 0 : exchangeTokens.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "exchangeTokens=" + exchangeTokens
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements l_2 {
      public final ExchangeTokensQuery.ExchangeTokens.Mapper exchangeTokensFieldMapper = new ExchangeTokensQuery.ExchangeTokens.Mapper();

      @Override
      public Object a(n_2 reader) {
        ExchangeTokensQuery.ExchangeTokens tokens = (ExchangeTokensQuery.ExchangeTokens) ((d) reader)
            .f(fields[0], new ExchangeTokensQuery$Data$Mapper$1(this));
        return new ExchangeTokensQuery.Data(tokens);
      }
    }
  }

  public static class ExchangeTokens {
    public static final k_2[] fields = {
        k_2.f("__typename", "__typename", null, false, Collections.emptyList()),
        k_2.f("AccessKeyId", "AccessKeyId", null, true, Collections.emptyList()),
        k_2.f("Expiration", "Expiration", null, true, Collections.emptyList()),
        k_2.f("SecretAccessKey", "SecretAccessKey", null, true, Collections.emptyList()),
        k_2.f("SessionToken", "SessionToken", null, true, Collections.emptyList()),
        k_2.a("customerAtHome", "customerAtHome", null, true, Collections.emptyList()),
        k_2.a("hubSupported", "hubSupported", null, true, Collections.emptyList())
    };

    @Nonnull
    public final String typename;

    @Nullable
    public final String accessKeyId;

    @Nullable
    public final String expiration;

    @Nullable
    public final String secretAccessKey;

    @Nullable
    public final String sessionToken;

    @Nullable
    public final Boolean customerAtHome;

    @Nullable
    public final Boolean hubSupported;

    // Lazily initialized.
    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    public ExchangeTokens(@Nonnull String typename, @Nullable String accessKeyId,
        @Nullable String expiration, @Nullable String secretAccessKey,
        @Nullable String sessionToken, @Nullable Boolean customerAtHome,
        @Nullable Boolean hubSupported) {
      R$string.a(typename, "__typename == null");
      this.typename = typename;
      this.accessKeyId = accessKeyId;
      this.expiration = expiration;
      this.secretAccessKey = secretAccessKey;
      this.sessionToken = sessionToken;
      this.customerAtHome = customerAtHome;
      this.hubSupported = hubSupported;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ExchangeTokensQuery.ExchangeTokens) {
        ExchangeTokensQuery.ExchangeTokens that = (ExchangeTokensQuery.ExchangeTokens) o;
        return this.typename.equals(that.typename)
         && ((this.accessKeyId == null) ? (that.accessKeyId == null) : this.accessKeyId.equals(that.accessKeyId))
         && ((this.expiration == null) ? (that.expiration == null) : this.expiration.equals(that.expiration))
         && ((this.secretAccessKey == null) ? (that.secretAccessKey == null) : this.secretAccessKey.equals(that.secretAccessKey))
         && ((this.sessionToken == null) ? (that.sessionToken == null) : this.sessionToken.equals(that.sessionToken))
         && ((this.customerAtHome == null) ? (that.customerAtHome == null) : this.customerAtHome.equals(that.customerAtHome))
         && ((this.hubSupported == null) ? (that.hubSupported == null) : this.hubSupported.equals(that.hubSupported));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (accessKeyId == null) ? 0 : accessKeyId.hashCode();
        h *= 1000003;
        h ^= (expiration == null) ? 0 : expiration.hashCode();
        h *= 1000003;
        h ^= (secretAccessKey == null) ? 0 : secretAccessKey.hashCode();
        h *= 1000003;
        h ^= (sessionToken == null) ? 0 : sessionToken.hashCode();
        h *= 1000003;
        h ^= (customerAtHome == null) ? 0 : customerAtHome.hashCode();
        h *= 1000003;
        h ^= (hubSupported == null) ? 0 : hubSupported.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ExchangeTokens{"
          + "__typename=" + typename + ", "
          + "AccessKeyId=" + accessKeyId + ", "
          + "Expiration=" + expiration + ", "
          + "SecretAccessKey=" + secretAccessKey + ", "
          + "SessionToken=" + sessionToken + ", "
          + "customerAtHome=" + customerAtHome + ", "
          + "hubSupported=" + hubSupported
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements l_2<ExchangeTokensQuery.ExchangeTokens> {
      @Override
      public ExchangeTokensQuery.ExchangeTokens a(n_2 reader) {
        d responseReader = (d) reader;
        return new ExchangeTokensQuery.ExchangeTokens(responseReader.g(fields[0]), responseReader.g(fields[1]), responseReader.g(fields[2]), responseReader.g(fields[3]), responseReader.g(fields[4]), responseReader.b(fields[5]), responseReader.b(fields[6]));
      }
    }
  }

  public static final class Builder {
    @Nullable
    public TokensInput input;
  }
}
