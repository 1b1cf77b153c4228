/*
 * Defines one GraphQL mutation for the Apollo client runtime. It sends a single non-null input
 * variable and turns the response into a tree of value objects whose fields are final. The runtime
 * takes the query text and Variables from the mutation, then asks responseFieldMapper for a
 * Data.Mapper. That mapper walks the response through TriggerSpeedTest.Mapper into the TCP, UDP
 * and HubError mappers and their down and up mappers. Each response class keeps a static FIELDS
 * array that its mapper reads by index and that follows the selection order in queryDocument, so
 * the three change together.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

import com.amazonaws.amplify.generated.graphql.type.CreateSpeedTestInput;
import com.amazonaws.amplify.generated.graphql.type.CustomType;
import com.amazonaws.amplify.generated.graphql.type.HubTestType;
import com.amazonaws.amplify.generated.graphql.type.Outcome;
import com.amazonaws.amplify.generated.graphql.type.Status;
import com.amazonaws.amplify.generated.graphql.type.Trigger;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Ties the operation name, the query text, a constant operation id, the variables and the response
 * mapper together for the runtime. The type arguments make the parsed data and the wrapped result
 * the same Data class, which is why wrapData can hand back its argument unchanged. The only
 * per-instance state is the Variables object built in the constructor.
 */
public final class TriggerSpeedTestMutation implements Mutation<TriggerSpeedTestMutation.Data, TriggerSpeedTestMutation.Data, TriggerSpeedTestMutation.Variables> {
    /**
     * Shared instance returned by name(). Its name() string matches the operation name written at
     * the start of queryDocument.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "TriggerSpeedTest";
        }
    };
    /**
     * Built once in the constructor from the null-checked input. variables() returns this same
     * instance, so every caller shares its value map.
     */
    public final Variables variables;

    public static final class Builder {
        @Nonnull
        public CreateSpeedTestInput input;
    }

