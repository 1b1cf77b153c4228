/*
 * Defines a GraphQL subscription for the Apollo client that takes one string variable, line, and
 * turns each event the server pushes into a tree of immutable value objects. The outer class
 * supplies the query text, a fixed operation id, a name and a Variables holder, and hands the
 * client a Data.Mapper. That mapper reads the onSpeedTestChanges object, whose own mapper
 * delegates to mappers for TCPTestResult (Down, Up), UDPTestResult (Down1, Up1) and HubError. Each
 * mapper reads fields by index from its class's static $responseFields array, so array order,
 * mapper reads and constructor arguments must stay in step. The response classes share one
 * pattern: null checks on required fields, field-by-field equals, and toString and hashCode cached
 * after first use.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Subscription;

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
 * Data is used both as the parsed payload type and as the wrapped type the client hands back, so
 * wrapData has nothing to convert; Variables carries the single line argument.
 */
public final class OnSpeedTestChangesSubscription implements Subscription<OnSpeedTestChangesSubscription.Data, OnSpeedTestChangesSubscription.Data, OnSpeedTestChangesSubscription.Variables> {
  /**
   * A single shared instance whose name matches the operation name written in queryDocument;
   * name() returns this same object every time.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OnSpeedTestChanges";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same holder.
   */
  public final Variables variables;

  /**
   * The null check happens here rather than in Variables, so a null line fails at construction
   * with the message "line == null" before any request is built.
   */
  public OnSpeedTestChangesSubscription(@Nonnull String line) {
    Utils.checkNotNull(line, "line == null");
    variables = new Variables(line);
  }

  /**
   * Returns a fixed identifier string that does not depend on the variables; every instance of
   * this subscription reports the same value.
   */
  @Override
  public String operationId() {
    return "00a05a30b77677f989a4eff1374d916d71c6720522903242976fcaef3592d511";
  }

  /**
   * The selection set here must cover every field that the $responseFields arrays below read, with
   * the same names and nesting. A field read by a mapper but not selected would come back absent,
   * which fails the null checks for required fields. Adding a field therefore means editing this
   * text, the matching $responseFields array, the mapper and the constructor together.
   */
  @Override
  public String queryDocument() {
    return "subscription OnSpeedTestChanges($line: String!) {\n" +
      "  onSpeedTestChanges(line: $line) {\n" +
      "    __typename\n" +
      "    TCPTestResult {\n" +
      "      __typename\n" +
      "      down {\n" +
      "        __typename\n" +
      "        bytesTransferred\n" +
      "        intervalNumber\n" +
      "        numberOfThreads\n" +
      "        outcome\n" +
      "        serverAddress\n" +
      "        serverHostname\n" +
      "        speed\n" +
      "        speedAtMeasuredInterval\n" +
      "        speedGbps\n" +
      "        speedMbps\n" +
      "        speedWithUnit\n" +
      "        testDuration\n" +
      "        timeOfResults\n" +
      "        usageBytes\n" +
      "        usageGbps\n" +
      "        usageMbps\n" +
      "        usageWithUnit\n" +
      "        wanType\n" +
      "        warmupBytes\n" +
      "        warmupTime\n" +
      "      }\n" +
      "      resultVersion\n" +
      "      up {\n" +
      "        __typename\n" +
      "        bytesTransferred\n" +
      "        intervalNumber\n" +
      "        numberOfThreads\n" +
      "        outcome\n" +
      "        serverAddress\n" +
      "        serverHostname\n" +
      "        speed\n" +
      "        speedAtMeasuredInterval\n" +
      "        speedGbps\n" +
      "        speedMbps\n" +
      "        speedWithUnit\n" +
      "        testDuration\n" +
      "        timeOfResults\n" +
      "        usageBytes\n" +
      "        usageGbps\n" +
      "        usageMbps\n" +
      "        usageWithUnit\n" +
      "        wanType\n" +
      "        warmupBytes\n" +
      "        warmupTime\n" +
      "      }\n" +
      "    }\n" +
      "    UDPTestResult {\n" +
      "      __typename\n" +
      "      down {\n" +
      "        __typename\n" +
      "        errorCode\n" +
      "        errorDetails\n" +
      "        outcome\n" +
      "        packetSize\n" +
      "        serverAddress\n" +
      "        serverHostname\n" +
      "        speed\n" +
      "        speedGbps\n" +
      "        speedMbps\n" +
      "        speedWithUnit\n" +
      "        timeOfResults\n" +
      "        transmissionBytes\n" +
      "        transmissionDuration\n" +
      "        transmissionRate\n" +
      "        usageBytes\n" +
      "        usageGbps\n" +
      "        usageMbps\n" +
      "        usageWithUnit\n" +
      "        wanType\n" +
      "      }\n" +
      "      resultVersion\n" +
      "      up {\n" +
      "        __typename\n" +
      "        errorCode\n" +
      "        errorDetails\n" +
      "        outcome\n" +
      "        packetSize\n" +
      "        serverAddress\n" +
      "        serverHostname\n" +
      "        speed\n" +
      "        speedGbps\n" +
      "        speedMbps\n" +
      "        speedWithUnit\n" +
      "        timeOfResults\n" +
      "        transmissionBytes\n" +
      "        transmissionDuration\n" +
      "        transmissionRate\n" +
      "        usageBytes\n" +
      "        usageGbps\n" +
      "        usageMbps\n" +
      "        usageWithUnit\n" +
      "        wanType\n" +
      "      }\n" +
      "    }\n" +
      "    _deleted\n" +
      "    _lastChangedAt\n" +
      "    _version\n" +
      "    completedAt\n" +
      "    createdAt\n" +
      "    deviceId\n" +
      "    error\n" +
      "    executionDuration\n" +
      "    hubError {\n" +
      "      __typename\n" +
      "      code\n" +
      "      message\n" +
      "      type\n" +
      "    }\n" +
      "    id\n" +
      "    line\n" +
      "    platform\n" +
      "    result\n" +
      "    status\n" +
      "    trigger\n" +
      "    type\n" +
      "    updatedAt\n" +
      "  }\n" +
      "}";
  }

