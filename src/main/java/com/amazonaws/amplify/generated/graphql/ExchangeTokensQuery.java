/*
 * Defines a GraphQL query that sends an optional TokensInput and reads back one exchangeTokens
 * object holding credential strings and two Boolean flags. The constructor wraps the input in
 * Variables, whose marshaller writes it under the name input when the query is sent. On response,
 * Data.Mapper reads the single exchangeTokens field and passes its nested reader through
 * ExchangeTokensQuery$Data$Mapper$1 to ExchangeTokens.Mapper, which builds the value from seven
 * fields read in array order. Data and ExchangeTokens are immutable values whose hash codes and
 * strings are computed on first use and cached in volatile fields.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

import com.amazonaws.amplify.generated.graphql.type.TokensInput;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class ExchangeTokensQuery implements Query<ExchangeTokensQuery.Data, ExchangeTokensQuery.Data, ExchangeTokensQuery.Variables> {
  /**
   * Static, so every instance of this query reports the same operation name through name().
   */
  public static final OperationName operationName = new OperationName() {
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
  public String queryDocument() {
    // The selected names must match the response names in ExchangeTokens.fields, because the
    // mapper reads each value by those names, including their exact capitalisation.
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
  public Variables variables() {
    return variables;
  }

  @Override
  public Data wrapData(Data data) {
    return (ExchangeTokensQuery.Data) data;
  }

  @Override
  public ResponseFieldMapper<ExchangeTokensQuery.Data> responseFieldMapper() {
    return new ExchangeTokensQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public String operationId() {
    // A fixed constant returned for every instance, whatever input was given.
    return "c20112989a3dc68c4e8e16608dd28eebaa55e05b83366d56780a0fe769e25ed0";
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Transient, so Java serialization skips it; the constructor puts its single input entry here.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nullable
    public final TokensInput input;

    public Variables(@Nullable TokensInput input) {
      this.input = input;
      // Stored even when null, so a null input still appears as the key input in valueMap().
      this.valueMap.put("input", input);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // A null input is written as a null object rather than left out; otherwise TokensInput's
          // own marshaller writes the nested fields.
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or replace variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    public static final ResponseField[] fields;

    static {
      // Builds the argument map {input: {kind: Variable, variableName: input}}, which binds the
      // field's input argument to the query's $input variable rather than to a literal value.
      Map<String, Object> arguments = new HashMap<>(1);
      Map<String, Object> inputVariable = new HashMap<>(2);
      inputVariable.put("kind", "Variable");
      inputVariable.put("variableName", "input");
      arguments.put("input", Collections.unmodifiableMap(inputVariable));
      // The true flag marks exchangeTokens as optional, matching the nullable field below.
      fields = new ResponseField[] {
          ResponseField.forObject("exchangeTokens", "exchangeTokens", Collections.unmodifiableMap(arguments), true,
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
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null exchangeTokens is written as null; otherwise the ExchangeTokens$1 adapter
          // writes its seven fields.
          writer.writeObject(fields[0],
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
        // Two Data values are equal when both hold null or their ExchangeTokens values pass the
        // field-by-field check below.
        return (this.exchangeTokens == null) ? (that.exchangeTokens == null) : this.exchangeTokens.equals(that.exchangeTokens);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with exchangeTokens null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
      // 1000003. The hash is stored before the flag is set, so a thread that sees the flag true
      // also sees the hash; two first calls may both compute it but get the same result because
      // the field is final.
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
      // Built once and reused, which holds only because exchangeTokens is final.
      if ($toString == null) {
        $toString = "Data{"
          + "exchangeTokens=" + exchangeTokens
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<ExchangeTokensQuery.Data> {
      public final ExchangeTokensQuery.ExchangeTokens.Mapper exchangeTokensFieldMapper = new ExchangeTokensQuery.ExchangeTokens.Mapper();

      @Override
      public ExchangeTokensQuery.Data map(ResponseReader reader) {
        // A null exchangeTokens object in the response yields a Data holding null; otherwise the
        // adapter returns what ExchangeTokens.Mapper builds, which the cast relies on.
        ExchangeTokensQuery.ExchangeTokens tokens = (ExchangeTokensQuery.ExchangeTokens) reader
            .readObject(fields[0], new ExchangeTokensQuery$Data$Mapper$1(this));
        return new ExchangeTokensQuery.Data(tokens);
      }
    }
  }

  public static class ExchangeTokens {
    /**
     * The marshaller and Mapper address these entries by index 0 to 6, so their order must not
     * change; only __typename is marked non-optional.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("AccessKeyId", "AccessKeyId", null, true, Collections.emptyList()),
        ResponseField.forString("Expiration", "Expiration", null, true, Collections.emptyList()),
        ResponseField.forString("SecretAccessKey", "SecretAccessKey", null, true, Collections.emptyList()),
        ResponseField.forString("SessionToken", "SessionToken", null, true, Collections.emptyList()),
        ResponseField.forBoolean("customerAtHome", "customerAtHome", null, true, Collections.emptyList()),
        ResponseField.forBoolean("hubSupported", "hubSupported", null, true, Collections.emptyList())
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
      // Rejects a missing __typename, which lets equals and hashCode call methods on typename
      // without null checks.
      Utils.checkNotNull(typename, "__typename == null");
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
        // Compares every field; typename is never null after construction, while the other six
        // treat two nulls as equal.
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
      // Folds the seven fields in declared order: multiply by 1000003, then XOR the field's hash,
      // with 0 for null. Changing the order of these steps changes the result. The hash is stored
      // before the flag is set, as in Data.hashCode.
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
        // Cached on first call; every included field is final, so the text cannot go stale.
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

    public static final class Mapper implements ResponseFieldMapper<ExchangeTokensQuery.ExchangeTokens> {
      @Override
      public ExchangeTokensQuery.ExchangeTokens map(ResponseReader reader) {
        ResponseReader responseReader = reader;
        // Reads the arguments in the constructor's parameter order, each from the fields entry at
        // the matching index; a missing __typename makes the constructor throw.
        return new ExchangeTokensQuery.ExchangeTokens(responseReader.readString(fields[0]), responseReader.readString(fields[1]), responseReader.readString(fields[2]), responseReader.readString(fields[3]), responseReader.readString(fields[4]), responseReader.readBoolean(fields[5]), responseReader.readBoolean(fields[6]));
      }
    }
  }

  public static final class Builder {
    @Nullable
    public TokensInput input;
  }
}