    /**
     * Holds the one operation variable in two forms: the typed input field, which marshaller()
     * writes into the request, and a name-to-value map exposed read-only through valueMap().
     * Within this class only the constructor writes to the map.
     */
    public static final class Variables extends Operation.Variables {
        @Nonnull
        public final CreateSpeedTestInput input;
        /**
         * Insertion-ordered map keyed by variable name. It is marked transient, so Java
         * serialization skips it. The field is public and mutable, but valueMap() only hands out
         * an unmodifiable view of it.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Does no null check of its own; the outer constructor checks input before it calls here.
         * A null passed in directly would be stored both in the field and in the map under the key
         * input, because LinkedHashMap accepts null values.
         */
        public Variables(@Nonnull CreateSpeedTestInput input) {
            this.input = input;
            // The key input must match the $input variable declared in queryDocument and the
            // variableName set in Data.FIELDS; otherwise the argument reference would point at a
            // variable that does not exist.
            this.valueMap.put("input", input);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Each call returns a new marshaller. It reads Variables.this.input when marshal runs,
            // not when the marshaller is created.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the variable as a nested object named input and leaves its inner
                    // fields to the input type's own marshaller. Any IOException from the writer
                    // goes up to the caller of marshal.
                    writer.writeObject("input", Variables.this.input.marshaller());
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, not a copy. Calling put on the result throws
            // UnsupportedOperationException, while later writes to the public valueMap field still
            // show through the view.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Top-level response data with one nullable object, triggerSpeedTest, which is null when the
     * response gives no value for that field.
     */
    public static class Data implements Operation.Data {
        /**
         * Holds one entry, filled by the static block below when the class is initialized, so it
         * is set before any Mapper or marshaller reads index 0.
         */
        public static final ResponseField[] FIELDS;
        /**
         * Lazy caches for toString and hashCode, written without locks. Two threads may both
         * compute a value, but the fields they read are final, so both get the same result. The
         * memo flag is written after the hash, and both are volatile, so a thread that sees true
         * also sees the stored hash.
         */
        public volatile String $toString;
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;
        @Nullable
        public final TriggerSpeedTest triggerSpeedTest;

        static {
            // The mutation field takes its "input" argument from the operation variable of the same name.
            Map<String, Object> arguments = new HashMap<>(1);
            // Describes the argument as a reference to a variable instead of a literal value. kind
            // is Variable and variableName names the entry in Variables.valueMap.
            Map<String, Object> inputArgument = new HashMap<>(2);
            inputArgument.put("kind", "Variable");
            inputArgument.put("variableName", "input");
            arguments.put("input", Collections.unmodifiableMap(inputArgument));
            // The true flag marks the field optional, which matches the @Nullable
            // triggerSpeedTest. The response name and the field name are the same, so no alias is
            // used. Both maps are wrapped as unmodifiable, so the shared static descriptor cannot
            // be changed through them.
            FIELDS = new ResponseField[]{ResponseField.forObject("triggerSpeedTest", "triggerSpeedTest", Collections.unmodifiableMap(arguments), true, Collections.emptyList())};
        }

        /**
         * Entry point for parsing the response. responseFieldMapper creates one per call, and it
         * holds the nested mapper it delegates to.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created with this Mapper and reused on every map call made through it.
             */
            public final TriggerSpeedTest.Mapper triggerSpeedTestFieldMapper = new TriggerSpeedTest.Mapper();

            @Override
            public Data map(ResponseReader responseReader) {
                // Reads the object at FIELDS[0]. The anonymous ObjectReader passes the nested
                // reader to TriggerSpeedTest.Mapper, and the cast relies on that mapper returning
                // a TriggerSpeedTest.
                return new Data((TriggerSpeedTest) responseReader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader reader) {
                        return Mapper.this.triggerSpeedTestFieldMapper.map(reader);
                    }
                }));
            }
        }

        /**
         * Has no check because the field is optional; a Data whose triggerSpeedTest is null is a
         * valid result.
         */
        public Data(@Nullable TriggerSpeedTest triggerSpeedTest) {
            this.triggerSpeedTest = triggerSpeedTest;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A missing object is written as null for the field instead of calling a
                    // nested marshaller, which mirrors the optional FIELDS entry.
                    writer.writeObject(Data.FIELDS[0], Data.this.triggerSpeedTest != null ? Data.this.triggerSpeedTest.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built only on the first call and reused after that. For an empty result the cached
            // string is Data{triggerSpeedTest=null}.
            if (this.$toString == null) {
                StringBuilder append = new StringBuilder().append("Data{");
                StringBuilder append2 = append.append("triggerSpeedTest=");
                TriggerSpeedTest triggerSpeedTest = this.triggerSpeedTest;
                this.$toString = append2.append(triggerSpeedTest == null ? "null" : triggerSpeedTest.toString()).append("}").toString();
            }
            return this.$toString;
        }

        /**
         * Two Data objects are equal when both triggerSpeedTest values are null or when
         * TriggerSpeedTest.equals finds them equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Data)) {
                return false;
            }
            Data that = (Data) o;
            TriggerSpeedTest triggerSpeedTest = this.triggerSpeedTest;
            TriggerSpeedTest triggerSpeedTest2 = that.triggerSpeedTest;
            // When this side is non-null, the nested equals decides, including the case where the
            // other side is null. Otherwise equality needs the other side to be null as well.
            if (triggerSpeedTest != null) {
                return triggerSpeedTest.equals(triggerSpeedTest2);
            }
            if (triggerSpeedTest2 != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                TriggerSpeedTest triggerSpeedTest = this.triggerSpeedTest;
                // A null nested object hashes as 0, so an empty Data gets 0 ^ 1000003 = 1000003.
                // Otherwise the nested hash is XORed with the same constant.
                this.$hashCode = (triggerSpeedTest == null ? 0 : triggerSpeedTest.hashCode()) ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Response object of the mutation field, with 20 selected fields of which only __typename and
     * id are required. The TCP result, UDP result and hub error are held as nested objects, and
     * custom scalars are held as String or Long. The mapper turns three string fields into enums.
     */
    public static class TriggerSpeedTest {
        /**
         * The Mapper and the marshaller both use this index order: 0 __typename, 1 TCPTestResult,
         * 2 UDPTestResult, 3 _deleted, 4 _lastChangedAt, 5 _version, 6 completedAt, 7 createdAt, 8
         * deviceId, 9 error, 10 executionDuration, 11 hubError, 12 id, 13 line, 14 platform, 15
         * result, 16 status, 17 trigger, 18 type, 19 updatedAt. Only entries 0 and 12 pass false
         * for optional, matching the two checkNotNull calls in the constructor.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("TCPTestResult", "TCPTestResult", null, true, Collections.emptyList()), ResponseField.forObject("UDPTestResult", "UDPTestResult", null, true, Collections.emptyList()), ResponseField.forBoolean("_deleted", "_deleted", null, true, Collections.emptyList()), ResponseField.forCustomType("_lastChangedAt", "_lastChangedAt", null, true, CustomType.AWSTIMESTAMP, Collections.emptyList()), ResponseField.forInt("_version", "_version", null, true, Collections.emptyList()), ResponseField.forString("completedAt", "completedAt", null, true, Collections.emptyList()), ResponseField.forString("createdAt", "createdAt", null, true, Collections.emptyList()), ResponseField.forString("deviceId", "deviceId", null, true, Collections.emptyList()), ResponseField.forCustomType("error", "error", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forInt("executionDuration", "executionDuration", null, true, Collections.emptyList()), ResponseField.forObject("hubError", "hubError", null, true, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("line", "line", null, true, Collections.emptyList()), ResponseField.forString("platform", "platform", null, true, Collections.emptyList()), ResponseField.forCustomType("result", "result", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forString("status", "status", null, true, Collections.emptyList()), ResponseField.forString("trigger", "trigger", null, true, Collections.emptyList()), ResponseField.forString("type", "type", null, true, Collections.emptyList()), ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.emptyList())};
        @Nullable
        public final Boolean _deleted;
        /**
         * Read through the AWSTIMESTAMP custom type and cast to Long by the mapper. It takes part
         * in equals, hashCode and toString like every other field.
         */
        @Nullable
        public final Long _lastChangedAt;
        @Nullable
        public final Integer _version;
        /**
         * Same lazy caches as in Data, computed over all 20 fields on first use.
         */
        public volatile String $toString;
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;
        @Nullable
        public final String completedAt;
        @Nullable
        public final String createdAt;
        @Nullable
        public final String deviceId;
        /**
         * The AWSJSON scalar is kept as the String the reader returns; nothing in this class
         * parses it, so equality is plain string equality.
         */
        @Nullable
        public final String error;
        @Nullable
        public final Integer executionDuration;
        @Nullable
        public final HubError hubError;
        /**
         * Read through the ID custom type and kept as a String. It is required, so equals and
         * hashCode use it without a null test.
         */
        @Nonnull
        public final String id;
        @Nullable
        public final String line;
        @Nullable
        public final String platform;
        @Nullable
        public final String result;
        /**
         * Decoded from the response string by Status.valueOf in the mapper and written back with
         * name(), so the enum constant names are the values that cross the wire. trigger and type
         * below work the same way.
         */
        @Nullable
        public final Status status;
        @Nonnull
        public final String __typename;
        /**
         * Holds the nested TCP result. Its own constructor requires down and up, so a present
         * object always carries both directions.
         */
        @Nullable
        public final TCPTestResult tcpTestResult;
        @Nullable
        public final UDPTestResult udpTestResult;
        @Nullable
        public final Trigger trigger;
        @Nullable
        public final HubTestType type;
        @Nullable
        public final String updatedAt;

        /**
         * Turns one response object into a TriggerSpeedTest. It reads every field in FIELDS order
         * and sends the three nested objects to the mappers it holds.
         */
        public static final class Mapper implements ResponseFieldMapper<TriggerSpeedTest> {
            /**
             * One sub-mapper per nested object type, created with this Mapper and reused on each
             * map call.
             */
            public final TCPTestResult.Mapper tcpTestResultFieldMapper = new TCPTestResult.Mapper();
            public final UDPTestResult.Mapper udpTestResultFieldMapper = new UDPTestResult.Mapper();
            public final HubError.Mapper hubErrorFieldMapper = new HubError.Mapper();

            @Override
            public TriggerSpeedTest map(ResponseReader responseReader) {
                ResponseReader reader = responseReader;
                // Read first. A missing __typename reaches the constructor as null and fails its
                // checkNotNull there.
                String typename = reader.readString(TriggerSpeedTest.FIELDS[0]);
                // Reads the nested TCP result through the ObjectReader callback, which passes the
                // nested reader to tcpTestResultFieldMapper. The UDP result and the hub error
                // below follow the same pattern with their own mappers.
                TCPTestResult tcpTestResult = (TCPTestResult) reader.readObject(TriggerSpeedTest.FIELDS[1], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader reader) {
                        return Mapper.this.tcpTestResultFieldMapper.map(reader);
                    }
                });
                UDPTestResult udpTestResult = (UDPTestResult) reader.readObject(TriggerSpeedTest.FIELDS[2], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader reader) {
                        return Mapper.this.udpTestResultFieldMapper.map(reader);
                    }
                });
                Boolean deleted = reader.readBoolean(TriggerSpeedTest.FIELDS[3]);
                // The cast assumes the registered AWSTIMESTAMP adapter returns a Long; any other
                // value type would throw ClassCastException here and end the whole parse.
                Long lastChangedAt = (Long) reader.readCustomType((ResponseField.CustomTypeField) TriggerSpeedTest.FIELDS[4]);
                Integer version = reader.readInt(TriggerSpeedTest.FIELDS[5]);
                String completedAt = reader.readString(TriggerSpeedTest.FIELDS[6]);
                String createdAt = reader.readString(TriggerSpeedTest.FIELDS[7]);
                String deviceId = reader.readString(TriggerSpeedTest.FIELDS[8]);
                // error and result are AWSJSON values cast to String, so their adapter must return
                // a String.
                String error = (String) reader.readCustomType((ResponseField.CustomTypeField) TriggerSpeedTest.FIELDS[9]);
                Integer executionDuration = reader.readInt(TriggerSpeedTest.FIELDS[10]);
                HubError hubError = (HubError) reader.readObject(TriggerSpeedTest.FIELDS[11], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader reader) {
                        return Mapper.this.hubErrorFieldMapper.map(reader);
                    }
                });
                // id is required. A null here is passed on and rejected by the constructor, after
                // every other field has already been read.
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) TriggerSpeedTest.FIELDS[12]);
                String line = reader.readString(TriggerSpeedTest.FIELDS[13]);
                String platform = reader.readString(TriggerSpeedTest.FIELDS[14]);
                String result = (String) reader.readCustomType((ResponseField.CustomTypeField) TriggerSpeedTest.FIELDS[15]);
                String statusName = reader.readString(TriggerSpeedTest.FIELDS[16]);
                // A null name gives a null enum. A non-null name must match a constant exactly;
                // any other spelling makes valueOf throw IllegalArgumentException and ends the
                // whole map call.
                Status status = statusName != null ? Status.valueOf(statusName) : null;
                String triggerName = reader.readString(TriggerSpeedTest.FIELDS[17]);
                Trigger trigger = triggerName != null ? Trigger.valueOf(triggerName) : null;
                String typeName = reader.readString(TriggerSpeedTest.FIELDS[18]);
                HubTestType type = typeName != null ? HubTestType.valueOf(typeName) : null;
                String updatedAt = reader.readString(TriggerSpeedTest.FIELDS[19]);
                // The argument order follows the constructor signature, which puts id right after
                // hubError just as FIELDS does. Swapping two String arguments here would still
                // compile but would put values in the wrong fields.
                return new TriggerSpeedTest(typename, tcpTestResult, udpTestResult, deleted, lastChangedAt, version, completedAt, createdAt, deviceId, error, executionDuration, hubError, id, line, platform, result, status, trigger, type, updatedAt);
            }
        }

        /**
         * Stores each argument as given. Only __typename and id are checked, each just before its
         * assignment, so a null for either throws before the object is usable.
         */
        public TriggerSpeedTest(@Nonnull String __typename, @Nullable TCPTestResult tcpTestResult, @Nullable UDPTestResult udpTestResult, @Nullable Boolean _deleted, @Nullable Long _lastChangedAt, @Nullable Integer _version, @Nullable String completedAt, @Nullable String createdAt, @Nullable String deviceId, @Nullable String error, @Nullable Integer executionDuration, @Nullable HubError hubError, @Nonnull String id, @Nullable String line, @Nullable String platform, @Nullable String result, @Nullable Status status, @Nullable Trigger trigger, @Nullable HubTestType type, @Nullable String updatedAt) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            this.tcpTestResult = tcpTestResult;
            this.udpTestResult = udpTestResult;
            this._deleted = _deleted;
            this._lastChangedAt = _lastChangedAt;
            this._version = _version;
            this.completedAt = completedAt;
            this.createdAt = createdAt;
            this.deviceId = deviceId;
            this.error = error;
            this.executionDuration = executionDuration;
            this.hubError = hubError;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            this.line = line;
            this.platform = platform;
            this.result = result;
            this.status = status;
            this.trigger = trigger;
            this.type = type;
            this.updatedAt = updatedAt;
        }

        /**
         * Each call returns a new marshaller that writes this object's values to a ResponseWriter,
         * using the same FIELDS entries the mapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename is written first through its FIELDS[0] descriptor, as the mapper
                    // reads it first.
                    writer.writeString(TriggerSpeedTest.FIELDS[0], TriggerSpeedTest.this.__typename);
                    writer.writeBoolean(TriggerSpeedTest.FIELDS[3], TriggerSpeedTest.this._deleted);
                    // Custom scalars go through writeCustom with the CustomTypeField cast, so the
                    // writer applies the same custom type that was used when reading.
                    writer.writeCustom((ResponseField.CustomTypeField) TriggerSpeedTest.FIELDS[4], TriggerSpeedTest.this._lastChangedAt);
                    writer.writeInt(TriggerSpeedTest.FIELDS[5], TriggerSpeedTest.this._version);
                    writer.writeString(TriggerSpeedTest.FIELDS[6], TriggerSpeedTest.this.completedAt);
                    writer.writeString(TriggerSpeedTest.FIELDS[7], TriggerSpeedTest.this.createdAt);
                    writer.writeString(TriggerSpeedTest.FIELDS[8], TriggerSpeedTest.this.deviceId);
                    writer.writeCustom((ResponseField.CustomTypeField) TriggerSpeedTest.FIELDS[9], TriggerSpeedTest.this.error);
                    writer.writeInt(TriggerSpeedTest.FIELDS[10], TriggerSpeedTest.this.executionDuration);
                    writer.writeCustom((ResponseField.CustomTypeField) TriggerSpeedTest.FIELDS[12], TriggerSpeedTest.this.id);
                    writer.writeString(TriggerSpeedTest.FIELDS[13], TriggerSpeedTest.this.line);
                    writer.writeString(TriggerSpeedTest.FIELDS[14], TriggerSpeedTest.this.platform);
                    writer.writeCustom((ResponseField.CustomTypeField) TriggerSpeedTest.FIELDS[15], TriggerSpeedTest.this.result);
                    // Enums are written by constant name, the reverse of valueOf in the mapper,
                    // and a null enum is written as null.
                    writer.writeString(TriggerSpeedTest.FIELDS[16], TriggerSpeedTest.this.status != null ? TriggerSpeedTest.this.status.name() : null);
                    writer.writeString(TriggerSpeedTest.FIELDS[17], TriggerSpeedTest.this.trigger != null ? TriggerSpeedTest.this.trigger.name() : null);
                    writer.writeString(TriggerSpeedTest.FIELDS[18], TriggerSpeedTest.this.type != null ? TriggerSpeedTest.this.type.name() : null);
                    writer.writeString(TriggerSpeedTest.FIELDS[19], TriggerSpeedTest.this.updatedAt);
                }
            };
        }

        /**
         * Cached on the first call. Labels follow the response names, so the nested TCP result
         * prints as TCPTestResult= although the field is tcpTestResult. Nulls print as null
         * through StringBuilder.append.
         */
        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder append = new StringBuilder().append("TriggerSpeedTest{");
                StringBuilder append2 = append.append("__typename=").append(this.__typename).append(", ");
                StringBuilder append3 = append2.append("TCPTestResult=").append(this.tcpTestResult).append(", ");
                StringBuilder append4 = append3.append("UDPTestResult=").append(this.udpTestResult).append(", ");
                StringBuilder append5 = append4.append("_deleted=").append(this._deleted).append(", ");
                StringBuilder append6 = append5.append("_lastChangedAt=").append(this._lastChangedAt).append(", ");
                StringBuilder append7 = append6.append("_version=").append(this._version).append(", ");
                StringBuilder append8 = append7.append("completedAt=").append(this.completedAt).append(", ");
                StringBuilder append9 = append8.append("createdAt=").append(this.createdAt).append(", ");
                StringBuilder append10 = append9.append("deviceId=").append(this.deviceId).append(", ");
                StringBuilder append11 = append10.append("error=").append(this.error).append(", ");
                StringBuilder append12 = append11.append("executionDuration=").append(this.executionDuration).append(", ");
                StringBuilder append13 = append12.append("hubError=").append(this.hubError).append(", ");
                StringBuilder append14 = append13.append("id=").append(this.id).append(", ");
                StringBuilder append15 = append14.append("line=").append(this.line).append(", ");
                StringBuilder append16 = append15.append("platform=").append(this.platform).append(", ");
                StringBuilder append17 = append16.append("result=").append(this.result).append(", ");
                StringBuilder append18 = append17.append("status=").append(this.status).append(", ");
                StringBuilder append19 = append18.append("trigger=").append(this.trigger).append(", ");
                StringBuilder append20 = append19.append("type=").append(this.type).append(", ");
                this.$toString = append20.append("updatedAt=").append(this.updatedAt).append("}").toString();
            }
            return this.$toString;
        }

        /**
         * Compares all 20 fields in FIELDS order. Each field uses a null-safe test except
         * __typename and id, which the constructor guarantees to be non-null. The first mismatch
         * drops out of the nested ifs to a return false.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TriggerSpeedTest) {
                TriggerSpeedTest that = (TriggerSpeedTest) o;
                // __typename is compared without a null test because the constructor rejects a
                // null value.
                if (this.__typename.equals(that.__typename)) {
                    TCPTestResult tCPTestResult = this.tcpTestResult;
                    TCPTestResult tCPTestResult2 = that.tcpTestResult;
                    // Pattern used for each nullable field: two nulls count as equal, otherwise
                    // the left value's equals decides. For the nested results, that equals
                    // compares their own fields in turn.
                    if (tCPTestResult == null ? tCPTestResult2 == null : tCPTestResult.equals(tCPTestResult2)) {
                        UDPTestResult uDPTestResult = this.udpTestResult;
                        UDPTestResult uDPTestResult2 = that.udpTestResult;
                        if (uDPTestResult == null ? uDPTestResult2 == null : uDPTestResult.equals(uDPTestResult2)) {
                            Boolean bool = this._deleted;
                            Boolean bool2 = that._deleted;
                            // Boxed Boolean, Long and Integer fields use equals, so two separate
                            // boxes holding the same value still match.
                            if (bool == null ? bool2 == null : bool.equals(bool2)) {
                                Long l = this._lastChangedAt;
                                Long l2 = that._lastChangedAt;
                                if (l == null ? l2 == null : l.equals(l2)) {
                                    Integer num = this._version;
                                    Integer num2 = that._version;
                                    if (num == null ? num2 == null : num.equals(num2)) {
                                        String str = this.completedAt;
                                        String str2 = that.completedAt;
                                        if (str == null ? str2 == null : str.equals(str2)) {
                                            String str3 = this.createdAt;
                                            String str4 = that.createdAt;
                                            if (str3 == null ? str4 == null : str3.equals(str4)) {
                                                String str5 = this.deviceId;
                                                String str6 = that.deviceId;
                                                if (str5 == null ? str6 == null : str5.equals(str6)) {
                                                    String str7 = this.error;
                                                    String str8 = that.error;
                                                    if (str7 == null ? str8 == null : str7.equals(str8)) {
                                                        Integer num3 = this.executionDuration;
                                                        Integer num4 = that.executionDuration;
                                                        if (num3 == null ? num4 == null : num3.equals(num4)) {
                                                            HubError hubError2 = this.hubError;
                                                            HubError hubError3 = that.hubError;
                                                            // hubError and id are tested in one condition. id
                                                            // uses plain equals because it cannot be null here.
                                                            if ((hubError2 == null ? hubError3 == null : hubError2.equals(hubError3)) && this.id.equals(that.id)) {
                                                                String str9 = this.line;
                                                                String str10 = that.line;
                                                                if (str9 == null ? str10 == null : str9.equals(str10)) {
                                                                    String str11 = this.platform;
                                                                    String str12 = that.platform;
                                                                    if (str11 == null ? str12 == null : str11.equals(str12)) {
                                                                        String str13 = this.result;
                                                                        String str14 = that.result;
                                                                        if (str13 == null ? str14 == null : str13.equals(str14)) {
                                                                            Status status2 = this.status;
                                                                            Status status3 = that.status;
                                                                            if (status2 == null ? status3 == null : status2.equals(status3)) {
                                                                                Trigger trigger2 = this.trigger;
                                                                                Trigger trigger3 = that.trigger;
                                                                                if (trigger2 == null ? trigger3 == null : trigger2.equals(trigger3)) {
                                                                                    HubTestType hubTestType = this.type;
                                                                                    HubTestType hubTestType2 = that.type;
                                                                                    if (hubTestType == null ? hubTestType2 == null : hubTestType.equals(hubTestType2)) {
                                                                                        String str15 = this.updatedAt;
                                                                                        String str16 = that.updatedAt;
                                                                                        // Last field. Reaching this point means every
                                                                                        // earlier field matched, so the result depends only
                                                                                        // on updatedAt.
                                                                                        if (str15 == null) {
                                                                                            if (str16 == null) {
                                                                                                return true;
                                                                                            }
                                                                                        } else if (str15.equals(str16)) {
                                                                                            return true;
                                                                                        }
                                                                                        return false;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Reached when line, platform, result, status,
                                                                // trigger or type differ.
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when __typename or any field from the TCP result through hubError and id
                // differs.
                return false;
            }
            // Also covers o being null, since instanceof is false for null.
            return false;
        }

        /**
         * Mixes the fields in FIELDS order with the same multiply-by-1000003-then-XOR step the
         * other classes use, with 0 for a null field. The result is cached after the first call.
         */
        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // The seed is the hash of __typename XORed with 1000003. Each later field
                // multiplies the running value by 1000003 and XORs in its own hash. int overflow
                // wraps silently, so 1000003 * 1000003 becomes -721379959.
                int hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ (this.tcpTestResult == null ? 0 : this.tcpTestResult.hashCode());
                int hashCode2 = (((hashCode * 1000003) ^ (this.udpTestResult == null ? 0 : this.udpTestResult.hashCode())) * 1000003) ^ (this._deleted == null ? 0 : this._deleted.hashCode());
                int hashCode3 = (((hashCode2 * 1000003) ^ (this._lastChangedAt == null ? 0 : this._lastChangedAt.hashCode())) * 1000003) ^ (this._version == null ? 0 : this._version.hashCode());
                int hashCode4 = (((hashCode3 * 1000003) ^ (this.completedAt == null ? 0 : this.completedAt.hashCode())) * 1000003) ^ (this.createdAt == null ? 0 : this.createdAt.hashCode());
                int hashCode5 = (((hashCode4 * 1000003) ^ (this.deviceId == null ? 0 : this.deviceId.hashCode())) * 1000003) ^ (this.error == null ? 0 : this.error.hashCode());
                int hashCode6 = (((hashCode5 * 1000003) ^ (this.executionDuration == null ? 0 : this.executionDuration.hashCode())) * 1000003) ^ (this.hubError == null ? 0 : this.hubError.hashCode());
                // This partial result already includes the multiply for the next field, so the
                // hash of line is XORed straight in below.
                int hashCode7 = ((hashCode6 * 1000003) ^ this.id.hashCode()) * 1000003;
                String str = this.line;
                int lineHash = str == null ? 0 : str.hashCode();
                String str3 = this.platform;
                int platformHash = str3 == null ? 0 : str3.hashCode();
                String str5 = this.result;
                int resultHash = str5 == null ? 0 : str5.hashCode();
                Status status2 = this.status;
                // An enum's hashCode is the identity hash of the constant, so this value can
                // differ between JVM runs even for equal objects. It works for in-memory hash
                // tables but is not stable across runs.
                int hashCode8 = status2 == null ? 0 : status2.hashCode();
                Trigger trigger2 = this.trigger;
                int hashCode9 = trigger2 == null ? 0 : trigger2.hashCode();
                HubTestType hubTestType = this.type;
                int hashCode10 = hubTestType == null ? 0 : hubTestType.hashCode();
                String str9 = this.updatedAt;
                // Finishes the chain with line, platform, result, status, trigger, type and
                // updatedAt. The memo flag is set only after the hash is stored.
                this.$hashCode = ((((((((((((hashCode7 ^ lineHash) * 1000003) ^ platformHash) * 1000003) ^ resultHash) * 1000003) ^ hashCode8) * 1000003) ^ hashCode9) * 1000003) ^ hashCode10) * 1000003) ^ (str9 == null ? 0 : str9.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Holder for the UDP result: a required __typename, required down and up measurements, and an
     * int resultVersion. They are read, compared and hashed in that order.
     */
    public static class UDPTestResult {
        /**
         * All four entries pass false for optional, matching the checkNotNull calls and the
         * primitive resultVersion.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("down", "down", null, false, Collections.emptyList()), ResponseField.forInt("resultVersion", "resultVersion", null, false, Collections.emptyList()), ResponseField.forObject("up", "up", null, false, Collections.emptyList())};
        @Nonnull
        public final String __typename;
        @Nonnull
        public final Down1 down;
        /**
         * Primitive, so the mapper unboxes the Integer it reads and this field cannot be null.
         */
        public final int resultVersion;
        public volatile String $toString;
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;
        @Nonnull
        public final Up1 up;

        /**
         * Holds one mapper for the down object and one for the up object, and reuses them on every
         * map call.
         */
        public static final class Mapper implements ResponseFieldMapper<UDPTestResult> {
            public final Down1.Mapper down1FieldMapper = new Down1.Mapper();
            public final Up1.Mapper up1FieldMapper = new Up1.Mapper();

            @Override
            public UDPTestResult map(ResponseReader responseReader) {
                final ResponseReader reader = responseReader;
                // Java evaluates the arguments left to right, so the fields are read in FIELDS
                // order. intValue() on a null resultVersion would throw NullPointerException
                // before the constructor runs.
                return new UDPTestResult(reader.readString(UDPTestResult.FIELDS[0]), (Down1) reader.readObject(UDPTestResult.FIELDS[1], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader reader) {
                        return Mapper.this.down1FieldMapper.map(reader);
                    }
                }), reader.readInt(UDPTestResult.FIELDS[2]).intValue(), (Up1) reader.readObject(UDPTestResult.FIELDS[3], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader reader) {
                        return Mapper.this.up1FieldMapper.map(reader);
                    }
                }));
            }
        }

        /**
         * Rejects a null __typename, down or up, each just before its assignment.
         */
        public UDPTestResult(@Nonnull String __typename, @Nonnull Down1 down, int resultVersion, @Nonnull Up1 up) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            Utils.checkNotNull(down, "down == null");
            this.down = down;
            this.resultVersion = resultVersion;
            Utils.checkNotNull(up, "up == null");
            this.up = up;
        }

        /**
         * Cached on the first call. The nested down and up objects print through their own cached
         * toString.
         */
        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder append = new StringBuilder().append("UDPTestResult{");
                StringBuilder append2 = append.append("__typename=").append(this.__typename).append(", ");
                StringBuilder append3 = append2.append("down=").append(this.down).append(", ");
                StringBuilder append4 = append3.append("resultVersion=").append(this.resultVersion).append(", ");
                this.$toString = append4.append("up=").append(this.up).append("}").toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UDPTestResult) {
                UDPTestResult that = (UDPTestResult) o;
                // All four fields must match. resultVersion is compared with == because it is an
                // int.
                if (this.__typename.equals(that.__typename) && this.down.equals(that.down) && this.resultVersion == that.resultVersion && this.up.equals(that.up)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // resultVersion is XORed in directly instead of through a hashCode call, which
                // gives the same value Integer.hashCode would. For example, a resultVersion of 2
                // only flips bit 1 of the preceding product.
                this.$hashCode = ((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.down.hashCode()) * 1000003) ^ this.resultVersion) * 1000003) ^ this.up.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * One direction of a UDP measurement with 20 required fields: strings, an Outcome enum, ints,
     * doubles and a Long usage count. No field here is optional, unlike in TriggerSpeedTest.
     */
    public static class Down1 {
        /**
         * Every entry passes false for optional. Index 3, outcome, is declared as a string and
         * converted by the mapper, and index 15, usageBytes, uses the LONG custom type.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("errorCode", "errorCode", null, false, Collections.emptyList()), ResponseField.forString("errorDetails", "errorDetails", null, false, Collections.emptyList()), ResponseField.forString("outcome", "outcome", null, false, Collections.emptyList()), ResponseField.forInt("packetSize", "packetSize", null, false, Collections.emptyList()), ResponseField.forString("serverAddress", "serverAddress", null, false, Collections.emptyList()), ResponseField.forString("serverHostname", "serverHostname", null, false, Collections.emptyList()), ResponseField.forInt("speed", "speed", null, false, Collections.emptyList()), ResponseField.forDouble("speedGbps", "speedGbps", null, false, Collections.emptyList()), ResponseField.forDouble("speedMbps", "speedMbps", null, false, Collections.emptyList()), ResponseField.forString("speedWithUnit", "speedWithUnit", null, false, Collections.emptyList()), ResponseField.forInt("timeOfResults", "timeOfResults", null, false, Collections.emptyList()), ResponseField.forInt("transmissionBytes", "transmissionBytes", null, false, Collections.emptyList()), ResponseField.forInt("transmissionDuration", "transmissionDuration", null, false, Collections.emptyList()), ResponseField.forInt("transmissionRate", "transmissionRate", null, false, Collections.emptyList()), ResponseField.forCustomType("usageBytes", "usageBytes", null, false, CustomType.LONG, Collections.emptyList()), ResponseField.forDouble("usageGbps", "usageGbps", null, false, Collections.emptyList()), ResponseField.forDouble("usageMbps", "usageMbps", null, false, Collections.emptyList()), ResponseField.forString("usageWithUnit", "usageWithUnit", null, false, Collections.emptyList()), ResponseField.forString("wanType", "wanType", null, false, Collections.emptyList())};
        @Nonnull
        public final String __typename;
        @Nonnull
        public final String errorCode;
        @Nonnull
        public final String errorDetails;
        /**
         * Stored as the enum the mapper decodes from the response string, and required like every
         * other reference field here.
         */
        @Nonnull
        public final Outcome outcome;
        public final int packetSize;
        @Nonnull
        public final String serverAddress;
        @Nonnull
        public final String serverHostname;
        public final int speed;
        public final double speedGbps;
        public final double speedMbps;
        @Nonnull
        public final String speedWithUnit;
        public final int timeOfResults;
        public final int transmissionBytes;
        public final int transmissionDuration;
        public final int transmissionRate;
        /**
         * Boxed Long from the LONG custom type. It is compared with equals and hashed with
         * Long.hashCode, so two separate boxes with the same value match.
         */
        @Nonnull
        public final Long usageBytes;
        public final double usageGbps;
        public final double usageMbps;
        @Nonnull
        public final String usageWithUnit;
        @Nonnull
        public final String wanType;
        public volatile String $toString;
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;

        /**
         * Has no nested objects to read, so it holds no sub-mappers.
         */
        public static final class Mapper implements ResponseFieldMapper<Down1> {
            @Override
            public Down1 map(ResponseReader responseReader) {
                ResponseReader reader = responseReader;
                String typename = reader.readString(Down1.FIELDS[0]);
                String errorCode = reader.readString(Down1.FIELDS[1]);
                String errorDetails = reader.readString(Down1.FIELDS[2]);
                String outcomeName = reader.readString(Down1.FIELDS[3]);
                // A null name gives null, which the constructor then rejects. An unknown name
                // makes valueOf throw IllegalArgumentException.
                Outcome outcome = outcomeName != null ? Outcome.valueOf(outcomeName) : null;
                // readInt returns an Integer, and assigning it to an int unboxes it, so this line
                // throws NullPointerException if the response value is null. The other int and
                // double reads in this method behave the same way.
                int packetSize = reader.readInt(Down1.FIELDS[4]);
                String serverAddress = reader.readString(Down1.FIELDS[5]);
                String serverHostname = reader.readString(Down1.FIELDS[6]);
                int speed = reader.readInt(Down1.FIELDS[7]);
                double speedGbps = reader.readDouble(Down1.FIELDS[8]);
                double speedMbps = reader.readDouble(Down1.FIELDS[9]);
                String speedWithUnit = reader.readString(Down1.FIELDS[10]);
                int timeOfResults = reader.readInt(Down1.FIELDS[11]);
                int transmissionBytes = reader.readInt(Down1.FIELDS[12]);
                int transmissionDuration = reader.readInt(Down1.FIELDS[13]);
                int transmissionRate = reader.readInt(Down1.FIELDS[14]);
                // The cast needs the LONG custom type adapter to return a Long; any other type
                // throws ClassCastException.
                Long usageBytes = (Long) reader.readCustomType((ResponseField.CustomTypeField) Down1.FIELDS[15]);
                double usageGbps = reader.readDouble(Down1.FIELDS[16]);
                double usageMbps = reader.readDouble(Down1.FIELDS[17]);
                String usageWithUnit = reader.readString(Down1.FIELDS[18]);
                String wanType = reader.readString(Down1.FIELDS[19]);
                // Passes the values in the constructor's parameter order, which follows FIELDS.
                return new Down1(typename, errorCode, errorDetails, outcome, packetSize, serverAddress, serverHostname, speed, speedGbps, speedMbps, speedWithUnit, timeOfResults, transmissionBytes, transmissionDuration, transmissionRate, usageBytes, usageGbps, usageMbps, usageWithUnit, wanType);
            }
        }

        /**
         * Checks each reference argument for null just before storing it. Primitive arguments need
         * no check.
         */
        public Down1(@Nonnull String __typename, @Nonnull String errorCode, @Nonnull String errorDetails, @Nonnull Outcome outcome, int packetSize, @Nonnull String serverAddress, @Nonnull String serverHostname, int speed, double speedGbps, double speedMbps, @Nonnull String speedWithUnit, int timeOfResults, int transmissionBytes, int transmissionDuration, int transmissionRate, @Nonnull Long usageBytes, double usageGbps, double usageMbps, @Nonnull String usageWithUnit, @Nonnull String wanType) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            Utils.checkNotNull(errorCode, "errorCode == null");
            this.errorCode = errorCode;
            Utils.checkNotNull(errorDetails, "errorDetails == null");
            this.errorDetails = errorDetails;
            Utils.checkNotNull(outcome, "outcome == null");
            this.outcome = outcome;
            this.packetSize = packetSize;
            Utils.checkNotNull(serverAddress, "serverAddress == null");
            this.serverAddress = serverAddress;
            Utils.checkNotNull(serverHostname, "serverHostname == null");
            this.serverHostname = serverHostname;
            this.speed = speed;
            this.speedGbps = speedGbps;
            this.speedMbps = speedMbps;
            Utils.checkNotNull(speedWithUnit, "speedWithUnit == null");
            this.speedWithUnit = speedWithUnit;
            this.timeOfResults = timeOfResults;
            this.transmissionBytes = transmissionBytes;
            this.transmissionDuration = transmissionDuration;
            this.transmissionRate = transmissionRate;
            Utils.checkNotNull(usageBytes, "usageBytes == null");
            this.usageBytes = usageBytes;
            this.usageGbps = usageGbps;
            this.usageMbps = usageMbps;
            Utils.checkNotNull(usageWithUnit, "usageWithUnit == null");
            this.usageWithUnit = usageWithUnit;
            Utils.checkNotNull(wanType, "wanType == null");
            this.wanType = wanType;
        }

        /**
         * Two instances are equal only when all 20 fields match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Down1) {
                Down1 that = (Down1) o;
                // doubles are compared through doubleToLongBits, so NaN equals NaN while 0.0 and
                // -0.0 differ. This keeps equals consistent with the Double-based hashCode below.
                return this.__typename.equals(that.__typename)
                        && this.errorCode.equals(that.errorCode)
                        && this.errorDetails.equals(that.errorDetails)
                        && this.outcome.equals(that.outcome)
                        && this.packetSize == that.packetSize
                        && this.serverAddress.equals(that.serverAddress)
                        && this.serverHostname.equals(that.serverHostname)
                        && this.speed == that.speed
                        && Double.doubleToLongBits(this.speedGbps) == Double.doubleToLongBits(that.speedGbps)
                        && Double.doubleToLongBits(this.speedMbps) == Double.doubleToLongBits(that.speedMbps)
                        && this.speedWithUnit.equals(that.speedWithUnit)
                        && this.timeOfResults == that.timeOfResults
                        && this.transmissionBytes == that.transmissionBytes
                        && this.transmissionDuration == that.transmissionDuration
                        && this.transmissionRate == that.transmissionRate
                        && this.usageBytes.equals(that.usageBytes)
                        && Double.doubleToLongBits(this.usageGbps) == Double.doubleToLongBits(that.usageGbps)
                        && Double.doubleToLongBits(this.usageMbps) == Double.doubleToLongBits(that.usageMbps)
                        && this.usageWithUnit.equals(that.usageWithUnit)
                        && this.wanType.equals(that.wanType);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same chain as in the other classes. ints are XORed in directly, and doubles go
                // through Double.hashCode, which folds the 64-bit pattern into 32 bits by XORing
                // its two halves.
                int hash = this.__typename.hashCode() ^ 1000003;
                hash = hash * 1000003 ^ this.errorCode.hashCode();
                hash = hash * 1000003 ^ this.errorDetails.hashCode();
                hash = hash * 1000003 ^ this.outcome.hashCode();
                hash = hash * 1000003 ^ this.packetSize;
                hash = hash * 1000003 ^ this.serverAddress.hashCode();
                hash = hash * 1000003 ^ this.serverHostname.hashCode();
                hash = hash * 1000003 ^ this.speed;
                hash = hash * 1000003 ^ Double.valueOf(this.speedGbps).hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.speedMbps).hashCode();
                hash = hash * 1000003 ^ this.speedWithUnit.hashCode();
                hash = hash * 1000003 ^ this.timeOfResults;
                hash = hash * 1000003 ^ this.transmissionBytes;
                hash = hash * 1000003 ^ this.transmissionDuration;
                hash = hash * 1000003 ^ this.transmissionRate;
                hash = hash * 1000003 ^ this.usageBytes.hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.usageGbps).hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.usageMbps).hashCode();
                hash = hash * 1000003 ^ this.usageWithUnit.hashCode();
                hash = hash * 1000003 ^ this.wanType.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Cached on the first call. doubles print through StringBuilder.append(double), so
                // 94.5 prints as 94.5 and a whole 100.0 prints as 100.0.
                this.$toString = new StringBuilder().append("Down1{")
                        .append("__typename=").append(this.__typename)
                        .append(", errorCode=").append(this.errorCode)
                        .append(", errorDetails=").append(this.errorDetails)
                        .append(", outcome=").append(this.outcome)
                        .append(", packetSize=").append(this.packetSize)
                        .append(", serverAddress=").append(this.serverAddress)
                        .append(", serverHostname=").append(this.serverHostname)
                        .append(", speed=").append(this.speed)
                        .append(", speedGbps=").append(this.speedGbps)
                        .append(", speedMbps=").append(this.speedMbps)
                        .append(", speedWithUnit=").append(this.speedWithUnit)
                        .append(", timeOfResults=").append(this.timeOfResults)
                        .append(", transmissionBytes=").append(this.transmissionBytes)
                        .append(", transmissionDuration=").append(this.transmissionDuration)
                        .append(", transmissionRate=").append(this.transmissionRate)
                        .append(", usageBytes=").append(this.usageBytes)
                        .append(", usageGbps=").append(this.usageGbps)
                        .append(", usageMbps=").append(this.usageMbps)
                        .append(", usageWithUnit=").append(this.usageWithUnit)
                        .append(", wanType=").append(this.wanType)
                        .append("}").toString();
            }
            return this.$toString;
        }
    }

    /**
     * The other direction of a UDP measurement, with the same 20 fields, order and null rules as
     * Down1. Keep it aligned with Down1 and with the up selection under UDPTestResult in
     * queryDocument.
     */
    public static class Up1 {
        /**
         * Same 20 entries in the same order as Down1.FIELDS. The Mapper below reads them by index,
         * so a reordering must be mirrored there.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("errorCode", "errorCode", null, false, Collections.emptyList()), ResponseField.forString("errorDetails", "errorDetails", null, false, Collections.emptyList()), ResponseField.forString("outcome", "outcome", null, false, Collections.emptyList()), ResponseField.forInt("packetSize", "packetSize", null, false, Collections.emptyList()), ResponseField.forString("serverAddress", "serverAddress", null, false, Collections.emptyList()), ResponseField.forString("serverHostname", "serverHostname", null, false, Collections.emptyList()), ResponseField.forInt("speed", "speed", null, false, Collections.emptyList()), ResponseField.forDouble("speedGbps", "speedGbps", null, false, Collections.emptyList()), ResponseField.forDouble("speedMbps", "speedMbps", null, false, Collections.emptyList()), ResponseField.forString("speedWithUnit", "speedWithUnit", null, false, Collections.emptyList()), ResponseField.forInt("timeOfResults", "timeOfResults", null, false, Collections.emptyList()), ResponseField.forInt("transmissionBytes", "transmissionBytes", null, false, Collections.emptyList()), ResponseField.forInt("transmissionDuration", "transmissionDuration", null, false, Collections.emptyList()), ResponseField.forInt("transmissionRate", "transmissionRate", null, false, Collections.emptyList()), ResponseField.forCustomType("usageBytes", "usageBytes", null, false, CustomType.LONG, Collections.emptyList()), ResponseField.forDouble("usageGbps", "usageGbps", null, false, Collections.emptyList()), ResponseField.forDouble("usageMbps", "usageMbps", null, false, Collections.emptyList()), ResponseField.forString("usageWithUnit", "usageWithUnit", null, false, Collections.emptyList()), ResponseField.forString("wanType", "wanType", null, false, Collections.emptyList())};
        @Nonnull
        public final String __typename;
        @Nonnull
        public final String errorCode;
        @Nonnull
        public final String errorDetails;
        @Nonnull
        public final Outcome outcome;
        public final int packetSize;
        @Nonnull
        public final String serverAddress;
        @Nonnull
        public final String serverHostname;
        public final int speed;
        public final double speedGbps;
        public final double speedMbps;
        @Nonnull
        public final String speedWithUnit;
        public final int timeOfResults;
        public final int transmissionBytes;
        public final int transmissionDuration;
        public final int transmissionRate;
        @Nonnull
        public final Long usageBytes;
        public final double usageGbps;
        public final double usageMbps;
        @Nonnull
        public final String usageWithUnit;
        @Nonnull
        public final String wanType;
        public volatile String $toString;
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;

        /**
         * Has no nested objects to read, so it keeps no sub-mappers and no state.
         */
        public static final class Mapper implements ResponseFieldMapper<Up1> {
            @Override
            public Up1 map(ResponseReader responseReader) {
                ResponseReader reader = responseReader;
                String typename = reader.readString(Up1.FIELDS[0]);
                String errorCode = reader.readString(Up1.FIELDS[1]);
                String errorDetails = reader.readString(Up1.FIELDS[2]);
                String outcomeName = reader.readString(Up1.FIELDS[3]);
                // A null name gives null, which checkNotNull in the constructor rejects. An
                // unknown name makes valueOf throw IllegalArgumentException.
                Outcome outcome = outcomeName != null ? Outcome.valueOf(outcomeName) : null;
                // int and double locals unbox the reader's results, so a null value throws
                // NullPointerException at the point where it is read.
                int packetSize = reader.readInt(Up1.FIELDS[4]);
                String serverAddress = reader.readString(Up1.FIELDS[5]);
                String serverHostname = reader.readString(Up1.FIELDS[6]);
                int speed = reader.readInt(Up1.FIELDS[7]);
                double speedGbps = reader.readDouble(Up1.FIELDS[8]);
                double speedMbps = reader.readDouble(Up1.FIELDS[9]);
                String speedWithUnit = reader.readString(Up1.FIELDS[10]);
                int timeOfResults = reader.readInt(Up1.FIELDS[11]);
                int transmissionBytes = reader.readInt(Up1.FIELDS[12]);
                int transmissionDuration = reader.readInt(Up1.FIELDS[13]);
                int transmissionRate = reader.readInt(Up1.FIELDS[14]);
                // The cast relies on the LONG custom type adapter returning a Long.
                Long usageBytes = (Long) reader.readCustomType((ResponseField.CustomTypeField) Up1.FIELDS[15]);
                double usageGbps = reader.readDouble(Up1.FIELDS[16]);
                double usageMbps = reader.readDouble(Up1.FIELDS[17]);
                String usageWithUnit = reader.readString(Up1.FIELDS[18]);
                String wanType = reader.readString(Up1.FIELDS[19]);
                // Argument order is the constructor's parameter order, which matches FIELDS from
                // __typename to wanType.
                return new Up1(typename, errorCode, errorDetails, outcome, packetSize, serverAddress, serverHostname, speed, speedGbps, speedMbps, speedWithUnit, timeOfResults, transmissionBytes, transmissionDuration, transmissionRate, usageBytes, usageGbps, usageMbps, usageWithUnit, wanType);
            }
        }

        /**
         * Rejects a null for any reference argument, each check just before its assignment.
         * Primitives are stored without checks.
         */
        public Up1(@Nonnull String __typename, @Nonnull String errorCode, @Nonnull String errorDetails, @Nonnull Outcome outcome, int packetSize, @Nonnull String serverAddress, @Nonnull String serverHostname, int speed, double speedGbps, double speedMbps, @Nonnull String speedWithUnit, int timeOfResults, int transmissionBytes, int transmissionDuration, int transmissionRate, @Nonnull Long usageBytes, double usageGbps, double usageMbps, @Nonnull String usageWithUnit, @Nonnull String wanType) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            Utils.checkNotNull(errorCode, "errorCode == null");
            this.errorCode = errorCode;
            Utils.checkNotNull(errorDetails, "errorDetails == null");
            this.errorDetails = errorDetails;
            Utils.checkNotNull(outcome, "outcome == null");
            this.outcome = outcome;
            this.packetSize = packetSize;
            Utils.checkNotNull(serverAddress, "serverAddress == null");
            this.serverAddress = serverAddress;
            Utils.checkNotNull(serverHostname, "serverHostname == null");
            this.serverHostname = serverHostname;
            this.speed = speed;
            this.speedGbps = speedGbps;
            this.speedMbps = speedMbps;
            Utils.checkNotNull(speedWithUnit, "speedWithUnit == null");
            this.speedWithUnit = speedWithUnit;
            this.timeOfResults = timeOfResults;
            this.transmissionBytes = transmissionBytes;
            this.transmissionDuration = transmissionDuration;
            this.transmissionRate = transmissionRate;
            Utils.checkNotNull(usageBytes, "usageBytes == null");
            this.usageBytes = usageBytes;
            this.usageGbps = usageGbps;
            this.usageMbps = usageMbps;
            Utils.checkNotNull(usageWithUnit, "usageWithUnit == null");
            this.usageWithUnit = usageWithUnit;
            Utils.checkNotNull(wanType, "wanType == null");
            this.wanType = wanType;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Up1) {
                Up1 that = (Up1) o;
                // Compares all 20 fields. Doubles go through doubleToLongBits, which matches the
                // Double.hashCode used in hashCode.
                return this.__typename.equals(that.__typename)
                        && this.errorCode.equals(that.errorCode)
                        && this.errorDetails.equals(that.errorDetails)
                        && this.outcome.equals(that.outcome)
                        && this.packetSize == that.packetSize
                        && this.serverAddress.equals(that.serverAddress)
                        && this.serverHostname.equals(that.serverHostname)
                        && this.speed == that.speed
                        && Double.doubleToLongBits(this.speedGbps) == Double.doubleToLongBits(that.speedGbps)
                        && Double.doubleToLongBits(this.speedMbps) == Double.doubleToLongBits(that.speedMbps)
                        && this.speedWithUnit.equals(that.speedWithUnit)
                        && this.timeOfResults == that.timeOfResults
                        && this.transmissionBytes == that.transmissionBytes
                        && this.transmissionDuration == that.transmissionDuration
                        && this.transmissionRate == that.transmissionRate
                        && this.usageBytes.equals(that.usageBytes)
                        && Double.doubleToLongBits(this.usageGbps) == Double.doubleToLongBits(that.usageGbps)
                        && Double.doubleToLongBits(this.usageMbps) == Double.doubleToLongBits(that.usageMbps)
                        && this.usageWithUnit.equals(that.usageWithUnit)
                        && this.wanType.equals(that.wanType);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Seeds with __typename XOR 1000003, then multiplies by 1000003 and XORs in each
                // field in FIELDS order. The result is cached after the first call.
                int hash = this.__typename.hashCode() ^ 1000003;
                hash = hash * 1000003 ^ this.errorCode.hashCode();
                hash = hash * 1000003 ^ this.errorDetails.hashCode();
                hash = hash * 1000003 ^ this.outcome.hashCode();
                hash = hash * 1000003 ^ this.packetSize;
                hash = hash * 1000003 ^ this.serverAddress.hashCode();
                hash = hash * 1000003 ^ this.serverHostname.hashCode();
                hash = hash * 1000003 ^ this.speed;
                hash = hash * 1000003 ^ Double.valueOf(this.speedGbps).hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.speedMbps).hashCode();
                hash = hash * 1000003 ^ this.speedWithUnit.hashCode();
                hash = hash * 1000003 ^ this.timeOfResults;
                hash = hash * 1000003 ^ this.transmissionBytes;
                hash = hash * 1000003 ^ this.transmissionDuration;
                hash = hash * 1000003 ^ this.transmissionRate;
                hash = hash * 1000003 ^ this.usageBytes.hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.usageGbps).hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.usageMbps).hashCode();
                hash = hash * 1000003 ^ this.usageWithUnit.hashCode();
                hash = hash * 1000003 ^ this.wanType.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Cached on the first call. The field order in the output matches FIELDS.
                this.$toString = new StringBuilder().append("Up1{")
                        .append("__typename=").append(this.__typename)
                        .append(", errorCode=").append(this.errorCode)
                        .append(", errorDetails=").append(this.errorDetails)
                        .append(", outcome=").append(this.outcome)
                        .append(", packetSize=").append(this.packetSize)
                        .append(", serverAddress=").append(this.serverAddress)
                        .append(", serverHostname=").append(this.serverHostname)
                        .append(", speed=").append(this.speed)
                        .append(", speedGbps=").append(this.speedGbps)
                        .append(", speedMbps=").append(this.speedMbps)
                        .append(", speedWithUnit=").append(this.speedWithUnit)
                        .append(", timeOfResults=").append(this.timeOfResults)
                        .append(", transmissionBytes=").append(this.transmissionBytes)
                        .append(", transmissionDuration=").append(this.transmissionDuration)
                        .append(", transmissionRate=").append(this.transmissionRate)
                        .append(", usageBytes=").append(this.usageBytes)
                        .append(", usageGbps=").append(this.usageGbps)
                        .append(", usageMbps=").append(this.usageMbps)
                        .append(", usageWithUnit=").append(this.usageWithUnit)
                        .append(", wanType=").append(this.wanType)
                        .append("}").toString();
            }
            return this.$toString;
        }
    }

    /**
     * Holder for the TCP result, with the same shape as UDPTestResult: a required __typename, down
     * and up objects of the TCP types, and an int resultVersion.
     */
    public static class TCPTestResult {
        /**
         * All four entries pass false for optional. Index 1 is read with Down.Mapper and index 3
         * with Up.Mapper.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("down", "down", null, false, Collections.emptyList()), ResponseField.forInt("resultVersion", "resultVersion", null, false, Collections.emptyList()), ResponseField.forObject("up", "up", null, false, Collections.emptyList())};
        @Nonnull
        public final String __typename;
        @Nonnull
        public final Down down;
        public final int resultVersion;
        public volatile String $toString;
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;
        @Nonnull
        public final Up up;

        /**
         * Holds the sub-mappers for the down and up objects and reuses them on every map call.
         */
        public static final class Mapper implements ResponseFieldMapper<TCPTestResult> {
            public final Down.Mapper downFieldMapper = new Down.Mapper();
            public final Up.Mapper upFieldMapper = new Up.Mapper();

            @Override
            public TCPTestResult map(ResponseReader responseReader) {
                final ResponseReader reader = responseReader;
                // Arguments are evaluated left to right, so FIELDS are read in index order. A null
                // resultVersion would throw NullPointerException at intValue().
                return new TCPTestResult(reader.readString(TCPTestResult.FIELDS[0]), (Down) reader.readObject(TCPTestResult.FIELDS[1], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader reader) {
                        return Mapper.this.downFieldMapper.map(reader);
                    }
                }), reader.readInt(TCPTestResult.FIELDS[2]).intValue(), (Up) reader.readObject(TCPTestResult.FIELDS[3], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader reader) {
                        return Mapper.this.upFieldMapper.map(reader);
                    }
                }));
            }
        }

        /**
         * Rejects a null __typename, down or up before storing it.
         */
        public TCPTestResult(@Nonnull String __typename, @Nonnull Down down, int resultVersion, @Nonnull Up up) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            Utils.checkNotNull(down, "down == null");
            this.down = down;
            this.resultVersion = resultVersion;
            Utils.checkNotNull(up, "up == null");
            this.up = up;
        }

        /**
         * Cached on the first call. The nested objects print through their own toString.
         */
        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder append = new StringBuilder().append("TCPTestResult{");
                StringBuilder append2 = append.append("__typename=").append(this.__typename).append(", ");
                StringBuilder append3 = append2.append("down=").append(this.down).append(", ");
                StringBuilder append4 = append3.append("resultVersion=").append(this.resultVersion).append(", ");
                this.$toString = append4.append("up=").append(this.up).append("}").toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TCPTestResult) {
                TCPTestResult that = (TCPTestResult) o;
                // All four fields must match. resultVersion is compared as an int.
                if (this.__typename.equals(that.__typename) && this.down.equals(that.down) && this.resultVersion == that.resultVersion && this.up.equals(that.up)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same chain as UDPTestResult, with resultVersion XORed in as a raw int.
                this.$hashCode = ((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.down.hashCode()) * 1000003) ^ this.resultVersion) * 1000003) ^ this.up.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * One direction of a TCP measurement with 21 required fields. Besides the fields it shares
     * with Down1, it adds bytesTransferred, intervalNumber, numberOfThreads,
     * speedAtMeasuredInterval, testDuration, warmupBytes and warmupTime, and it has no error or
     * packet fields.
     */
    public static class Down {
        /**
         * Index order: 0 __typename, 1 bytesTransferred, 2 intervalNumber, 3 numberOfThreads, 4
         * outcome, 5 serverAddress, 6 serverHostname, 7 speed, 8 speedAtMeasuredInterval, 9
         * speedGbps, 10 speedMbps, 11 speedWithUnit, 12 testDuration, 13 timeOfResults, 14
         * usageBytes, 15 usageGbps, 16 usageMbps, 17 usageWithUnit, 18 wanType, 19 warmupBytes, 20
         * warmupTime. bytesTransferred and usageBytes use the LONG custom type.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("bytesTransferred", "bytesTransferred", null, false, CustomType.LONG, Collections.emptyList()), ResponseField.forInt("intervalNumber", "intervalNumber", null, false, Collections.emptyList()), ResponseField.forInt("numberOfThreads", "numberOfThreads", null, false, Collections.emptyList()), ResponseField.forString("outcome", "outcome", null, false, Collections.emptyList()), ResponseField.forString("serverAddress", "serverAddress", null, false, Collections.emptyList()), ResponseField.forString("serverHostname", "serverHostname", null, false, Collections.emptyList()), ResponseField.forInt("speed", "speed", null, false, Collections.emptyList()), ResponseField.forInt("speedAtMeasuredInterval", "speedAtMeasuredInterval", null, false, Collections.emptyList()), ResponseField.forDouble("speedGbps", "speedGbps", null, false, Collections.emptyList()), ResponseField.forDouble("speedMbps", "speedMbps", null, false, Collections.emptyList()), ResponseField.forString("speedWithUnit", "speedWithUnit", null, false, Collections.emptyList()), ResponseField.forInt("testDuration", "testDuration", null, false, Collections.emptyList()), ResponseField.forInt("timeOfResults", "timeOfResults", null, false, Collections.emptyList()), ResponseField.forCustomType("usageBytes", "usageBytes", null, false, CustomType.LONG, Collections.emptyList()), ResponseField.forDouble("usageGbps", "usageGbps", null, false, Collections.emptyList()), ResponseField.forDouble("usageMbps", "usageMbps", null, false, Collections.emptyList()), ResponseField.forString("usageWithUnit", "usageWithUnit", null, false, Collections.emptyList()), ResponseField.forString("wanType", "wanType", null, false, Collections.emptyList()), ResponseField.forInt("warmupBytes", "warmupBytes", null, false, Collections.emptyList()), ResponseField.forInt("warmupTime", "warmupTime", null, false, Collections.emptyList())};
        /**
         * Boxed Long read through the LONG custom type. It is required, so equals and hashCode use
         * it without a null test.
         */
        @Nonnull
        public final Long bytesTransferred;
        public final int intervalNumber;
        public final int numberOfThreads;
        @Nonnull
        public final Outcome outcome;
        @Nonnull
        public final String serverAddress;
        @Nonnull
        public final String serverHostname;
        public final int speed;
        public final int speedAtMeasuredInterval;
        public final double speedGbps;
        public final double speedMbps;
        @Nonnull
        public final String speedWithUnit;
        public final int testDuration;
        public final int timeOfResults;
        /**
         * Declared after most fields but read first: it is FIELDS[0] and the first constructor
         * parameter.
         */
        @Nonnull
        public final String __typename;
        @Nonnull
        public final Long usageBytes;
        public final double usageGbps;
        public final double usageMbps;
        @Nonnull
        public final String usageWithUnit;
        @Nonnull
        public final String wanType;
        public final int warmupBytes;
        public final int warmupTime;
        public volatile String $toString;
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;

        /**
         * Has no nested objects to read, so it holds no sub-mappers.
         */
        public static final class Mapper implements ResponseFieldMapper<Down> {
            @Override
            public Down map(ResponseReader responseReader) {
                ResponseReader reader = responseReader;
                String typename = reader.readString(Down.FIELDS[0]);
                // The cast needs the LONG adapter to return a Long. usageBytes at index 14 relies
                // on the same thing.
                Long bytesTransferred = (Long) reader.readCustomType((ResponseField.CustomTypeField) Down.FIELDS[1]);
                // readInt returns an Integer that is unboxed here, so a null response value throws
                // NullPointerException. Every int and double read in this method behaves the same
                // way.
                int intervalNumber = reader.readInt(Down.FIELDS[2]);
                int numberOfThreads = reader.readInt(Down.FIELDS[3]);
                String outcomeName = reader.readString(Down.FIELDS[4]);
                // A null name gives null, which the constructor rejects. An unknown name makes
                // valueOf throw IllegalArgumentException.
                Outcome outcome = outcomeName != null ? Outcome.valueOf(outcomeName) : null;
                String serverAddress = reader.readString(Down.FIELDS[5]);
                String serverHostname = reader.readString(Down.FIELDS[6]);
                int speed = reader.readInt(Down.FIELDS[7]);
                int speedAtMeasuredInterval = reader.readInt(Down.FIELDS[8]);
                double speedGbps = reader.readDouble(Down.FIELDS[9]);
                double speedMbps = reader.readDouble(Down.FIELDS[10]);
                String speedWithUnit = reader.readString(Down.FIELDS[11]);
                int testDuration = reader.readInt(Down.FIELDS[12]);
                int timeOfResults = reader.readInt(Down.FIELDS[13]);
                Long usageBytes = (Long) reader.readCustomType((ResponseField.CustomTypeField) Down.FIELDS[14]);
                double usageGbps = reader.readDouble(Down.FIELDS[15]);
                double usageMbps = reader.readDouble(Down.FIELDS[16]);
                String usageWithUnit = reader.readString(Down.FIELDS[17]);
                String wanType = reader.readString(Down.FIELDS[18]);
                int warmupBytes = reader.readInt(Down.FIELDS[19]);
                int warmupTime = reader.readInt(Down.FIELDS[20]);
                // Argument order matches the constructor and FIELDS, from __typename through
                // warmupTime.
                return new Down(typename, bytesTransferred, intervalNumber, numberOfThreads, outcome, serverAddress, serverHostname, speed, speedAtMeasuredInterval, speedGbps, speedMbps, speedWithUnit, testDuration, timeOfResults, usageBytes, usageGbps, usageMbps, usageWithUnit, wanType, warmupBytes, warmupTime);
            }
        }

        /**
         * Checks each of the eight reference arguments for null just before storing it. Primitive
         * arguments are stored without checks.
         */
        public Down(@Nonnull String __typename, @Nonnull Long bytesTransferred, int intervalNumber, int numberOfThreads, @Nonnull Outcome outcome, @Nonnull String serverAddress, @Nonnull String serverHostname, int speed, int speedAtMeasuredInterval, double speedGbps, double speedMbps, @Nonnull String speedWithUnit, int testDuration, int timeOfResults, @Nonnull Long usageBytes, double usageGbps, double usageMbps, @Nonnull String usageWithUnit, @Nonnull String wanType, int warmupBytes, int warmupTime) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            Utils.checkNotNull(bytesTransferred, "bytesTransferred == null");
            this.bytesTransferred = bytesTransferred;
            this.intervalNumber = intervalNumber;
            this.numberOfThreads = numberOfThreads;
            Utils.checkNotNull(outcome, "outcome == null");
            this.outcome = outcome;
            Utils.checkNotNull(serverAddress, "serverAddress == null");
            this.serverAddress = serverAddress;
            Utils.checkNotNull(serverHostname, "serverHostname == null");
            this.serverHostname = serverHostname;
            this.speed = speed;
            this.speedAtMeasuredInterval = speedAtMeasuredInterval;
            this.speedGbps = speedGbps;
            this.speedMbps = speedMbps;
            Utils.checkNotNull(speedWithUnit, "speedWithUnit == null");
            this.speedWithUnit = speedWithUnit;
            this.testDuration = testDuration;
            this.timeOfResults = timeOfResults;
            Utils.checkNotNull(usageBytes, "usageBytes == null");
            this.usageBytes = usageBytes;
            this.usageGbps = usageGbps;
            this.usageMbps = usageMbps;
            Utils.checkNotNull(usageWithUnit, "usageWithUnit == null");
            this.usageWithUnit = usageWithUnit;
            Utils.checkNotNull(wanType, "wanType == null");
            this.wanType = wanType;
            this.warmupBytes = warmupBytes;
            this.warmupTime = warmupTime;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Down) {
                Down that = (Down) o;
                // Compares all 21 fields. Doubles go through doubleToLongBits, so NaN matches NaN
                // while 0.0 and -0.0 do not, which keeps equals consistent with hashCode.
                return this.__typename.equals(that.__typename)
                        && this.bytesTransferred.equals(that.bytesTransferred)
                        && this.intervalNumber == that.intervalNumber
                        && this.numberOfThreads == that.numberOfThreads
                        && this.outcome.equals(that.outcome)
                        && this.serverAddress.equals(that.serverAddress)
                        && this.serverHostname.equals(that.serverHostname)
                        && this.speed == that.speed
                        && this.speedAtMeasuredInterval == that.speedAtMeasuredInterval
                        && Double.doubleToLongBits(this.speedGbps) == Double.doubleToLongBits(that.speedGbps)
                        && Double.doubleToLongBits(this.speedMbps) == Double.doubleToLongBits(that.speedMbps)
                        && this.speedWithUnit.equals(that.speedWithUnit)
                        && this.testDuration == that.testDuration
                        && this.timeOfResults == that.timeOfResults
                        && this.usageBytes.equals(that.usageBytes)
                        && Double.doubleToLongBits(this.usageGbps) == Double.doubleToLongBits(that.usageGbps)
                        && Double.doubleToLongBits(this.usageMbps) == Double.doubleToLongBits(that.usageMbps)
                        && this.usageWithUnit.equals(that.usageWithUnit)
                        && this.wanType.equals(that.wanType)
                        && this.warmupBytes == that.warmupBytes
                        && this.warmupTime == that.warmupTime;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same chain as the other classes over the 21 fields in FIELDS order. ints are
                // XORed in raw, and doubles go through Double.hashCode.
                int hash = this.__typename.hashCode() ^ 1000003;
                hash = hash * 1000003 ^ this.bytesTransferred.hashCode();
                hash = hash * 1000003 ^ this.intervalNumber;
                hash = hash * 1000003 ^ this.numberOfThreads;
                hash = hash * 1000003 ^ this.outcome.hashCode();
                hash = hash * 1000003 ^ this.serverAddress.hashCode();
                hash = hash * 1000003 ^ this.serverHostname.hashCode();
                hash = hash * 1000003 ^ this.speed;
                hash = hash * 1000003 ^ this.speedAtMeasuredInterval;
                hash = hash * 1000003 ^ Double.valueOf(this.speedGbps).hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.speedMbps).hashCode();
                hash = hash * 1000003 ^ this.speedWithUnit.hashCode();
                hash = hash * 1000003 ^ this.testDuration;
                hash = hash * 1000003 ^ this.timeOfResults;
                hash = hash * 1000003 ^ this.usageBytes.hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.usageGbps).hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.usageMbps).hashCode();
                hash = hash * 1000003 ^ this.usageWithUnit.hashCode();
                hash = hash * 1000003 ^ this.wanType.hashCode();
                hash = hash * 1000003 ^ this.warmupBytes;
                hash = hash * 1000003 ^ this.warmupTime;
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Cached on the first call. It lists every field in FIELDS order with its response
                // name as the label.
                this.$toString = new StringBuilder().append("Down{")
                        .append("__typename=").append(this.__typename)
                        .append(", bytesTransferred=").append(this.bytesTransferred)
                        .append(", intervalNumber=").append(this.intervalNumber)
                        .append(", numberOfThreads=").append(this.numberOfThreads)
                        .append(", outcome=").append(this.outcome)
                        .append(", serverAddress=").append(this.serverAddress)
                        .append(", serverHostname=").append(this.serverHostname)
                        .append(", speed=").append(this.speed)
                        .append(", speedAtMeasuredInterval=").append(this.speedAtMeasuredInterval)
                        .append(", speedGbps=").append(this.speedGbps)
                        .append(", speedMbps=").append(this.speedMbps)
                        .append(", speedWithUnit=").append(this.speedWithUnit)
                        .append(", testDuration=").append(this.testDuration)
                        .append(", timeOfResults=").append(this.timeOfResults)
                        .append(", usageBytes=").append(this.usageBytes)
                        .append(", usageGbps=").append(this.usageGbps)
                        .append(", usageMbps=").append(this.usageMbps)
                        .append(", usageWithUnit=").append(this.usageWithUnit)
                        .append(", wanType=").append(this.wanType)
                        .append(", warmupBytes=").append(this.warmupBytes)
                        .append(", warmupTime=").append(this.warmupTime)
                        .append("}").toString();
            }
            return this.$toString;
        }
    }

    /**
     * The other direction of a TCP measurement, with the same 21 fields, order and null rules as
     * Down. Keep it aligned with Down and with the up selection under TCPTestResult in
     * queryDocument.
     */
    public static class Up {
        /**
         * Same 21 entries in the same order as Down.FIELDS. The Mapper below depends on these
         * indices.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("bytesTransferred", "bytesTransferred", null, false, CustomType.LONG, Collections.emptyList()), ResponseField.forInt("intervalNumber", "intervalNumber", null, false, Collections.emptyList()), ResponseField.forInt("numberOfThreads", "numberOfThreads", null, false, Collections.emptyList()), ResponseField.forString("outcome", "outcome", null, false, Collections.emptyList()), ResponseField.forString("serverAddress", "serverAddress", null, false, Collections.emptyList()), ResponseField.forString("serverHostname", "serverHostname", null, false, Collections.emptyList()), ResponseField.forInt("speed", "speed", null, false, Collections.emptyList()), ResponseField.forInt("speedAtMeasuredInterval", "speedAtMeasuredInterval", null, false, Collections.emptyList()), ResponseField.forDouble("speedGbps", "speedGbps", null, false, Collections.emptyList()), ResponseField.forDouble("speedMbps", "speedMbps", null, false, Collections.emptyList()), ResponseField.forString("speedWithUnit", "speedWithUnit", null, false, Collections.emptyList()), ResponseField.forInt("testDuration", "testDuration", null, false, Collections.emptyList()), ResponseField.forInt("timeOfResults", "timeOfResults", null, false, Collections.emptyList()), ResponseField.forCustomType("usageBytes", "usageBytes", null, false, CustomType.LONG, Collections.emptyList()), ResponseField.forDouble("usageGbps", "usageGbps", null, false, Collections.emptyList()), ResponseField.forDouble("usageMbps", "usageMbps", null, false, Collections.emptyList()), ResponseField.forString("usageWithUnit", "usageWithUnit", null, false, Collections.emptyList()), ResponseField.forString("wanType", "wanType", null, false, Collections.emptyList()), ResponseField.forInt("warmupBytes", "warmupBytes", null, false, Collections.emptyList()), ResponseField.forInt("warmupTime", "warmupTime", null, false, Collections.emptyList())};
        @Nonnull
        public final Long bytesTransferred;
        public final int intervalNumber;
        public final int numberOfThreads;
        @Nonnull
        public final Outcome outcome;
        @Nonnull
        public final String serverAddress;
        @Nonnull
        public final String serverHostname;
        public final int speed;
        public final int speedAtMeasuredInterval;
        public final double speedGbps;
        public final double speedMbps;
        @Nonnull
        public final String speedWithUnit;
        public final int testDuration;
        public final int timeOfResults;
        @Nonnull
        public final String __typename;
        @Nonnull
        public final Long usageBytes;
        public final double usageGbps;
        public final double usageMbps;
        @Nonnull
        public final String usageWithUnit;
        @Nonnull
        public final String wanType;
        public final int warmupBytes;
        public final int warmupTime;
        public volatile String $toString;
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;

        /**
         * Has no nested objects to read, so it holds no sub-mappers.
         */
        public static final class Mapper implements ResponseFieldMapper<Up> {
            @Override
            public Up map(ResponseReader responseReader) {
                ResponseReader reader = responseReader;
                String typename = reader.readString(Up.FIELDS[0]);
                // The cast relies on the LONG adapter returning a Long. usageBytes at index 14 is
                // read the same way.
                Long bytesTransferred = (Long) reader.readCustomType((ResponseField.CustomTypeField) Up.FIELDS[1]);
                // Unboxes the Integer from readInt, so a null value throws NullPointerException.
                // The other primitive reads here do the same.
                int intervalNumber = reader.readInt(Up.FIELDS[2]);
                int numberOfThreads = reader.readInt(Up.FIELDS[3]);
                String outcomeName = reader.readString(Up.FIELDS[4]);
                // A null name gives null, which the constructor rejects. An unknown name makes
                // valueOf throw IllegalArgumentException.
                Outcome outcome = outcomeName != null ? Outcome.valueOf(outcomeName) : null;
                String serverAddress = reader.readString(Up.FIELDS[5]);
                String serverHostname = reader.readString(Up.FIELDS[6]);
                int speed = reader.readInt(Up.FIELDS[7]);
                int speedAtMeasuredInterval = reader.readInt(Up.FIELDS[8]);
                double speedGbps = reader.readDouble(Up.FIELDS[9]);
                double speedMbps = reader.readDouble(Up.FIELDS[10]);
                String speedWithUnit = reader.readString(Up.FIELDS[11]);
                int testDuration = reader.readInt(Up.FIELDS[12]);
                int timeOfResults = reader.readInt(Up.FIELDS[13]);
                Long usageBytes = (Long) reader.readCustomType((ResponseField.CustomTypeField) Up.FIELDS[14]);
                double usageGbps = reader.readDouble(Up.FIELDS[15]);
                double usageMbps = reader.readDouble(Up.FIELDS[16]);
                String usageWithUnit = reader.readString(Up.FIELDS[17]);
                String wanType = reader.readString(Up.FIELDS[18]);
                int warmupBytes = reader.readInt(Up.FIELDS[19]);
                int warmupTime = reader.readInt(Up.FIELDS[20]);
                // Passes the values in FIELDS and constructor order.
                return new Up(typename, bytesTransferred, intervalNumber, numberOfThreads, outcome, serverAddress, serverHostname, speed, speedAtMeasuredInterval, speedGbps, speedMbps, speedWithUnit, testDuration, timeOfResults, usageBytes, usageGbps, usageMbps, usageWithUnit, wanType, warmupBytes, warmupTime);
            }
        }

        /**
         * Null-checks each reference argument just before assigning it. Primitives are stored as
         * given.
         */
        public Up(@Nonnull String __typename, @Nonnull Long bytesTransferred, int intervalNumber, int numberOfThreads, @Nonnull Outcome outcome, @Nonnull String serverAddress, @Nonnull String serverHostname, int speed, int speedAtMeasuredInterval, double speedGbps, double speedMbps, @Nonnull String speedWithUnit, int testDuration, int timeOfResults, @Nonnull Long usageBytes, double usageGbps, double usageMbps, @Nonnull String usageWithUnit, @Nonnull String wanType, int warmupBytes, int warmupTime) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            Utils.checkNotNull(bytesTransferred, "bytesTransferred == null");
            this.bytesTransferred = bytesTransferred;
            this.intervalNumber = intervalNumber;
            this.numberOfThreads = numberOfThreads;
            Utils.checkNotNull(outcome, "outcome == null");
            this.outcome = outcome;
            Utils.checkNotNull(serverAddress, "serverAddress == null");
            this.serverAddress = serverAddress;
            Utils.checkNotNull(serverHostname, "serverHostname == null");
            this.serverHostname = serverHostname;
            this.speed = speed;
            this.speedAtMeasuredInterval = speedAtMeasuredInterval;
            this.speedGbps = speedGbps;
            this.speedMbps = speedMbps;
            Utils.checkNotNull(speedWithUnit, "speedWithUnit == null");
            this.speedWithUnit = speedWithUnit;
            this.testDuration = testDuration;
            this.timeOfResults = timeOfResults;
            Utils.checkNotNull(usageBytes, "usageBytes == null");
            this.usageBytes = usageBytes;
            this.usageGbps = usageGbps;
            this.usageMbps = usageMbps;
            Utils.checkNotNull(usageWithUnit, "usageWithUnit == null");
            this.usageWithUnit = usageWithUnit;
            Utils.checkNotNull(wanType, "wanType == null");
            this.wanType = wanType;
            this.warmupBytes = warmupBytes;
            this.warmupTime = warmupTime;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Up) {
                Up that = (Up) o;
                // Compares all 21 fields, with doubles matched bit for bit through
                // doubleToLongBits.
                return this.__typename.equals(that.__typename)
                        && this.bytesTransferred.equals(that.bytesTransferred)
                        && this.intervalNumber == that.intervalNumber
                        && this.numberOfThreads == that.numberOfThreads
                        && this.outcome.equals(that.outcome)
                        && this.serverAddress.equals(that.serverAddress)
                        && this.serverHostname.equals(that.serverHostname)
                        && this.speed == that.speed
                        && this.speedAtMeasuredInterval == that.speedAtMeasuredInterval
                        && Double.doubleToLongBits(this.speedGbps) == Double.doubleToLongBits(that.speedGbps)
                        && Double.doubleToLongBits(this.speedMbps) == Double.doubleToLongBits(that.speedMbps)
                        && this.speedWithUnit.equals(that.speedWithUnit)
                        && this.testDuration == that.testDuration
                        && this.timeOfResults == that.timeOfResults
                        && this.usageBytes.equals(that.usageBytes)
                        && Double.doubleToLongBits(this.usageGbps) == Double.doubleToLongBits(that.usageGbps)
                        && Double.doubleToLongBits(this.usageMbps) == Double.doubleToLongBits(that.usageMbps)
                        && this.usageWithUnit.equals(that.usageWithUnit)
                        && this.wanType.equals(that.wanType)
                        && this.warmupBytes == that.warmupBytes
                        && this.warmupTime == that.warmupTime;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Hashes the 21 fields in FIELDS order with the multiply-by-1000003-then-XOR step,
                // and caches the result after the first call.
                int hash = this.__typename.hashCode() ^ 1000003;
                hash = hash * 1000003 ^ this.bytesTransferred.hashCode();
                hash = hash * 1000003 ^ this.intervalNumber;
                hash = hash * 1000003 ^ this.numberOfThreads;
                hash = hash * 1000003 ^ this.outcome.hashCode();
                hash = hash * 1000003 ^ this.serverAddress.hashCode();
                hash = hash * 1000003 ^ this.serverHostname.hashCode();
                hash = hash * 1000003 ^ this.speed;
                hash = hash * 1000003 ^ this.speedAtMeasuredInterval;
                hash = hash * 1000003 ^ Double.valueOf(this.speedGbps).hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.speedMbps).hashCode();
                hash = hash * 1000003 ^ this.speedWithUnit.hashCode();
                hash = hash * 1000003 ^ this.testDuration;
                hash = hash * 1000003 ^ this.timeOfResults;
                hash = hash * 1000003 ^ this.usageBytes.hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.usageGbps).hashCode();
                hash = hash * 1000003 ^ Double.valueOf(this.usageMbps).hashCode();
                hash = hash * 1000003 ^ this.usageWithUnit.hashCode();
                hash = hash * 1000003 ^ this.wanType.hashCode();
                hash = hash * 1000003 ^ this.warmupBytes;
                hash = hash * 1000003 ^ this.warmupTime;
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Cached on the first call, in the same format as Down.toString apart from the Up{
                // prefix.
                this.$toString = new StringBuilder().append("Up{")
                        .append("__typename=").append(this.__typename)
                        .append(", bytesTransferred=").append(this.bytesTransferred)
                        .append(", intervalNumber=").append(this.intervalNumber)
                        .append(", numberOfThreads=").append(this.numberOfThreads)
                        .append(", outcome=").append(this.outcome)
                        .append(", serverAddress=").append(this.serverAddress)
                        .append(", serverHostname=").append(this.serverHostname)
                        .append(", speed=").append(this.speed)
                        .append(", speedAtMeasuredInterval=").append(this.speedAtMeasuredInterval)
                        .append(", speedGbps=").append(this.speedGbps)
                        .append(", speedMbps=").append(this.speedMbps)
                        .append(", speedWithUnit=").append(this.speedWithUnit)
                        .append(", testDuration=").append(this.testDuration)
                        .append(", timeOfResults=").append(this.timeOfResults)
                        .append(", usageBytes=").append(this.usageBytes)
                        .append(", usageGbps=").append(this.usageGbps)
                        .append(", usageMbps=").append(this.usageMbps)
                        .append(", usageWithUnit=").append(this.usageWithUnit)
                        .append(", wanType=").append(this.wanType)
                        .append(", warmupBytes=").append(this.warmupBytes)
                        .append(", warmupTime=").append(this.warmupTime)
                        .append("}").toString();
            }
            return this.$toString;
        }
    }

    /**
     * Error object attached to a TriggerSpeedTest, with a required __typename, an int code, and
     * required message and type strings.
     */
    public static class HubError {
        /**
         * All four entries pass false for optional. type here is a plain string, unlike the
         * enum-valued type on TriggerSpeedTest.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("code", "code", null, false, Collections.emptyList()), ResponseField.forString("message", "message", null, false, Collections.emptyList()), ResponseField.forString("type", "type", null, false, Collections.emptyList())};
        /**
         * Primitive, so the mapper unboxes the Integer it reads, and equals and hashCode use the
         * raw value.
         */
        public final int code;
        public volatile String $toString;
        public volatile int $hashCode;
        public volatile boolean $hashCodeMemoized;
        @Nonnull
        public final String message;
        @Nonnull
        public final String type;
        @Nonnull
        public final String __typename;

        /**
         * Has no nested objects to read, so it keeps no sub-mappers.
         */
        public static final class Mapper implements ResponseFieldMapper<HubError> {
            @Override
            public HubError map(ResponseReader responseReader) {
                ResponseReader reader = responseReader;
                // Reads the four fields in FIELDS order as constructor arguments. intValue() on a
                // null code throws NullPointerException before the constructor runs.
                return new HubError(reader.readString(HubError.FIELDS[0]), reader.readInt(HubError.FIELDS[1]).intValue(), reader.readString(HubError.FIELDS[2]), reader.readString(HubError.FIELDS[3]));
            }
        }

        /**
         * Rejects a null __typename, message or type just before storing it.
         */
        public HubError(@Nonnull String __typename, int code, @Nonnull String message, @Nonnull String type) {
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            this.code = code;
            Utils.checkNotNull(message, "message == null");
            this.message = message;
            Utils.checkNotNull(type, "type == null");
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof HubError) {
                HubError that = (HubError) o;
                // All four fields must match, with code compared as an int.
                return this.__typename.equals(that.__typename) && this.code == that.code && this.message.equals(that.message) && this.type.equals(that.type);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Mixes __typename, code, message and type in that order. code is XORed in
                // directly, so code 404, for example, adds exactly 404 to the XOR at that step.
                this.$hashCode = ((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.code) * 1000003) ^ this.message.hashCode()) * 1000003) ^ this.type.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Cached on the first call, and printed in the form HubError{__typename=…, code=…,
                // message=…, type=…}.
                this.$toString = new StringBuilder().append("HubError{")
                        .append("__typename=").append(this.__typename)
                        .append(", code=").append(this.code)
                        .append(", message=").append(this.message)
                        .append(", type=").append(this.type)
                        .append("}").toString();
            }
            return this.$toString;
        }
    }

    /**
     * The input is required because queryDocument declares $input as CreateSpeedTestInput!.
     */
    public TriggerSpeedTestMutation(@Nonnull CreateSpeedTestInput input) {
        // Rejects a null input here, before Variables is built, because the Variables constructor
        // does not check it.
        Utils.checkNotNull(input, "input == null");
        // The only state of the mutation. variables() returns this object unchanged.
        this.variables = new Variables(input);
    }

    /**
     * Returns the shared OPERATION_NAME instance instead of creating a new one on each call.
     */
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Returns the fixed query text sent for this mutation. Its selection order matches the FIELDS
     * arrays: nested selections appear in the order of the TCP, UDP and hub error FIELDS, and
     * top-level fields follow TriggerSpeedTest.FIELDS. Adding or removing a field here means
     * changing the matching class's FIELDS, Mapper, constructor, equals, hashCode and toString
     * together.
     */
    @Override
    public String queryDocument() {
        return "mutation TriggerSpeedTest($input: CreateSpeedTestInput!) {\n  triggerSpeedTest(input: $input) {\n    __typename\n    TCPTestResult {\n      __typename\n      down {\n        __typename\n        bytesTransferred\n        intervalNumber\n        numberOfThreads\n        outcome\n        serverAddress\n        serverHostname\n        speed\n        speedAtMeasuredInterval\n        speedGbps\n        speedMbps\n        speedWithUnit\n        testDuration\n        timeOfResults\n        usageBytes\n        usageGbps\n        usageMbps\n        usageWithUnit\n        wanType\n        warmupBytes\n        warmupTime\n      }\n      resultVersion\n      up {\n        __typename\n        bytesTransferred\n        intervalNumber\n        numberOfThreads\n        outcome\n        serverAddress\n        serverHostname\n        speed\n        speedAtMeasuredInterval\n        speedGbps\n        speedMbps\n        speedWithUnit\n        testDuration\n        timeOfResults\n        usageBytes\n        usageGbps\n        usageMbps\n        usageWithUnit\n        wanType\n        warmupBytes\n        warmupTime\n      }\n    }\n    UDPTestResult {\n      __typename\n      down {\n        __typename\n        errorCode\n        errorDetails\n        outcome\n        packetSize\n        serverAddress\n        serverHostname\n        speed\n        speedGbps\n        speedMbps\n        speedWithUnit\n        timeOfResults\n        transmissionBytes\n        transmissionDuration\n        transmissionRate\n        usageBytes\n        usageGbps\n        usageMbps\n        usageWithUnit\n        wanType\n      }\n      resultVersion\n      up {\n        __typename\n        errorCode\n        errorDetails\n        outcome\n        packetSize\n        serverAddress\n        serverHostname\n        speed\n        speedGbps\n        speedMbps\n        speedWithUnit\n        timeOfResults\n        transmissionBytes\n        transmissionDuration\n        transmissionRate\n        usageBytes\n        usageGbps\n        usageMbps\n        usageWithUnit\n        wanType\n      }\n    }\n    _deleted\n    _lastChangedAt\n    _version\n    completedAt\n    createdAt\n    deviceId\n    error\n    executionDuration\n    hubError {\n      __typename\n      code\n      message\n      type\n    }\n    id\n    line\n    platform\n    result\n    status\n    trigger\n    type\n    updatedAt\n  }\n}";
    }

    /**
     * Returns a constant identifier string for this operation; it is not computed at runtime from
     * queryDocument.
     */
    @Override
    public String operationId() {
        return "ba4d9f139a78e25d7516258c6436602df87e49d3e172d4bdb2dc2e4a7c890db7";
    }

    /**
     * Data is both the parsed type and the wrapped type in the Mutation type arguments, so the
     * parsed value is passed back as is.
     */
    @Override
    public Data wrapData(Data data) {
        return (Data) data;
    }

    /**
     * Creates a new Data.Mapper on each call, which in turn builds the nested mapper tree:
     * TriggerSpeedTest.Mapper, then the TCP, UDP and HubError mappers, then their down and up
     * mappers.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    /**
     * Returns the Variables built in the constructor, not a copy. Its value map can only be read
     * through valueMap().
     */
    @Override
    public Variables variables() {
        return this.variables;
    }
}