  /**
   * Hands out the same Variables built in the constructor; the client uses its valueMap and
   * marshaller to send the $line value.
   */
  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper is made on each call, and each one builds its own chain of nested field
   * mappers.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * The declared data and wrapped types are both Data, so the incoming object is returned
   * unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return (Data) data;
  }

  /**
   * Returns the shared OPERATION_NAME constant rather than a new object.
   */
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    public @Nonnull String line;
  }

  /**
   * Holds the one subscription argument in two forms: the public line field and a name-to-value
   * map, both filled from the same constructor argument.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Required by the schema ($line: String!); the outer constructor is what enforces non-null.
     */
    public final @Nonnull String line;

    /**
     * A LinkedHashMap keeps entries in insertion order, so the map lists variables in the order
     * the constructor puts them; transient keeps it out of Java serialization of this holder.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * No null check of its own; a null passed directly here would be stored in both the field and
     * the map.
     */
    public Variables(@Nonnull String line) {
      this.line = line;
      this.valueMap.put("line", line);
    }

    /**
     * Callers get a read-only view, so they cannot add or remove variables; the view still
     * reflects the backing map.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Each call returns a new marshaller that reads the line field when marshal runs.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key "line" must match the $line variable name in queryDocument, or the server
          // would not bind the value to the argument.
          writer.writeString("line", line);
        }
      };
    }
  }

  /**
   * Top-level payload of one subscription event; it holds only the onSpeedTestChanges object,
   * which may be absent.
   */
  public static class Data implements Operation.Data {
    /**
     * Only one entry, so both the marshaller and the mapper address it as index 0.
     */
    public static final ResponseField[] $responseFields;

    static {
      // The "line" argument is bound to the subscription's $line variable
      Map<String, Object> arguments = new HashMap<>(1);
      // A map with kind "Variable" and variableName "line" marks the argument as a reference to
      // the operation variable rather than a literal value, so the actual string comes from
      // Variables when the field is resolved.
      Map<String, Object> lineVariable = new HashMap<>(2);
      lineVariable.put("kind", "Variable");
      lineVariable.put("variableName", "line");
      arguments.put("line", Collections.unmodifiableMap(lineVariable));
      // The fourth argument, true, marks onSpeedTestChanges as optional, which is why the field
      // below is @Nullable and the marshaller and equals both allow null.
      $responseFields = new ResponseField[] {
        ResponseField.forObject("onSpeedTestChanges", "onSpeedTestChanges", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
      };
    }

    /**
     * Null when the event carries no onSpeedTestChanges object.
     */
    public final @Nullable OnSpeedTestChanges onSpeedTestChanges;

    /**
     * Cache for toString; null means not yet computed. Since every field is final, the cached text
     * never goes stale.
     */
    public volatile String $toString;

    /**
     * Cached hash; meaningful only once $hashCodeMemoized is true.
     */
    public volatile int $hashCode;

    /**
     * Written after $hashCode in hashCode; with both volatile, a thread that reads true also sees
     * the stored hash.
     */
    public volatile boolean $hashCodeMemoized;

    /**
     * No null check here, since the payload object is optional.
     */
    public Data(@Nullable OnSpeedTestChanges onSpeedTestChanges) {
      this.onSpeedTestChanges = onSpeedTestChanges;
    }

    /**
     * Each call returns a new marshaller that writes field 0 from the current onSpeedTestChanges
     * value.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When the object is null, null is written for the field instead of a nested object,
          // matching the optional flag set on $responseFields[0].
          writer.writeObject($responseFields[0], onSpeedTestChanges != null ? new OnSpeedTestChangesSubscriptionOnSpeedTestChangesClosure(onSpeedTestChanges) : null);
        }
      };
    }

    /**
     * Two threads may both find the cache empty and build the string; they produce the same text,
     * so the second write changes nothing.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("Data{onSpeedTestChanges=").append(onSpeedTestChanges).append("}").toString();
      }
      return $toString;
    }

    /**
     * Two Data objects are equal when both hold null or their onSpeedTestChanges objects are
     * equal; any non-Data argument, including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.onSpeedTestChanges == null) ? (that.onSpeedTestChanges == null) : this.onSpeedTestChanges.equals(that.onSpeedTestChanges);
      }
      return false;
    }

    /**
     * Starts from 1, multiplies by 1000003 and XORs in the field hash; with onSpeedTestChanges
     * null the result is 1 * 1000003 ^ 0 = 1000003. The value is cached, which is sound because
     * the field is final.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (onSpeedTestChanges == null) ? 0 : onSpeedTestChanges.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Built once per Data.Mapper and holds the mapper used for the nested object; the instance is
     * passed to the object reader in map.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      public final OnSpeedTestChanges.Mapper onSpeedTestChangesFieldMapper = new OnSpeedTestChanges.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads field 0 as a nested object through the object reader built with this mapper, casts
        // the result to OnSpeedTestChanges and wraps it, possibly null, in a new Data.
        final OnSpeedTestChanges onSpeedTestChanges = (OnSpeedTestChanges) reader.readObject($responseFields[0], new OnSpeedTestChangesSubscriptionDataMapperClosure(this));
        return new Data(onSpeedTestChanges);
      }
    }
  }

  /**
   * The subscription's record: optional TCP and UDP result objects, bookkeeping fields, an
   * optional hub error, and three values that its mapper turns from strings into enums.
   */
  public static class OnSpeedTestChanges {
    /**
     * The index of each entry is what the mapper uses, for example 12 is id and 19 is updatedAt;
     * inserting or reordering entries shifts every later index the mapper reads. Only __typename
     * and id are declared non-optional, matching the two checkNotNull calls in the constructor.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("TCPTestResult", "TCPTestResult", null, true, Collections.emptyList()),
      ResponseField.forObject("UDPTestResult", "UDPTestResult", null, true, Collections.emptyList()),
      ResponseField.forBoolean("_deleted", "_deleted", null, true, Collections.emptyList()),
      ResponseField.forCustomType("_lastChangedAt", "_lastChangedAt", null, true, CustomType.AWSTIMESTAMP, Collections.emptyList()),
      ResponseField.forInt("_version", "_version", null, true, Collections.emptyList()),
      ResponseField.forString("completedAt", "completedAt", null, true, Collections.emptyList()),
      ResponseField.forString("createdAt", "createdAt", null, true, Collections.emptyList()),
      ResponseField.forString("deviceId", "deviceId", null, true, Collections.emptyList()),
      ResponseField.forCustomType("error", "error", null, true, CustomType.AWSJSON, Collections.emptyList()),
      ResponseField.forInt("executionDuration", "executionDuration", null, true, Collections.emptyList()),
      ResponseField.forObject("hubError", "hubError", null, true, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("line", "line", null, true, Collections.emptyList()),
      ResponseField.forString("platform", "platform", null, true, Collections.emptyList()),
      ResponseField.forCustomType("result", "result", null, true, CustomType.AWSJSON, Collections.emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.emptyList()),
      ResponseField.forString("trigger", "trigger", null, true, Collections.emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.emptyList()),
      ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.emptyList())
    };

    /**
     * Required; the constructor rejects null.
     */
    public final @Nonnull String __typename;

    /**
     * Null when the event has no TCP result object.
     */
    public final @Nullable TCPTestResult TCPTestResult;

    /**
     * Null when the event has no UDP result object.
     */
    public final @Nullable UDPTestResult UDPTestResult;

    public final @Nullable Boolean _deleted;

    /**
     * Read through the AWSTIMESTAMP custom type and assigned as a Long.
     */
    public final @Nullable Long _lastChangedAt;

    public final @Nullable Integer _version;

    public final @Nullable String completedAt;

    public final @Nullable String createdAt;

    public final @Nullable String deviceId;

    /**
     * Declared as the AWSJSON custom type but kept as a String, not parsed further here.
     */
    public final @Nullable String error;

    public final @Nullable Integer executionDuration;

    public final @Nullable HubError hubError;

    /**
     * Read through the ID custom type and cast to String; required, so a missing id fails in the
     * constructor.
     */
    public final @Nonnull String id;

    public final @Nullable String line;

    public final @Nullable String platform;

    /**
     * Like error, an AWSJSON value kept as a String.
     */
    public final @Nullable String result;

    /**
     * Converted from the response string in the mapper; null when the string is absent.
     */
    public final @Nullable Status status;

    public final @Nullable Trigger trigger;

    /**
     * Enum type HubTestType, unlike HubError.type, which stays a String.
     */
    public final @Nullable HubTestType type;

    public final @Nullable String updatedAt;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and id are checked; every other argument may be null and is stored as given.
     */
    public OnSpeedTestChanges(@Nonnull String __typename, @Nullable TCPTestResult TCPTestResult,
        @Nullable UDPTestResult UDPTestResult, @Nullable Boolean _deleted,
        @Nullable Long _lastChangedAt, @Nullable Integer _version,
        @Nullable String completedAt, @Nullable String createdAt, @Nullable String deviceId,
        @Nullable String error, @Nullable Integer executionDuration,
        @Nullable HubError hubError, @Nonnull String id, @Nullable String line,
        @Nullable String platform, @Nullable String result, @Nullable Status status,
        @Nullable Trigger trigger,
        @Nullable HubTestType type,
        @Nullable String updatedAt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.TCPTestResult = TCPTestResult;
      this.UDPTestResult = UDPTestResult;
      this._deleted = _deleted;
      this._lastChangedAt = _lastChangedAt;
      this._version = _version;
      this.completedAt = completedAt;
      this.createdAt = createdAt;
      this.deviceId = deviceId;
      this.error = error;
      this.executionDuration = executionDuration;
      this.hubError = hubError;
      this.id = Utils.checkNotNull(id, "id == null");
      this.line = line;
      this.platform = platform;
      this.result = result;
      this.status = status;
      this.trigger = trigger;
      this.type = type;
      this.updatedAt = updatedAt;
    }

    /**
     * Builds the text once, listing fields in declaration order and printing absent ones as
     * "null"; nested objects contribute their own cached toString.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("OnSpeedTestChanges{__typename=").append(__typename)
          .append(", TCPTestResult=").append(TCPTestResult)
          .append(", UDPTestResult=").append(UDPTestResult)
          .append(", _deleted=").append(_deleted)
          .append(", _lastChangedAt=").append(_lastChangedAt)
          .append(", _version=").append(_version)
          .append(", completedAt=").append(completedAt)
          .append(", createdAt=").append(createdAt)
          .append(", deviceId=").append(deviceId)
          .append(", error=").append(error)
          .append(", executionDuration=").append(executionDuration)
          .append(", hubError=").append(hubError)
          .append(", id=").append(id)
          .append(", line=").append(line)
          .append(", platform=").append(platform)
          .append(", result=").append(result)
          .append(", status=").append(status)
          .append(", trigger=").append(trigger)
          .append(", type=").append(type)
          .append(", updatedAt=").append(updatedAt).append("}").toString();
      }
      return $toString;
    }

    /**
     * Compares all twenty fields; the two required ones are compared directly, the rest use a
     * null-safe form where two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnSpeedTestChanges) {
        OnSpeedTestChanges that = (OnSpeedTestChanges) o;
        return this.__typename.equals(that.__typename)
         && ((this.TCPTestResult == null) ? (that.TCPTestResult == null) : this.TCPTestResult.equals(that.TCPTestResult))
         && ((this.UDPTestResult == null) ? (that.UDPTestResult == null) : this.UDPTestResult.equals(that.UDPTestResult))
         && ((this._deleted == null) ? (that._deleted == null) : this._deleted.equals(that._deleted))
         && ((this._lastChangedAt == null) ? (that._lastChangedAt == null) : this._lastChangedAt.equals(that._lastChangedAt))
         && ((this._version == null) ? (that._version == null) : this._version.equals(that._version))
         && ((this.completedAt == null) ? (that.completedAt == null) : this.completedAt.equals(that.completedAt))
         && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
         && ((this.deviceId == null) ? (that.deviceId == null) : this.deviceId.equals(that.deviceId))
         && ((this.error == null) ? (that.error == null) : this.error.equals(that.error))
         && ((this.executionDuration == null) ? (that.executionDuration == null) : this.executionDuration.equals(that.executionDuration))
         && ((this.hubError == null) ? (that.hubError == null) : this.hubError.equals(that.hubError))
         && this.id.equals(that.id)
         && ((this.line == null) ? (that.line == null) : this.line.equals(that.line))
         && ((this.platform == null) ? (that.platform == null) : this.platform.equals(that.platform))
         && ((this.result == null) ? (that.result == null) : this.result.equals(that.result))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.trigger == null) ? (that.trigger == null) : this.trigger.equals(that.trigger))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt));
      }
      return false;
    }

    /**
     * Folds the fields in declaration order, multiplying by 1000003 before each XOR, with null
     * contributing 0; int multiplication wraps on overflow. It uses the same fields as equals, so
     * equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (TCPTestResult == null) ? 0 : TCPTestResult.hashCode();
        h *= 1000003;
        h ^= (UDPTestResult == null) ? 0 : UDPTestResult.hashCode();
        h *= 1000003;
        h ^= (_deleted == null) ? 0 : _deleted.hashCode();
        h *= 1000003;
        h ^= (_lastChangedAt == null) ? 0 : _lastChangedAt.hashCode();
        h *= 1000003;
        h ^= (_version == null) ? 0 : _version.hashCode();
        h *= 1000003;
        h ^= (completedAt == null) ? 0 : completedAt.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= (deviceId == null) ? 0 : deviceId.hashCode();
        h *= 1000003;
        h ^= (error == null) ? 0 : error.hashCode();
        h *= 1000003;
        h ^= (executionDuration == null) ? 0 : executionDuration.hashCode();
        h *= 1000003;
        h ^= (hubError == null) ? 0 : hubError.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (line == null) ? 0 : line.hashCode();
        h *= 1000003;
        h ^= (platform == null) ? 0 : platform.hashCode();
        h *= 1000003;
        h ^= (result == null) ? 0 : result.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (trigger == null) ? 0 : trigger.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The three nested mappers are built once per instance and reused for every event read through
     * it.
     */
    public static final class Mapper implements ResponseFieldMapper<OnSpeedTestChanges> {
      public final TCPTestResult.Mapper TCPTestResultFieldMapper = new TCPTestResult.Mapper();

      public final UDPTestResult.Mapper UDPTestResultFieldMapper = new UDPTestResult.Mapper();

      public final HubError.Mapper hubErrorFieldMapper = new HubError.Mapper();

      /**
       * Reads fields in the same order as $responseFields and passes them to the constructor in
       * the constructor's parameter order; changing any of the three means changing the others.
       */
      @Override
      public OnSpeedTestChanges map(ResponseReader reader) {
        final ResponseReader responseReader = reader;
        // Index 0 is __typename; a missing value reaches the constructor as null and is rejected
        // there.
        final String __typename = responseReader.readString($responseFields[0]);
        // readObject calls the anonymous reader only when the field holds an object; the reader
        // delegates to the shared TCPTestResult mapper.
        final TCPTestResult TCPTestResult = responseReader.readObject($responseFields[1], new ResponseReader.ObjectReader<TCPTestResult>() {
          @Override
          public TCPTestResult read(ResponseReader reader) {
            return TCPTestResultFieldMapper.map(reader);
          }
        });
        // Same pattern as the TCP result, with the UDP result mapper.
        final UDPTestResult UDPTestResult = responseReader.readObject($responseFields[2], new ResponseReader.ObjectReader<UDPTestResult>() {
          @Override
          public UDPTestResult read(ResponseReader reader) {
            return UDPTestResultFieldMapper.map(reader);
          }
        });
        final Boolean _deleted = responseReader.readBoolean($responseFields[3]);
        // Index 4 is created with forCustomType, so the cast to CustomTypeField holds; the value
        // is assigned as a Long.
        final Long _lastChangedAt = responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final Integer _version = responseReader.readInt($responseFields[5]);
        final String completedAt = responseReader.readString($responseFields[6]);
        final String createdAt = responseReader.readString($responseFields[7]);
        final String deviceId = responseReader.readString($responseFields[8]);
        final String error = responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        final Integer executionDuration = responseReader.readInt($responseFields[10]);
        // Delegates to the HubError mapper when a hubError object is present.
        final HubError hubError = responseReader.readObject($responseFields[11], new ResponseReader.ObjectReader<HubError>() {
          @Override
          public HubError read(ResponseReader reader) {
            return hubErrorFieldMapper.map(reader);
          }
        });
        // The ID custom type value is cast to String before it reaches the constructor, which
        // requires it non-null.
        final String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
        final String line = responseReader.readString($responseFields[13]);
        final String platform = responseReader.readString($responseFields[14]);
        final String result = (String) responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[15]);
        // Status, trigger and type arrive as plain strings and are turned into enums only when the
        // object is built.
        final String status = responseReader.readString($responseFields[16]);
        final String trigger = responseReader.readString($responseFields[17]);
        final String type = responseReader.readString($responseFields[18]);
        final String updatedAt = responseReader.readString($responseFields[19]);
        // Each enum is converted with valueOf only when its string is present, otherwise null is
        // passed. valueOf needs an exact, case-sensitive constant name, so a string matching no
        // constant throws IllegalArgumentException and the whole event fails to map.
        return new OnSpeedTestChanges(__typename, TCPTestResult, UDPTestResult, _deleted, _lastChangedAt, _version, completedAt, createdAt, deviceId, error, executionDuration, hubError, id, line, platform, result, status != null ? Status.valueOf(status) : null, trigger != null ? Trigger.valueOf(trigger) : null, type != null ? HubTestType.valueOf(type) : null, updatedAt);
      }
    }

  }

  /**
   * TCP result pair: a Down and an Up measurement plus resultVersion, all four fields required.
   */
  public static class TCPTestResult {
    /**
     * All four entries are non-optional, and the constructor null-checks the three object fields;
     * resultVersion is a primitive int.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("down", "down", null, false, Collections.emptyList()),
      ResponseField.forInt("resultVersion", "resultVersion", null, false, Collections.emptyList()),
      ResponseField.forObject("up", "up", null, false, Collections.emptyList())
    };

    public final @Nonnull String __typename;

    public final @Nonnull Down down;

    /**
     * Stored as a primitive, so it is compared with == in equals and XORed in directly in
     * hashCode.
     */
    public final int resultVersion;

    public final @Nonnull Up up;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename, down or up with NullPointerException-style checks naming the
     * field.
     */
    public TCPTestResult(@Nonnull String __typename, @Nonnull Down down, int resultVersion,
        @Nonnull Up up) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.down = Utils.checkNotNull(down, "down == null");
      this.resultVersion = resultVersion;
      this.up = Utils.checkNotNull(up, "up == null");
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("TCPTestResult{__typename=").append(__typename)
          .append(", down=").append(down)
          .append(", resultVersion=").append(resultVersion)
          .append(", up=").append(up)
          .append("}").toString();
      }
      return $toString;
    }

    /**
     * No null guards are needed because the constructor ensures the three object fields are
     * non-null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TCPTestResult) {
        TCPTestResult that = (TCPTestResult) o;
        return this.__typename.equals(that.__typename)
         && this.down.equals(that.down)
         && this.resultVersion == that.resultVersion
         && this.up.equals(that.up);
      }
      return false;
    }

    /**
     * Same fold as the other classes: after the first two steps h is 1000003, then each field is
     * mixed in order. For resultVersion the int itself is XORed, for example resultVersion 3 flips
     * the two lowest bits of h.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= down.hashCode();
        h *= 1000003;
        h ^= resultVersion;
        h *= 1000003;
        h ^= up.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the Down and Up mappers used for the two required nested objects.
     */
    public static final class Mapper implements ResponseFieldMapper<TCPTestResult> {
      public final Down.Mapper downFieldMapper = new Down.Mapper();

      public final Up.Mapper upFieldMapper = new Up.Mapper();

      /**
       * Reads index 0 to 3 in order and builds the result; a missing down or up object reaches the
       * constructor as null and is rejected.
       */
      @Override
      public TCPTestResult map(ResponseReader reader) {
        final ResponseReader responseReader = reader;
        final String __typename = responseReader.readString($responseFields[0]);
        final Down down = responseReader.readObject($responseFields[1], new ResponseReader.ObjectReader<Down>() {
          @Override
          public Down read(ResponseReader reader) {
            return downFieldMapper.map(reader);
          }
        });
        // Index 2 is read as an int; the field is declared non-optional.
        final int resultVersion = responseReader.readInt($responseFields[2]);
        final Up up = responseReader.readObject($responseFields[3], new ResponseReader.ObjectReader<Up>() {
          @Override
          public Up read(ResponseReader reader) {
            return upFieldMapper.map(reader);
          }
        });
        return new TCPTestResult(__typename, down, resultVersion, up);
      }
    }
  }

  /**
   * Downlink TCP measurement; every field is required, with counters as int or Long and rates both
   * as doubles and as text with a unit.
   */
  public static class Down {
    /**
     * Twenty-one entries at indices 0 to 20; indices 1 and 14 are LONG custom types, which is why
     * their fields are Long rather than int.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("bytesTransferred", "bytesTransferred", null, false, CustomType.LONG, Collections.emptyList()),
      ResponseField.forInt("intervalNumber", "intervalNumber", null, false, Collections.emptyList()),
      ResponseField.forInt("numberOfThreads", "numberOfThreads", null, false, Collections.emptyList()),
      ResponseField.forString("outcome", "outcome", null, false, Collections.emptyList()),
      ResponseField.forString("serverAddress", "serverAddress", null, false, Collections.emptyList()),
      ResponseField.forString("serverHostname", "serverHostname", null, false, Collections.emptyList()),
      ResponseField.forInt("speed", "speed", null, false, Collections.emptyList()),
      ResponseField.forInt("speedAtMeasuredInterval", "speedAtMeasuredInterval", null, false, Collections.emptyList()),
      ResponseField.forDouble("speedGbps", "speedGbps", null, false, Collections.emptyList()),
      ResponseField.forDouble("speedMbps", "speedMbps", null, false, Collections.emptyList()),
      ResponseField.forString("speedWithUnit", "speedWithUnit", null, false, Collections.emptyList()),
      ResponseField.forInt("testDuration", "testDuration", null, false, Collections.emptyList()),
      ResponseField.forInt("timeOfResults", "timeOfResults", null, false, Collections.emptyList()),
      ResponseField.forCustomType("usageBytes", "usageBytes", null, false, CustomType.LONG, Collections.emptyList()),
      ResponseField.forDouble("usageGbps", "usageGbps", null, false, Collections.emptyList()),
      ResponseField.forDouble("usageMbps", "usageMbps", null, false, Collections.emptyList()),
      ResponseField.forString("usageWithUnit", "usageWithUnit", null, false, Collections.emptyList()),
      ResponseField.forString("wanType", "wanType", null, false, Collections.emptyList()),
      ResponseField.forInt("warmupBytes", "warmupBytes", null, false, Collections.emptyList()),
      ResponseField.forInt("warmupTime", "warmupTime", null, false, Collections.emptyList())
    };

    public final @Nonnull String __typename;

    /**
     * Read through the LONG custom type, so it can hold byte counts beyond int range; boxed, so
     * equals uses equals() rather than ==.
     */
    public final @Nonnull Long bytesTransferred;

    public final int intervalNumber;

    public final int numberOfThreads;

    /**
     * Enum built from the response string by the mapper; required, so an absent outcome fails in
     * the constructor.
     */
    public final @Nonnull Outcome outcome;

    public final @Nonnull String serverAddress;

    public final @Nonnull String serverHostname;

    public final int speed;

    public final int speedAtMeasuredInterval;

    /**
     * A primitive double; see equals for how doubles are compared.
     */
    public final double speedGbps;

    public final double speedMbps;

    public final @Nonnull String speedWithUnit;

    public final int testDuration;

    public final int timeOfResults;

    public final @Nonnull Long usageBytes;

    public final double usageGbps;

    public final double usageMbps;

    public final @Nonnull String usageWithUnit;

    public final @Nonnull String wanType;

    public final int warmupBytes;

    public final int warmupTime;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    /**
     * Null-checks every reference argument (the strings, the two Long values and outcome);
     * primitives are stored as given.
     */
    public Down(@Nonnull String __typename, @Nonnull Long bytesTransferred, int intervalNumber,
        int numberOfThreads, @Nonnull Outcome outcome, @Nonnull String serverAddress,
        @Nonnull String serverHostname, int speed, int speedAtMeasuredInterval, double speedGbps,
        double speedMbps, @Nonnull String speedWithUnit, int testDuration, int timeOfResults,
        @Nonnull Long usageBytes, double usageGbps, double usageMbps,
        @Nonnull String usageWithUnit, @Nonnull String wanType, int warmupBytes,
        int warmupTime) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.bytesTransferred = Utils.checkNotNull(bytesTransferred, "bytesTransferred == null");
      this.intervalNumber = intervalNumber;
      this.numberOfThreads = numberOfThreads;
      this.outcome = Utils.checkNotNull(outcome, "outcome == null");
      this.serverAddress = Utils.checkNotNull(serverAddress, "serverAddress == null");
      this.serverHostname = Utils.checkNotNull(serverHostname, "serverHostname == null");
      this.speed = speed;
      this.speedAtMeasuredInterval = speedAtMeasuredInterval;
      this.speedGbps = speedGbps;
      this.speedMbps = speedMbps;
      this.speedWithUnit = Utils.checkNotNull(speedWithUnit, "speedWithUnit == null");
      this.testDuration = testDuration;
      this.timeOfResults = timeOfResults;
      this.usageBytes = Utils.checkNotNull(usageBytes, "usageBytes == null");
      this.usageGbps = usageGbps;
      this.usageMbps = usageMbps;
      this.usageWithUnit = Utils.checkNotNull(usageWithUnit, "usageWithUnit == null");
      this.wanType = Utils.checkNotNull(wanType, "wanType == null");
      this.warmupBytes = warmupBytes;
      this.warmupTime = warmupTime;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("Down{__typename=").append(__typename)
          .append(", bytesTransferred=").append(bytesTransferred)
          .append(", intervalNumber=").append(intervalNumber)
          .append(", numberOfThreads=").append(numberOfThreads)
          .append(", outcome=").append(outcome)
          .append(", serverAddress=").append(serverAddress)
          .append(", serverHostname=").append(serverHostname)
          .append(", speed=").append(speed)
          .append(", speedAtMeasuredInterval=").append(speedAtMeasuredInterval)
          .append(", speedGbps=").append(speedGbps)
          .append(", speedMbps=").append(speedMbps)
          .append(", speedWithUnit=").append(speedWithUnit)
          .append(", testDuration=").append(testDuration)
          .append(", timeOfResults=").append(timeOfResults)
          .append(", usageBytes=").append(usageBytes)
          .append(", usageGbps=").append(usageGbps)
          .append(", usageMbps=").append(usageMbps)
          .append(", usageWithUnit=").append(usageWithUnit)
          .append(", wanType=").append(wanType)
          .append(", warmupBytes=").append(warmupBytes)
          .append(", warmupTime=").append(warmupTime).append("}").toString();
      }
      return $toString;
    }

    /**
     * Doubles are compared by their bit patterns, so two NaN values count as equal while 0.0 and
     * -0.0 do not, unlike ==. This keeps equals consistent with hashCode, which also hashes the
     * bit pattern.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Down) {
        Down that = (Down) o;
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

    /**
     * Double fields are hashed via Double.valueOf(x).hashCode(), which is built from the same bits
     * as doubleToLongBits, so values that equals treats as the same hash the same; int fields are
     * XORed in as they are.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= bytesTransferred.hashCode();
        h *= 1000003;
        h ^= intervalNumber;
        h *= 1000003;
        h ^= numberOfThreads;
        h *= 1000003;
        h ^= outcome.hashCode();
        h *= 1000003;
        h ^= serverAddress.hashCode();
        h *= 1000003;
        h ^= serverHostname.hashCode();
        h *= 1000003;
        h ^= speed;
        h *= 1000003;
        h ^= speedAtMeasuredInterval;
        h *= 1000003;
        h ^= Double.valueOf(speedGbps).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(speedMbps).hashCode();
        h *= 1000003;
        h ^= speedWithUnit.hashCode();
        h *= 1000003;
        h ^= testDuration;
        h *= 1000003;
        h ^= timeOfResults;
        h *= 1000003;
        h ^= usageBytes.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(usageGbps).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(usageMbps).hashCode();
        h *= 1000003;
        h ^= usageWithUnit.hashCode();
        h *= 1000003;
        h ^= wanType.hashCode();
        h *= 1000003;
        h ^= warmupBytes;
        h *= 1000003;
        h ^= warmupTime;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no nested mappers, since every Down field is a scalar or enum.
     */
    public static final class Mapper implements ResponseFieldMapper<Down> {
      @Override
      public Down map(ResponseReader reader) {
        final ResponseReader responseReader = reader;
        final String __typename = responseReader.readString($responseFields[0]);
        // Index 1 is a forCustomType entry, so the cast is valid; the value is assigned as a Long.
        final Long bytesTransferred = responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int intervalNumber = responseReader.readInt($responseFields[2]);
        final int numberOfThreads = responseReader.readInt($responseFields[3]);
        // Outcome comes in as a string at index 4 and is converted when the object is built.
        final String outcome = responseReader.readString($responseFields[4]);
        final String serverAddress = responseReader.readString($responseFields[5]);
        final String serverHostname = responseReader.readString($responseFields[6]);
        final int speed = responseReader.readInt($responseFields[7]);
        final int speedAtMeasuredInterval = responseReader.readInt($responseFields[8]);
        final double speedGbps = responseReader.readDouble($responseFields[9]);
        final double speedMbps = responseReader.readDouble($responseFields[10]);
        final String speedWithUnit = responseReader.readString($responseFields[11]);
        final int testDuration = responseReader.readInt($responseFields[12]);
        final int timeOfResults = responseReader.readInt($responseFields[13]);
        final Long usageBytes = responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[14]);
        final double usageGbps = responseReader.readDouble($responseFields[15]);
        final double usageMbps = responseReader.readDouble($responseFields[16]);
        final String usageWithUnit = responseReader.readString($responseFields[17]);
        final String wanType = responseReader.readString($responseFields[18]);
        final int warmupBytes = responseReader.readInt($responseFields[19]);
        final int warmupTime = responseReader.readInt($responseFields[20]);
        // A null outcome string skips valueOf and passes null, which the constructor rejects; an
        // unknown name makes valueOf throw IllegalArgumentException.
        return new Down(__typename, bytesTransferred, intervalNumber, numberOfThreads, outcome != null ? Outcome.valueOf(outcome) : null, serverAddress, serverHostname, speed, speedAtMeasuredInterval, speedGbps, speedMbps, speedWithUnit, testDuration, timeOfResults, usageBytes, usageGbps, usageMbps, usageWithUnit, wanType, warmupBytes, warmupTime);
      }
    }
  }

  /**
   * Uplink TCP measurement with exactly the same fields, types and rules as Down; the two are
   * separate classes, so a change to one must be copied to the other by hand.
   */
  public static class Up {
    /**
     * Same twenty-one entries in the same order as Down, so the index used for each field in
     * Up.Mapper is the same as in Down.Mapper.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("bytesTransferred", "bytesTransferred", null, false, CustomType.LONG, Collections.emptyList()),
      ResponseField.forInt("intervalNumber", "intervalNumber", null, false, Collections.emptyList()),
      ResponseField.forInt("numberOfThreads", "numberOfThreads", null, false, Collections.emptyList()),
      ResponseField.forString("outcome", "outcome", null, false, Collections.emptyList()),
      ResponseField.forString("serverAddress", "serverAddress", null, false, Collections.emptyList()),
      ResponseField.forString("serverHostname", "serverHostname", null, false, Collections.emptyList()),
      ResponseField.forInt("speed", "speed", null, false, Collections.emptyList()),
      ResponseField.forInt("speedAtMeasuredInterval", "speedAtMeasuredInterval", null, false, Collections.emptyList()),
      ResponseField.forDouble("speedGbps", "speedGbps", null, false, Collections.emptyList()),
      ResponseField.forDouble("speedMbps", "speedMbps", null, false, Collections.emptyList()),
      ResponseField.forString("speedWithUnit", "speedWithUnit", null, false, Collections.emptyList()),
      ResponseField.forInt("testDuration", "testDuration", null, false, Collections.emptyList()),
      ResponseField.forInt("timeOfResults", "timeOfResults", null, false, Collections.emptyList()),
      ResponseField.forCustomType("usageBytes", "usageBytes", null, false, CustomType.LONG, Collections.emptyList()),
      ResponseField.forDouble("usageGbps", "usageGbps", null, false, Collections.emptyList()),
      ResponseField.forDouble("usageMbps", "usageMbps", null, false, Collections.emptyList()),
      ResponseField.forString("usageWithUnit", "usageWithUnit", null, false, Collections.emptyList()),
      ResponseField.forString("wanType", "wanType", null, false, Collections.emptyList()),
      ResponseField.forInt("warmupBytes", "warmupBytes", null, false, Collections.emptyList()),
      ResponseField.forInt("warmupTime", "warmupTime", null, false, Collections.emptyList())
    };

    public final @Nonnull String __typename;

    public final @Nonnull Long bytesTransferred;

    public final int intervalNumber;

    public final int numberOfThreads;

    public final @Nonnull Outcome outcome;

    public final @Nonnull String serverAddress;

    public final @Nonnull String serverHostname;

    public final int speed;

    public final int speedAtMeasuredInterval;

    public final double speedGbps;

    public final double speedMbps;

    public final @Nonnull String speedWithUnit;

    public final int testDuration;

    public final int timeOfResults;

    public final @Nonnull Long usageBytes;

    public final double usageGbps;

    public final double usageMbps;

    public final @Nonnull String usageWithUnit;

    public final @Nonnull String wanType;

    public final int warmupBytes;

    public final int warmupTime;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    /**
     * Same checks as the Down constructor: every reference argument must be non-null.
     */
    public Up(@Nonnull String __typename, @Nonnull Long bytesTransferred, int intervalNumber,
        int numberOfThreads, @Nonnull Outcome outcome, @Nonnull String serverAddress,
        @Nonnull String serverHostname, int speed, int speedAtMeasuredInterval, double speedGbps,
        double speedMbps, @Nonnull String speedWithUnit, int testDuration, int timeOfResults,
        @Nonnull Long usageBytes, double usageGbps, double usageMbps,
        @Nonnull String usageWithUnit, @Nonnull String wanType, int warmupBytes,
        int warmupTime) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.bytesTransferred = Utils.checkNotNull(bytesTransferred, "bytesTransferred == null");
      this.intervalNumber = intervalNumber;
      this.numberOfThreads = numberOfThreads;
      this.outcome = Utils.checkNotNull(outcome, "outcome == null");
      this.serverAddress = Utils.checkNotNull(serverAddress, "serverAddress == null");
      this.serverHostname = Utils.checkNotNull(serverHostname, "serverHostname == null");
      this.speed = speed;
      this.speedAtMeasuredInterval = speedAtMeasuredInterval;
      this.speedGbps = speedGbps;
      this.speedMbps = speedMbps;
      this.speedWithUnit = Utils.checkNotNull(speedWithUnit, "speedWithUnit == null");
      this.testDuration = testDuration;
      this.timeOfResults = timeOfResults;
      this.usageBytes = Utils.checkNotNull(usageBytes, "usageBytes == null");
      this.usageGbps = usageGbps;
      this.usageMbps = usageMbps;
      this.usageWithUnit = Utils.checkNotNull(usageWithUnit, "usageWithUnit == null");
      this.wanType = Utils.checkNotNull(wanType, "wanType == null");
      this.warmupBytes = warmupBytes;
      this.warmupTime = warmupTime;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("Up{__typename=").append(__typename)
          .append(", bytesTransferred=").append(bytesTransferred)
          .append(", intervalNumber=").append(intervalNumber)
          .append(", numberOfThreads=").append(numberOfThreads)
          .append(", outcome=").append(outcome)
          .append(", serverAddress=").append(serverAddress)
          .append(", serverHostname=").append(serverHostname)
          .append(", speed=").append(speed)
          .append(", speedAtMeasuredInterval=").append(speedAtMeasuredInterval)
          .append(", speedGbps=").append(speedGbps)
          .append(", speedMbps=").append(speedMbps)
          .append(", speedWithUnit=").append(speedWithUnit)
          .append(", testDuration=").append(testDuration)
          .append(", timeOfResults=").append(timeOfResults)
          .append(", usageBytes=").append(usageBytes)
          .append(", usageGbps=").append(usageGbps)
          .append(", usageMbps=").append(usageMbps)
          .append(", usageWithUnit=").append(usageWithUnit)
          .append(", wanType=").append(wanType)
          .append(", warmupBytes=").append(warmupBytes)
          .append(", warmupTime=").append(warmupTime).append("}").toString();
      }
      return $toString;
    }

    /**
     * Same rules as Down.equals, including bit-pattern comparison of the four double fields.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Up) {
        Up that = (Up) o;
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

    /**
     * Same fold and field order as Down.hashCode.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= bytesTransferred.hashCode();
        h *= 1000003;
        h ^= intervalNumber;
        h *= 1000003;
        h ^= numberOfThreads;
        h *= 1000003;
        h ^= outcome.hashCode();
        h *= 1000003;
        h ^= serverAddress.hashCode();
        h *= 1000003;
        h ^= serverHostname.hashCode();
        h *= 1000003;
        h ^= speed;
        h *= 1000003;
        h ^= speedAtMeasuredInterval;
        h *= 1000003;
        h ^= Double.valueOf(speedGbps).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(speedMbps).hashCode();
        h *= 1000003;
        h ^= speedWithUnit.hashCode();
        h *= 1000003;
        h ^= testDuration;
        h *= 1000003;
        h ^= timeOfResults;
        h *= 1000003;
        h ^= usageBytes.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(usageGbps).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(usageMbps).hashCode();
        h *= 1000003;
        h ^= usageWithUnit.hashCode();
        h *= 1000003;
        h ^= wanType.hashCode();
        h *= 1000003;
        h ^= warmupBytes;
        h *= 1000003;
        h ^= warmupTime;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads indices 0 to 20 in order, exactly as Down.Mapper does.
     */
    public static final class Mapper implements ResponseFieldMapper<Up> {
      @Override
      public Up map(ResponseReader reader) {
        final ResponseReader responseReader = reader;
        final String __typename = responseReader.readString($responseFields[0]);
        final Long bytesTransferred = responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int intervalNumber = responseReader.readInt($responseFields[2]);
        final int numberOfThreads = responseReader.readInt($responseFields[3]);
        final String outcome = responseReader.readString($responseFields[4]);
        final String serverAddress = responseReader.readString($responseFields[5]);
        final String serverHostname = responseReader.readString($responseFields[6]);
        final int speed = responseReader.readInt($responseFields[7]);
        final int speedAtMeasuredInterval = responseReader.readInt($responseFields[8]);
        final double speedGbps = responseReader.readDouble($responseFields[9]);
        final double speedMbps = responseReader.readDouble($responseFields[10]);
        final String speedWithUnit = responseReader.readString($responseFields[11]);
        final int testDuration = responseReader.readInt($responseFields[12]);
        final int timeOfResults = responseReader.readInt($responseFields[13]);
        final Long usageBytes = responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[14]);
        final double usageGbps = responseReader.readDouble($responseFields[15]);
        final double usageMbps = responseReader.readDouble($responseFields[16]);
        final String usageWithUnit = responseReader.readString($responseFields[17]);
        final String wanType = responseReader.readString($responseFields[18]);
        final int warmupBytes = responseReader.readInt($responseFields[19]);
        final int warmupTime = responseReader.readInt($responseFields[20]);
        // Outcome is converted only when present; a null reaches the constructor and is rejected.
        return new Up(__typename, bytesTransferred, intervalNumber, numberOfThreads, outcome != null ? Outcome.valueOf(outcome) : null, serverAddress, serverHostname, speed, speedAtMeasuredInterval, speedGbps, speedMbps, speedWithUnit, testDuration, timeOfResults, usageBytes, usageGbps, usageMbps, usageWithUnit, wanType, warmupBytes, warmupTime);
      }
    }
  }

  /**
   * UDP counterpart of TCPTestResult with the same four required fields, but its down and up use
   * the Down1 and Up1 shapes.
   */
  public static class UDPTestResult {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("down", "down", null, false, Collections.emptyList()),
      ResponseField.forInt("resultVersion", "resultVersion", null, false, Collections.emptyList()),
      ResponseField.forObject("up", "up", null, false, Collections.emptyList())
    };

    public final @Nonnull String __typename;

    /**
     * Required; the constructor rejects null.
     */
    public final @Nonnull Down1 down;

    public final int resultVersion;

    public final @Nonnull Up1 up;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    public UDPTestResult(@Nonnull String __typename, @Nonnull Down1 down, int resultVersion,
        @Nonnull Up1 up) {
      // The three object checks mirror TCPTestResult; resultVersion is a primitive and needs none.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.down = Utils.checkNotNull(down, "down == null");
      this.resultVersion = resultVersion;
      this.up = Utils.checkNotNull(up, "up == null");
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("UDPTestResult{__typename=").append(__typename)
          .append(", down=").append(down)
          .append(", resultVersion=").append(resultVersion)
          .append(", up=").append(up)
          .append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UDPTestResult) {
        UDPTestResult that = (UDPTestResult) o;
        // The constructor guarantees non-null object fields, so no null guards are needed.
        return this.__typename.equals(that.__typename)
         && this.down.equals(that.down)
         && this.resultVersion == that.resultVersion
         && this.up.equals(that.up);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as TCPTestResult.hashCode over __typename, down, resultVersion and up.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= down.hashCode();
        h *= 1000003;
        h ^= resultVersion;
        h *= 1000003;
        h ^= up.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Its mapper fields are named down1 and up1 to match the Down1 and Up1 types they build.
     */
    public static final class Mapper implements ResponseFieldMapper<UDPTestResult> {
      public final Down1.Mapper down1FieldMapper = new Down1.Mapper();

      public final Up1.Mapper up1FieldMapper = new Up1.Mapper();

      @Override
      public UDPTestResult map(ResponseReader reader) {
        final ResponseReader responseReader = reader;
        // Reads indices 0 to 3 in the same order as TCPTestResult.Mapper, so index 1 is down and
        // index 3 is up.
        final String __typename = responseReader.readString($responseFields[0]);
        final Down1 down = responseReader.readObject($responseFields[1], new ResponseReader.ObjectReader<Down1>() {
          @Override
          public Down1 read(ResponseReader reader) {
            return down1FieldMapper.map(reader);
          }
        });
        final int resultVersion = responseReader.readInt($responseFields[2]);
        final Up1 up = responseReader.readObject($responseFields[3], new ResponseReader.ObjectReader<Up1>() {
          @Override
          public Up1 read(ResponseReader reader) {
            return up1FieldMapper.map(reader);
          }
        });
        return new UDPTestResult(__typename, down, resultVersion, up);
      }
    }
  }

  /**
   * Downlink UDP measurement; it adds error and packet fields and has no thread, interval or
   * warmup counters, so it cannot share a class with Down.
   */
  public static class Down1 {
    /**
     * Twenty entries at indices 0 to 19; only index 15, usageBytes, is a custom type, so the other
     * counters are plain ints.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("errorCode", "errorCode", null, false, Collections.emptyList()),
      ResponseField.forString("errorDetails", "errorDetails", null, false, Collections.emptyList()),
      ResponseField.forString("outcome", "outcome", null, false, Collections.emptyList()),
      ResponseField.forInt("packetSize", "packetSize", null, false, Collections.emptyList()),
      ResponseField.forString("serverAddress", "serverAddress", null, false, Collections.emptyList()),
      ResponseField.forString("serverHostname", "serverHostname", null, false, Collections.emptyList()),
      ResponseField.forInt("speed", "speed", null, false, Collections.emptyList()),
      ResponseField.forDouble("speedGbps", "speedGbps", null, false, Collections.emptyList()),
      ResponseField.forDouble("speedMbps", "speedMbps", null, false, Collections.emptyList()),
      ResponseField.forString("speedWithUnit", "speedWithUnit", null, false, Collections.emptyList()),
      ResponseField.forInt("timeOfResults", "timeOfResults", null, false, Collections.emptyList()),
      ResponseField.forInt("transmissionBytes", "transmissionBytes", null, false, Collections.emptyList()),
      ResponseField.forInt("transmissionDuration", "transmissionDuration", null, false, Collections.emptyList()),
      ResponseField.forInt("transmissionRate", "transmissionRate", null, false, Collections.emptyList()),
      ResponseField.forCustomType("usageBytes", "usageBytes", null, false, CustomType.LONG, Collections.emptyList()),
      ResponseField.forDouble("usageGbps", "usageGbps", null, false, Collections.emptyList()),
      ResponseField.forDouble("usageMbps", "usageMbps", null, false, Collections.emptyList()),
      ResponseField.forString("usageWithUnit", "usageWithUnit", null, false, Collections.emptyList()),
      ResponseField.forString("wanType", "wanType", null, false, Collections.emptyList())
    };

    public final @Nonnull String __typename;

    /**
     * Required like every String here, so even a successful result must carry an errorCode value.
     */
    public final @Nonnull String errorCode;

    public final @Nonnull String errorDetails;

    public final @Nonnull Outcome outcome;

    public final int packetSize;

    public final @Nonnull String serverAddress;

    public final @Nonnull String serverHostname;

    public final int speed;

    public final double speedGbps;

    public final double speedMbps;

    public final @Nonnull String speedWithUnit;

    public final int timeOfResults;

    /**
     * An int, unlike usageBytes, which uses the LONG custom type.
     */
    public final int transmissionBytes;

    public final int transmissionDuration;

    public final int transmissionRate;

    public final @Nonnull Long usageBytes;

    public final double usageGbps;

    public final double usageMbps;

    public final @Nonnull String usageWithUnit;

    public final @Nonnull String wanType;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    /**
     * Null-checks the string fields, outcome and usageBytes; ints and doubles are stored as given.
     */
    public Down1(@Nonnull String __typename, @Nonnull String errorCode,
        @Nonnull String errorDetails, @Nonnull Outcome outcome, int packetSize,
        @Nonnull String serverAddress, @Nonnull String serverHostname, int speed,
        double speedGbps, double speedMbps, @Nonnull String speedWithUnit, int timeOfResults,
        int transmissionBytes, int transmissionDuration, int transmissionRate,
        @Nonnull Long usageBytes, double usageGbps, double usageMbps,
        @Nonnull String usageWithUnit, @Nonnull String wanType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.errorCode = Utils.checkNotNull(errorCode, "errorCode == null");
      this.errorDetails = Utils.checkNotNull(errorDetails, "errorDetails == null");
      this.outcome = Utils.checkNotNull(outcome, "outcome == null");
      this.packetSize = packetSize;
      this.serverAddress = Utils.checkNotNull(serverAddress, "serverAddress == null");
      this.serverHostname = Utils.checkNotNull(serverHostname, "serverHostname == null");
      this.speed = speed;
      this.speedGbps = speedGbps;
      this.speedMbps = speedMbps;
      this.speedWithUnit = Utils.checkNotNull(speedWithUnit, "speedWithUnit == null");
      this.timeOfResults = timeOfResults;
      this.transmissionBytes = transmissionBytes;
      this.transmissionDuration = transmissionDuration;
      this.transmissionRate = transmissionRate;
      this.usageBytes = Utils.checkNotNull(usageBytes, "usageBytes == null");
      this.usageGbps = usageGbps;
      this.usageMbps = usageMbps;
      this.usageWithUnit = Utils.checkNotNull(usageWithUnit, "usageWithUnit == null");
      this.wanType = Utils.checkNotNull(wanType, "wanType == null");
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("Down1{__typename=").append(__typename)
          .append(", errorCode=").append(errorCode)
          .append(", errorDetails=").append(errorDetails)
          .append(", outcome=").append(outcome)
          .append(", packetSize=").append(packetSize)
          .append(", serverAddress=").append(serverAddress)
          .append(", serverHostname=").append(serverHostname)
          .append(", speed=").append(speed)
          .append(", speedGbps=").append(speedGbps)
          .append(", speedMbps=").append(speedMbps)
          .append(", speedWithUnit=").append(speedWithUnit)
          .append(", timeOfResults=").append(timeOfResults)
          .append(", transmissionBytes=").append(transmissionBytes)
          .append(", transmissionDuration=").append(transmissionDuration)
          .append(", transmissionRate=").append(transmissionRate)
          .append(", usageBytes=").append(usageBytes)
          .append(", usageGbps=").append(usageGbps)
          .append(", usageMbps=").append(usageMbps)
          .append(", usageWithUnit=").append(usageWithUnit)
          .append(", wanType=").append(wanType).append("}").toString();
      }
      return $toString;
    }

    /**
     * Compares all twenty fields; the doubles are compared by bit pattern as in Down.equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Down1) {
        Down1 that = (Down1) o;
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

    /**
     * Same fold as the other classes, over the twenty fields in declaration order.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= errorCode.hashCode();
        h *= 1000003;
        h ^= errorDetails.hashCode();
        h *= 1000003;
        h ^= outcome.hashCode();
        h *= 1000003;
        h ^= packetSize;
        h *= 1000003;
        h ^= serverAddress.hashCode();
        h *= 1000003;
        h ^= serverHostname.hashCode();
        h *= 1000003;
        h ^= speed;
        h *= 1000003;
        h ^= Double.valueOf(speedGbps).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(speedMbps).hashCode();
        h *= 1000003;
        h ^= speedWithUnit.hashCode();
        h *= 1000003;
        h ^= timeOfResults;
        h *= 1000003;
        h ^= transmissionBytes;
        h *= 1000003;
        h ^= transmissionDuration;
        h *= 1000003;
        h ^= transmissionRate;
        h *= 1000003;
        h ^= usageBytes.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(usageGbps).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(usageMbps).hashCode();
        h *= 1000003;
        h ^= usageWithUnit.hashCode();
        h *= 1000003;
        h ^= wanType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads indices 0 to 19 in declaration order; outcome is index 3 here, not 4 as in Down.
     */
    public static final class Mapper implements ResponseFieldMapper<Down1> {
      @Override
      public Down1 map(ResponseReader reader) {
        final ResponseReader responseReader = reader;
        final String __typename = responseReader.readString($responseFields[0]);
        final String errorCode = responseReader.readString($responseFields[1]);
        final String errorDetails = responseReader.readString($responseFields[2]);
        final String outcome = responseReader.readString($responseFields[3]);
        final int packetSize = responseReader.readInt($responseFields[4]);
        final String serverAddress = responseReader.readString($responseFields[5]);
        final String serverHostname = responseReader.readString($responseFields[6]);
        final int speed = responseReader.readInt($responseFields[7]);
        final double speedGbps = responseReader.readDouble($responseFields[8]);
        final double speedMbps = responseReader.readDouble($responseFields[9]);
        final String speedWithUnit = responseReader.readString($responseFields[10]);
        final int timeOfResults = responseReader.readInt($responseFields[11]);
        final int transmissionBytes = responseReader.readInt($responseFields[12]);
        final int transmissionDuration = responseReader.readInt($responseFields[13]);
        final int transmissionRate = responseReader.readInt($responseFields[14]);
        // Index 15 is the one forCustomType entry, so this is the only cast to CustomTypeField in
        // this mapper.
        final Long usageBytes = responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[15]);
        final double usageGbps = responseReader.readDouble($responseFields[16]);
        final double usageMbps = responseReader.readDouble($responseFields[17]);
        final String usageWithUnit = responseReader.readString($responseFields[18]);
        final String wanType = responseReader.readString($responseFields[19]);
        // A null outcome passes null and is rejected by the constructor; an unknown name makes
        // valueOf throw IllegalArgumentException.
        return new Down1(__typename, errorCode, errorDetails, outcome != null ? Outcome.valueOf(outcome) : null, packetSize, serverAddress, serverHostname, speed, speedGbps, speedMbps, speedWithUnit, timeOfResults, transmissionBytes, transmissionDuration, transmissionRate, usageBytes, usageGbps, usageMbps, usageWithUnit, wanType);
      }
    }
  }

  /**
   * Uplink UDP measurement with the same fields, types and rules as Down1; the two are kept
   * separate, so changes must be made in both.
   */
  public static class Up1 {
    /**
     * Same twenty entries and order as Down1, so Up1.Mapper reads the same index for each field.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("errorCode", "errorCode", null, false, Collections.emptyList()),
      ResponseField.forString("errorDetails", "errorDetails", null, false, Collections.emptyList()),
      ResponseField.forString("outcome", "outcome", null, false, Collections.emptyList()),
      ResponseField.forInt("packetSize", "packetSize", null, false, Collections.emptyList()),
      ResponseField.forString("serverAddress", "serverAddress", null, false, Collections.emptyList()),
      ResponseField.forString("serverHostname", "serverHostname", null, false, Collections.emptyList()),
      ResponseField.forInt("speed", "speed", null, false, Collections.emptyList()),
      ResponseField.forDouble("speedGbps", "speedGbps", null, false, Collections.emptyList()),
      ResponseField.forDouble("speedMbps", "speedMbps", null, false, Collections.emptyList()),
      ResponseField.forString("speedWithUnit", "speedWithUnit", null, false, Collections.emptyList()),
      ResponseField.forInt("timeOfResults", "timeOfResults", null, false, Collections.emptyList()),
      ResponseField.forInt("transmissionBytes", "transmissionBytes", null, false, Collections.emptyList()),
      ResponseField.forInt("transmissionDuration", "transmissionDuration", null, false, Collections.emptyList()),
      ResponseField.forInt("transmissionRate", "transmissionRate", null, false, Collections.emptyList()),
      ResponseField.forCustomType("usageBytes", "usageBytes", null, false, CustomType.LONG, Collections.emptyList()),
      ResponseField.forDouble("usageGbps", "usageGbps", null, false, Collections.emptyList()),
      ResponseField.forDouble("usageMbps", "usageMbps", null, false, Collections.emptyList()),
      ResponseField.forString("usageWithUnit", "usageWithUnit", null, false, Collections.emptyList()),
      ResponseField.forString("wanType", "wanType", null, false, Collections.emptyList())
    };

    public final @Nonnull String __typename;

    public final @Nonnull String errorCode;

    public final @Nonnull String errorDetails;

    public final @Nonnull Outcome outcome;

    public final int packetSize;

    public final @Nonnull String serverAddress;

    public final @Nonnull String serverHostname;

    public final int speed;

    public final double speedGbps;

    public final double speedMbps;

    public final @Nonnull String speedWithUnit;

    public final int timeOfResults;

    public final int transmissionBytes;

    public final int transmissionDuration;

    public final int transmissionRate;

    public final @Nonnull Long usageBytes;

    public final double usageGbps;

    public final double usageMbps;

    public final @Nonnull String usageWithUnit;

    public final @Nonnull String wanType;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    /**
     * Same checks as the Down1 constructor.
     */
    public Up1(@Nonnull String __typename, @Nonnull String errorCode,
        @Nonnull String errorDetails, @Nonnull Outcome outcome, int packetSize,
        @Nonnull String serverAddress, @Nonnull String serverHostname, int speed,
        double speedGbps, double speedMbps, @Nonnull String speedWithUnit, int timeOfResults,
        int transmissionBytes, int transmissionDuration, int transmissionRate,
        @Nonnull Long usageBytes, double usageGbps, double usageMbps,
        @Nonnull String usageWithUnit, @Nonnull String wanType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.errorCode = Utils.checkNotNull(errorCode, "errorCode == null");
      this.errorDetails = Utils.checkNotNull(errorDetails, "errorDetails == null");
      this.outcome = Utils.checkNotNull(outcome, "outcome == null");
      this.packetSize = packetSize;
      this.serverAddress = Utils.checkNotNull(serverAddress, "serverAddress == null");
      this.serverHostname = Utils.checkNotNull(serverHostname, "serverHostname == null");
      this.speed = speed;
      this.speedGbps = speedGbps;
      this.speedMbps = speedMbps;
      this.speedWithUnit = Utils.checkNotNull(speedWithUnit, "speedWithUnit == null");
      this.timeOfResults = timeOfResults;
      this.transmissionBytes = transmissionBytes;
      this.transmissionDuration = transmissionDuration;
      this.transmissionRate = transmissionRate;
      this.usageBytes = Utils.checkNotNull(usageBytes, "usageBytes == null");
      this.usageGbps = usageGbps;
      this.usageMbps = usageMbps;
      this.usageWithUnit = Utils.checkNotNull(usageWithUnit, "usageWithUnit == null");
      this.wanType = Utils.checkNotNull(wanType, "wanType == null");
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("Up1{__typename=").append(__typename)
          .append(", errorCode=").append(errorCode)
          .append(", errorDetails=").append(errorDetails)
          .append(", outcome=").append(outcome)
          .append(", packetSize=").append(packetSize)
          .append(", serverAddress=").append(serverAddress)
          .append(", serverHostname=").append(serverHostname)
          .append(", speed=").append(speed)
          .append(", speedGbps=").append(speedGbps)
          .append(", speedMbps=").append(speedMbps)
          .append(", speedWithUnit=").append(speedWithUnit)
          .append(", timeOfResults=").append(timeOfResults)
          .append(", transmissionBytes=").append(transmissionBytes)
          .append(", transmissionDuration=").append(transmissionDuration)
          .append(", transmissionRate=").append(transmissionRate)
          .append(", usageBytes=").append(usageBytes)
          .append(", usageGbps=").append(usageGbps)
          .append(", usageMbps=").append(usageMbps)
          .append(", usageWithUnit=").append(usageWithUnit)
          .append(", wanType=").append(wanType).append("}").toString();
      }
      return $toString;
    }

    /**
     * Same comparison rules as Down1.equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Up1) {
        Up1 that = (Up1) o;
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

    /**
     * Same fold and field order as Down1.hashCode.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= errorCode.hashCode();
        h *= 1000003;
        h ^= errorDetails.hashCode();
        h *= 1000003;
        h ^= outcome.hashCode();
        h *= 1000003;
        h ^= packetSize;
        h *= 1000003;
        h ^= serverAddress.hashCode();
        h *= 1000003;
        h ^= serverHostname.hashCode();
        h *= 1000003;
        h ^= speed;
        h *= 1000003;
        h ^= Double.valueOf(speedGbps).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(speedMbps).hashCode();
        h *= 1000003;
        h ^= speedWithUnit.hashCode();
        h *= 1000003;
        h ^= timeOfResults;
        h *= 1000003;
        h ^= transmissionBytes;
        h *= 1000003;
        h ^= transmissionDuration;
        h *= 1000003;
        h ^= transmissionRate;
        h *= 1000003;
        h ^= usageBytes.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(usageGbps).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(usageMbps).hashCode();
        h *= 1000003;
        h ^= usageWithUnit.hashCode();
        h *= 1000003;
        h ^= wanType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Mirrors Down1.Mapper index for index.
     */
    public static final class Mapper implements ResponseFieldMapper<Up1> {
      @Override
      public Up1 map(ResponseReader reader) {
        final ResponseReader responseReader = reader;
        final String __typename = responseReader.readString($responseFields[0]);
        final String errorCode = responseReader.readString($responseFields[1]);
        final String errorDetails = responseReader.readString($responseFields[2]);
        final String outcome = responseReader.readString($responseFields[3]);
        final int packetSize = responseReader.readInt($responseFields[4]);
        final String serverAddress = responseReader.readString($responseFields[5]);
        final String serverHostname = responseReader.readString($responseFields[6]);
        final int speed = responseReader.readInt($responseFields[7]);
        final double speedGbps = responseReader.readDouble($responseFields[8]);
        final double speedMbps = responseReader.readDouble($responseFields[9]);
        final String speedWithUnit = responseReader.readString($responseFields[10]);
        final int timeOfResults = responseReader.readInt($responseFields[11]);
        final int transmissionBytes = responseReader.readInt($responseFields[12]);
        final int transmissionDuration = responseReader.readInt($responseFields[13]);
        final int transmissionRate = responseReader.readInt($responseFields[14]);
        final Long usageBytes = responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[15]);
        final double usageGbps = responseReader.readDouble($responseFields[16]);
        final double usageMbps = responseReader.readDouble($responseFields[17]);
        final String usageWithUnit = responseReader.readString($responseFields[18]);
        final String wanType = responseReader.readString($responseFields[19]);
        // Outcome becomes an enum only when present; a null or unknown name fails as in
        // Down1.Mapper.
        return new Up1(__typename, errorCode, errorDetails, outcome != null ? Outcome.valueOf(outcome) : null, packetSize, serverAddress, serverHostname, speed, speedGbps, speedMbps, speedWithUnit, timeOfResults, transmissionBytes, transmissionDuration, transmissionRate, usageBytes, usageGbps, usageMbps, usageWithUnit, wanType);
      }
    }
  }

  /**
   * Error detail attached to the record, with an int code and string message and type, all
   * required.
   */
  public static class HubError {
    /**
     * All four entries are non-optional; only the three string fields are null-checked, since code
     * is a primitive.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("code", "code", null, false, Collections.emptyList()),
      ResponseField.forString("message", "message", null, false, Collections.emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.emptyList())
    };

    public final @Nonnull String __typename;

    /**
     * Primitive int, compared with == and XORed directly into the hash.
     */
    public final int code;

    public final @Nonnull String message;

    /**
     * Kept as a plain String, not converted to an enum.
     */
    public final @Nonnull String type;

    public volatile String $toString;

    public volatile int $hashCode;

    public volatile boolean $hashCodeMemoized;

    /**
     * A null __typename, message or type fails at construction.
     */
    public HubError(@Nonnull String __typename, int code, @Nonnull String message,
        @Nonnull String type) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.code = code;
      this.message = Utils.checkNotNull(message, "message == null");
      this.type = Utils.checkNotNull(type, "type == null");
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("HubError{__typename=").append(__typename)
          .append(", code=").append(code)
          .append(", message=").append(message)
          .append(", type=").append(type).append("}").toString();
      }
      return $toString;
    }

    /**
     * Straight comparison of all four fields; no null guards are needed after the constructor's
     * checks.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HubError) {
        HubError that = (HubError) o;
        return this.__typename.equals(that.__typename)
         && this.code == that.code
         && this.message.equals(that.message)
         && this.type.equals(that.type);
      }
      return false;
    }

    /**
     * After the first two steps h is 1000003 and the __typename hash is mixed in; code is then
     * XORed after another multiply, so for example code 7 flips the three lowest bits of h at that
     * step.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= code;
        h *= 1000003;
        h ^= message.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no nested mappers because every HubError field is a scalar.
     */
    public static final class Mapper implements ResponseFieldMapper<HubError> {
      @Override
      public HubError map(ResponseReader reader) {
        final ResponseReader responseReader = reader;
        final String __typename = responseReader.readString($responseFields[0]);
        final int code = responseReader.readInt($responseFields[1]);
        final String message = responseReader.readString($responseFields[2]);
        final String type = responseReader.readString($responseFields[3]);
        // Arguments are read in $responseFields order, which here is also the constructor's
        // parameter order.
        return new HubError(__typename, code, message, type);
      }
    }
  }
}
