/*
 * Defines two protocol buffer message types and two enums: WifiScanResponse holds a status number
 * from WifiStateCode and a repeated list of WifiNetwork entries, and each WifiNetwork holds SSID,
 * signal strength, an EncryptionType number, password, a connected flag, MAC and frequency.
 * Messages are immutable and are made through their nested Builder classes or through each type's
 * PARSER, which fills a Builder with mergeFrom(CodedInputStream, ...) and returns buildPartial().
 * Both enums and both messages find their descriptors by position in the outer class's file
 * descriptor, so the outer static initializer must run before any descriptor or reflective
 * accessor is used. A field holding its proto3 default is neither written nor counted in the
 * serialized size.
 */
package com.pelrerel.glasses.phone.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WifiScanResponseOuterClass {
  static {
    // Runs once when the class loads and checks the protobuf runtime on the classpath against the
    // generated-code version in the arguments, so an incompatible runtime fails at load time
    // instead of during later parsing.
    RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC,
        4,
        28,
        1,
        "",
        WifiScanResponseOuterClass.class.getName());
  }
  /**
   * The private constructor keeps this holder from being instantiated; everything it offers is
   * static or nested.
   */
  private WifiScanResponseOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // Forwards to the lite overload, whose body registers nothing, so calling either overload
    // leaves the registry unchanged.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Status numbers carried in WifiScanResponse field 1. Each constant keeps its wire number in
   * value, and the typed getters of the messages return UNRECOGNIZED when the stored number has no
   * constant here.
   */
  public enum WifiStateCode
      implements ProtocolMessageEnum {
    SCANNING(0),
    SCAN_SUCCESS(1),
    SCAN_FAILED(2),
    CONNECTING(3),
    CONNECTED(4),
    CONNECTION_FAILED(5),
    SET_CONNECTION_WIFI(6),
    SELECTING(7),
    SELECT_SUCCESS(8),
    SELECT_FAILED(9),
    WIFI_OFF(10),
    DIS_CONNECTED(11),
    APHOST_OFF(12),
    APHOST_ON(13),
    OPEN_APHOST(14),
    CLOSE_APHOST(15),
    SCAN_FINISHED(16),
    /**
     * Never returned by forNumber; it only comes back from the message getters for unknown
     * numbers, and getNumber and getValueDescriptor refuse it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Compile-time copies of the wire numbers, for use with the raw getWifiStatusCodeValue and
     * setWifiStatusCodeValue methods.
     */
    public static final int SCANNING_VALUE = 0;
    public static final int SCAN_SUCCESS_VALUE = 1;
    public static final int SCAN_FAILED_VALUE = 2;
    public static final int CONNECTING_VALUE = 3;
    public static final int CONNECTED_VALUE = 4;
    public static final int CONNECTION_FAILED_VALUE = 5;
    public static final int SET_CONNECTION_WIFI_VALUE = 6;
    public static final int SELECTING_VALUE = 7;
    public static final int SELECT_SUCCESS_VALUE = 8;
    public static final int SELECT_FAILED_VALUE = 9;
    public static final int WIFI_OFF_VALUE = 10;
    public static final int DIS_CONNECTED_VALUE = 11;
    public static final int APHOST_OFF_VALUE = 12;
    public static final int APHOST_ON_VALUE = 13;
    public static final int OPEN_APHOST_VALUE = 14;
    public static final int CLOSE_APHOST_VALUE = 15;
    public static final int SCAN_FINISHED_VALUE = 16;

    static {
      RuntimeVersion.validateProtobufGencodeVersion(
          RuntimeVersion.RuntimeDomain.PUBLIC,
          4,
          28,
          1,
          "",
          WifiStateCode.class.getName());
    }

    @Override
    public final int getNumber() {
      // UNRECOGNIZED has no real wire number, so asking for one throws instead of handing back -1.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static WifiStateCode valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static WifiStateCode forNumber(int value) {
      // Maps a wire number to its constant and returns null for anything outside 0 to 16; callers
      // such as getWifiStatusCode turn that null into UNRECOGNIZED. For example, forNumber(16)
      // gives SCAN_FINISHED while forNumber(17) gives null.
      switch (value) {
        case 0: return SCANNING;
        case 1: return SCAN_SUCCESS;
        case 2: return SCAN_FAILED;
        case 3: return CONNECTING;
        case 4: return CONNECTED;
        case 5: return CONNECTION_FAILED;
        case 6: return SET_CONNECTION_WIFI;
        case 7: return SELECTING;
        case 8: return SELECT_SUCCESS;
        case 9: return SELECT_FAILED;
        case 10: return WIFI_OFF;
        case 11: return DIS_CONNECTED;
        case 12: return APHOST_OFF;
        case 13: return APHOST_ON;
        case 14: return OPEN_APHOST;
        case 15: return CLOSE_APHOST;
        case 16: return SCAN_FINISHED;
        default: return null;
      }
    }

    /**
     * Lets generic runtime code map a number to a constant through the same forNumber lookup,
     * including its null result for unknown numbers.
     */
    public static Internal.EnumLiteMap<WifiStateCode>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        WifiStateCode> internalValueMap =
          new Internal.EnumLiteMap<WifiStateCode>() {
            @Override
            public WifiStateCode findValueByNumber(int number) {
              return WifiStateCode.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Picks the value descriptor by ordinal(), so the constants must stay declared in the same
      // order as the values of the enum descriptor; UNRECOGNIZED is declared last and is excluded
      // by the check above.
      return getDescriptor().o().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // This enum is entry 0 of the file descriptor's enum list; EncryptionType is entry 1, so the
      // order there must match these indexes.
      return WifiScanResponseOuterClass.getDescriptor().o().get(0);
    }

    /**
     * Cached once because values() returns a fresh array copy on every call;
     * valueOf(EnumValueDescriptor) indexes into it.
     */
    private static final WifiStateCode[] VALUES = values();

    public static WifiStateCode valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Only a descriptor whose m() is this enum's descriptor, compared by identity, is accepted;
      // a k() of -1 yields UNRECOGNIZED and any other k() is used directly as an index into
      // VALUES.
      if (desc.m() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.k() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.k()];
    }

    /**
     * Wire number fixed by each constant's declaration and returned by getNumber.
     */
    private final int value;

    WifiStateCode(int value) {
      this.value = value;
    }
  }

  /**
   * Encryption kinds for WifiNetwork field 3, built the same way as WifiStateCode: forNumber maps
   * 0 to 4 to constants, returns null for any other number, and the typed getters report
   * UNRECOGNIZED for such numbers.
   */
  public enum EncryptionType
      implements ProtocolMessageEnum {
    NONE(0),
    WEP(1),
    WPA(2),
    WPA2(3),
    WPA3(4),
    UNRECOGNIZED(-1),
    ;

    public static final int NONE_VALUE = 0;
    public static final int WEP_VALUE = 1;
    public static final int WPA_VALUE = 2;
    public static final int WPA2_VALUE = 3;
    public static final int WPA3_VALUE = 4;

    static {
      // Same runtime version check as the outer class, run when this enum is first loaded.
      RuntimeVersion.validateProtobufGencodeVersion(
          RuntimeVersion.RuntimeDomain.PUBLIC,
          4,
          28,
          1,
          "",
          EncryptionType.class.getName());
    }

    @Override
    public final int getNumber() {
      // As in WifiStateCode, UNRECOGNIZED has no wire number to return, so an exception is thrown.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static EncryptionType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static EncryptionType forNumber(int value) {
      // For example, forNumber(3) is WPA2 and forNumber(5) is null, which getEncryptionType then
      // reports as UNRECOGNIZED.
      switch (value) {
        case 0: return NONE;
        case 1: return WEP;
        case 2: return WPA;
        case 3: return WPA2;
        case 4: return WPA3;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<EncryptionType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        EncryptionType> internalValueMap =
          new Internal.EnumLiteMap<EncryptionType>() {
            @Override
            public EncryptionType findValueByNumber(int number) {
              return EncryptionType.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Lookup by ordinal(), so declaration order must match the enum descriptor's value order;
      // UNRECOGNIZED was rejected just above.
      return getDescriptor().o().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Entry 1 of the file descriptor's enum list, right after WifiStateCode at entry 0.
      return WifiScanResponseOuterClass.getDescriptor().o().get(1);
    }

    private static final EncryptionType[] VALUES = values();

    public static EncryptionType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Same identity check on m() and the same k() handling as
      // WifiStateCode.valueOf(EnumValueDescriptor).
      if (desc.m() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.k() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.k()];
    }

    private final int value;

    EncryptionType(int value) {
      this.value = value;
    }
  }

  /**
   * Read-only view shared by WifiNetwork and its Builder, so callers can read either one through
   * the same getters.
   */
  public interface WifiNetworkOrBuilder extends
      MessageOrBuilder {

    /**
     * Each string field has a String getter and a ByteString getter that read the same stored
     * value, converting and caching as needed.
     */
    String getSsid();
    ByteString
        getSsidBytes();

    int getSignalStrength();

    /**
     * getEncryptionTypeValue returns the raw stored number, which may be unknown;
     * getEncryptionType returns the matching constant or UNRECOGNIZED.
     */
    int getEncryptionTypeValue();
    EncryptionType getEncryptionType();

    String getPassword();
    ByteString
        getPasswordBytes();

    boolean getIsConnected();

    String getMac();
    ByteString
        getMacBytes();

    int getFrequency();
  }

  /**
   * Immutable message for one network entry, with seven fields numbered 1 to 7. Instances come
   * from Builder.build(), from PARSER or from getDefaultInstance(); the only way to change values
   * is to call toBuilder(), modify the copy and build again.
   */
  public static final class WifiNetwork extends
      GeneratedMessage implements
      WifiNetworkOrBuilder {
    static {
      // Same runtime version check, run when this message class is first loaded.
      RuntimeVersion.validateProtobufGencodeVersion(
          RuntimeVersion.RuntimeDomain.PUBLIC,
          4,
          28,
          1,
          "",
          WifiNetwork.class.getName());
    }
    private static final long serialVersionUID = 0L;
    // Use WifiNetwork.newBuilder() to construct.
    private WifiNetwork(
        GeneratedMessage.Builder<?> builder) {
      // The superclass takes the unknown fields from the builder; field values are copied in
      // afterwards by Builder.buildPartial0, and only for fields whose builder bit is set, so the
      // rest keep their initializer defaults.
      super(builder);
    }
    private WifiNetwork() {
      // Used only for DEFAULT_INSTANCE, and sets every field to its proto3 default, with
      // encryptionType_ 0 meaning NONE.
      ssid_ = "";
      encryptionType_ = 0;
      password_ = "";
      mac_ = "";
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      // Reads a static field of the outer class, so first use triggers the outer static
      // initializer that fills it.
      return WifiScanResponseOuterClass.internal_static_WifiNetwork_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the reflective accessor table to this class and its Builder on first use, so get and
      // set by field descriptor work from then on.
      return WifiScanResponseOuterClass.internal_static_WifiNetwork_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              WifiNetwork.class, Builder.class);
    }

    public static final int SSID_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    private volatile Object ssid_ = "";
    @Override
    public String getSsid() {
      Object ref = ssid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        // The String made from the stored bytes replaces the field, so later calls take the first
        // branch and return it directly.
        String s = bs.x();
        ssid_ = s;
        return s;
      }
    }
    @Override
    public ByteString
        getSsidBytes() {
      Object ref = ssid_;
      if (ref instanceof String) {
        // The String is encoded to UTF-8 once and the ByteString cached; alternating getSsid and
        // getSsidBytes calls keep swapping which form is cached, with equal content either way.
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        ssid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SIGNAL_STRENGTH_FIELD_NUMBER = 2;
    /**
     * Signed int with default 0; a value of 0 is not written by writeTo.
     */
    private int signalStrength_ = 0;
    @Override
    public int getSignalStrength() {
      return signalStrength_;
    }

    public static final int ENCRYPTION_TYPE_FIELD_NUMBER = 3;
    /**
     * Stored as the raw wire number, not the enum, so numbers unknown to EncryptionType survive a
     * parse and a re-serialize. For example, with 7 stored, getEncryptionType returns
     * UNRECOGNIZED, but getEncryptionTypeValue still returns 7 and writeTo writes 7.
     */
    private int encryptionType_ = 0;
    @Override public int getEncryptionTypeValue() {
      return encryptionType_;
    }
    @Override public EncryptionType getEncryptionType() {
      EncryptionType result = EncryptionType.forNumber(encryptionType_);
      return result == null ? EncryptionType.UNRECOGNIZED : result;
    }

    public static final int PASSWORD_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private volatile Object password_ = "";
    @Override
    public String getPassword() {
      Object ref = password_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.x();
        password_ = s;
        return s;
      }
    }
    @Override
    public ByteString
        getPasswordBytes() {
      Object ref = password_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        password_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int IS_CONNECTED_FIELD_NUMBER = 5;
    private boolean isConnected_ = false;
    @Override
    public boolean getIsConnected() {
      return isConnected_;
    }

    public static final int MAC_FIELD_NUMBER = 6;
    @SuppressWarnings("serial")
    private volatile Object mac_ = "";
    @Override
    public String getMac() {
      Object ref = mac_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.x();
        mac_ = s;
        return s;
      }
    }
    @Override
    public ByteString
        getMacBytes() {
      Object ref = mac_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        mac_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FREQUENCY_FIELD_NUMBER = 7;
    private int frequency_ = 0;
    @Override
    public int getFrequency() {
      return frequency_;
    }

    /**
     * Cache for isInitialized: -1 not yet computed, 1 true, 0 false. This message has no required
     * fields, so the check always settles on true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes fields in field-number order, skipping any that hold their default (empty string,
      // 0, NONE's number, false), then appends the unknown fields kept from parsing. A message
      // with every field at default and no unknown fields therefore writes zero bytes.
      if (!GeneratedMessage.isStringEmpty(ssid_)) {
        GeneratedMessage.writeString(output, 1, ssid_);
      }
      if (signalStrength_ != 0) {
        output.E0(2, signalStrength_);
      }
      // Compared with NONE's number, 0, so an unknown number such as 7 is still written and
      // round-trips.
      if (encryptionType_ != EncryptionType.NONE.getNumber()) {
        output.u0(3, encryptionType_);
      }
      if (!GeneratedMessage.isStringEmpty(password_)) {
        GeneratedMessage.writeString(output, 4, password_);
      }
      if (isConnected_ != false) {
        output.writeBool(5, isConnected_);
      }
      if (!GeneratedMessage.isStringEmpty(mac_)) {
        GeneratedMessage.writeString(output, 6, mac_);
      }
      if (frequency_ != 0) {
        output.E0(7, frequency_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize of -1 means not computed yet; the message is immutable, so the size is cached
      // after the first call.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each condition below must mirror the matching one in writeTo, or the computed length would
      // disagree with the bytes actually written.
      if (!GeneratedMessage.isStringEmpty(ssid_)) {
        size += GeneratedMessage.computeStringSize(1, ssid_);
      }
      if (signalStrength_ != 0) {
        size += CodedOutputStream
          .x(2, signalStrength_);
      }
      if (encryptionType_ != EncryptionType.NONE.getNumber()) {
        size += CodedOutputStream
          .l(3, encryptionType_);
      }
      if (!GeneratedMessage.isStringEmpty(password_)) {
        size += GeneratedMessage.computeStringSize(4, password_);
      }
      if (isConnected_ != false) {
        size += CodedOutputStream
          .computeBoolSize(5, isConnected_);
      }
      if (!GeneratedMessage.isStringEmpty(mac_)) {
        size += GeneratedMessage.computeStringSize(6, mac_);
      }
      if (frequency_ != 0) {
        size += CodedOutputStream
          .x(7, frequency_);
      }
      // Unknown fields kept from parsing count toward the size because writeTo also writes them.
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Compares field by field through the String getters, so the same text stored as a String in
      // one message and as a ByteString in the other still counts as equal.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof WifiNetwork)) {
        // An object that is not a WifiNetwork is handed to the superclass comparison instead of
        // being rejected here.
        return super.equals(obj);
      }
      WifiNetwork other = (WifiNetwork) obj;

      if (!getSsid()
          .equals(other.getSsid())) return false;
      if (getSignalStrength()
          != other.getSignalStrength()) return false;
      // Compared as raw numbers, so two messages holding unknown numbers 7 and 8 differ even
      // though both report UNRECOGNIZED.
      if (encryptionType_ != other.encryptionType_) return false;
      if (!getPassword()
          .equals(other.getPassword())) return false;
      if (getIsConnected()
          != other.getIsConnected()) return false;
      if (!getMac()
          .equals(other.getMac())) return false;
      if (getFrequency()
          != other.getFrequency()) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed, so a message whose hash works out to exactly 0 recomputes it on
      // every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixes in the descriptor, then each field number followed by its value with fixed
      // multipliers, so the same value in different fields contributes differently; the raw
      // encryptionType_ is used, as in equals, so equal messages hash equally.
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + SSID_FIELD_NUMBER;
      hash = (53 * hash) + getSsid().hashCode();
      hash = (37 * hash) + SIGNAL_STRENGTH_FIELD_NUMBER;
      hash = (53 * hash) + getSignalStrength();
      hash = (37 * hash) + ENCRYPTION_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + encryptionType_;
      hash = (37 * hash) + PASSWORD_FIELD_NUMBER;
      hash = (53 * hash) + getPassword().hashCode();
      hash = (37 * hash) + IS_CONNECTED_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsConnected());
      hash = (37 * hash) + MAC_FIELD_NUMBER;
      hash = (53 * hash) + getMac().hashCode();
      hash = (37 * hash) + FREQUENCY_FIELD_NUMBER;
      hash = (53 * hash) + getFrequency();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static WifiNetwork parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // The parseFrom overloads all delegate to PARSER and read the whole input as one message;
      // malformed data throws InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static WifiNetwork parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WifiNetwork parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WifiNetwork parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WifiNetwork parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WifiNetwork parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WifiNetwork parseFrom(InputStream input)
        throws IOException {
      // Stream forms go through parseWithIOException so read failures surface as IOException
      // rather than being wrapped.
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static WifiNetwork parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static WifiNetwork parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then exactly that many bytes as one message, so several
      // messages can be read back to back from one stream.
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static WifiNetwork parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static WifiNetwork parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static WifiNetwork parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starts from the default instance, whose toBuilder returns an empty Builder without merging
      // anything.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WifiNetwork prototype) {
      // Returns a builder prefilled with the prototype's non-default fields and unknown fields,
      // through mergeFrom.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Only the default instance skips the merge; any other message is merged into a fresh
      // Builder, which copies its non-default fields.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        AbstractMessage.BuilderParent parent) {
      // Used by the runtime when this message is nested under a parent builder, so changes can be
      // reported to that parent.
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Mutable counterpart of WifiNetwork. bitField0_ records which fields were assigned, bit 0x01
     * for ssid up to 0x40 for frequency in field-number order, and buildPartial copies only those
     * fields. Each setter sets its bit and calls onChanged so a parent builder, if any, learns of
     * the change.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        WifiNetworkOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return WifiScanResponseOuterClass.internal_static_WifiNetwork_descriptor;
      }

      @Override
      public GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WifiScanResponseOuterClass.internal_static_WifiNetwork_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                WifiNetwork.class, Builder.class);
      }

      private Builder() {

      }

      private Builder(
          AbstractMessage.BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        // Resets every field and clears all bits, so a following buildPartial copies nothing and
        // yields a message equal to the default instance.
        super.clear();
        bitField0_ = 0;
        ssid_ = "";
        signalStrength_ = 0;
        encryptionType_ = 0;
        password_ = "";
        isConnected_ = false;
        mac_ = "";
        frequency_ = 0;
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return WifiScanResponseOuterClass.internal_static_WifiNetwork_descriptor;
      }

      @Override
      public WifiNetwork getDefaultInstanceForType() {
        return WifiNetwork.getDefaultInstance();
      }

      @Override
      public WifiNetwork build() {
        WifiNetwork result = buildPartial();
        // isInitialized always returns true for this type, so the exception branch is not reached.
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public WifiNetwork buildPartial() {
        WifiNetwork result = new WifiNetwork(this);
        // When no bit is set, buildPartial0 is skipped and every field keeps its default.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(WifiNetwork result) {
        // Copies each field whose bit is set. For example, after setSsid and setFrequency,
        // bitField0_ is 0x01 | 0x40 = 0x41, so only ssid_ and frequency_ are copied.
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          // The stored String or ByteString object is handed over as is, with no conversion.
          result.ssid_ = ssid_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.signalStrength_ = signalStrength_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.encryptionType_ = encryptionType_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.password_ = password_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.isConnected_ = isConnected_;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.mac_ = mac_;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.frequency_ = frequency_;
        }
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Other message types go through the generic descriptor-based merge in the superclass.
        if (other instanceof WifiNetwork) {
          return mergeFrom((WifiNetwork)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(WifiNetwork other) {
        // The default instance has nothing non-default to add, so merging it returns at once.
        if (other == WifiNetwork.getDefaultInstance()) return this;
        // Proto3 merge rule: only fields that differ from their default overwrite this builder, so
        // merging cannot reset a field. For example, if this builder has ssid "a" and other has an
        // empty ssid, ssid stays "a".
        if (!other.getSsid().isEmpty()) {
          // Takes the raw stored object, String or ByteString, and sets the bit directly instead
          // of calling setSsid, which would demand a String.
          ssid_ = other.ssid_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (other.getSignalStrength() != 0) {
          setSignalStrength(other.getSignalStrength());
        }
        // Tested on the raw number, so an unknown encryption number is merged as well.
        if (other.encryptionType_ != 0) {
          setEncryptionTypeValue(other.getEncryptionTypeValue());
        }
        if (!other.getPassword().isEmpty()) {
          password_ = other.password_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        if (other.getIsConnected() != false) {
          setIsConnected(other.getIsConnected());
        }
        if (!other.getMac().isEmpty()) {
          mac_ = other.mac_;
          bitField0_ |= 0x00000020;
          onChanged();
        }
        if (other.getFrequency() != 0) {
          setFrequency(other.getFrequency());
        }
        // Unknown fields of other are added, then onChanged notifies any parent once more.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          // Reads tags until a tag of 0 or until parseUnknownField asks to stop. A field seen more
          // than once simply overwrites the earlier value, so the last occurrence wins.
          while (!done) {
            int tag = input.K();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire type. The same
              // formula gives 34 and 50 for fields 4 and 6.
              case 10: {
                ssid_ = input.J();
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              // Tag 16 is (2 << 3) | 0: field 2 as a varint. Tags 24, 40 and 56 are fields 3, 5
              // and 7 in the same way.
              case 16: {
                signalStrength_ = input.y();
                bitField0_ |= 0x00000002;
                break;
              } // case 16
              case 24: {
                // No check against EncryptionType here; any number is stored and kept for
                // re-serializing.
                encryptionType_ = input.t();
                bitField0_ |= 0x00000004;
                break;
              } // case 24
              case 34: {
                password_ = input.J();
                bitField0_ |= 0x00000008;
                break;
              } // case 34
              case 40: {
                isConnected_ = input.q();
                bitField0_ |= 0x00000010;
                break;
              } // case 40
              case 50: {
                mac_ = input.J();
                bitField0_ |= 0x00000020;
                break;
              } // case 50
              case 56: {
                frequency_ = input.y();
                bitField0_ |= 0x00000040;
                break;
              } // case 56
              // Unknown field numbers, and known numbers arriving with a different wire type
              // (their tag matches no case above), are kept as unknown fields; a false return from
              // parseUnknownField ends the loop.
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          throw e.m();
        } finally {
          // Runs on success and on failure, so a parent hears about whatever fields were read
          // before an error.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Set-field bits described in the class comment; read only by buildPartial and
       * buildPartial0.
       */
      private int bitField0_;

      private Object ssid_ = "";
      @Override
      public String getSsid() {
        Object ref = ssid_;
        // Same lazy conversion and caching as the message getter, with the branches in the
        // opposite order.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.x();
          ssid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getSsidBytes() {
        Object ref = ssid_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          ssid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setSsid(
          String value) {
        // Null is rejected; clearSsid is the way back to the default.
        if (value == null) { throw new NullPointerException(); }
        ssid_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      public Builder clearSsid() {
        // Restores the default instance's value and clears bit 0x01, so buildPartial leaves the
        // message field at its default.
        ssid_ = getDefaultInstance().getSsid();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      public Builder setSsidBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // Bytes that are not valid UTF-8 are rejected here, so getSsid can later turn them into a
        // String.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ssid_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      private int signalStrength_ ;
      @Override
      public int getSignalStrength() {
        return signalStrength_;
      }
      public Builder setSignalStrength(int value) {

        // Any int is accepted, negatives included; setting 0 still sets the bit, but the built
        // message then holds 0 either way and writeTo skips it.
        signalStrength_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      public Builder clearSignalStrength() {
        bitField0_ = (bitField0_ & ~0x00000002);
        signalStrength_ = 0;
        onChanged();
        return this;
      }

      private int encryptionType_ = 0;
      @Override public int getEncryptionTypeValue() {
        return encryptionType_;
      }
      public Builder setEncryptionTypeValue(int value) {
        // Stores any number without checking it against EncryptionType, so unknown numbers can be
        // set deliberately and are written out unchanged.
        encryptionType_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      @Override
      public EncryptionType getEncryptionType() {
        EncryptionType result = EncryptionType.forNumber(encryptionType_);
        return result == null ? EncryptionType.UNRECOGNIZED : result;
      }
      public Builder setEncryptionType(EncryptionType value) {
        // Passing UNRECOGNIZED makes getNumber throw IllegalArgumentException, so only real
        // constants can be set through this method.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        encryptionType_ = value.getNumber();
        onChanged();
        return this;
      }
      public Builder clearEncryptionType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        encryptionType_ = 0;
        onChanged();
        return this;
      }

      private Object password_ = "";
      @Override
      public String getPassword() {
        Object ref = password_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.x();
          password_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getPasswordBytes() {
        Object ref = password_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          password_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setPassword(
          String value) {
        // Password setters and clearPassword follow the same null, UTF-8 and bit 0x08 rules as the
        // ssid ones.
        if (value == null) { throw new NullPointerException(); }
        password_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      public Builder clearPassword() {
        password_ = getDefaultInstance().getPassword();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      public Builder setPasswordBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        AbstractMessageLite.checkByteStringIsUtf8(value);
        password_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      private boolean isConnected_ ;
      @Override
      public boolean getIsConnected() {
        return isConnected_;
      }
      public Builder setIsConnected(boolean value) {

        isConnected_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      public Builder clearIsConnected() {
        bitField0_ = (bitField0_ & ~0x00000010);
        isConnected_ = false;
        onChanged();
        return this;
      }

      private Object mac_ = "";
      @Override
      public String getMac() {
        Object ref = mac_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.x();
          mac_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getMacBytes() {
        Object ref = mac_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          mac_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setMac(
          String value) {
        // MAC setters and clearMac follow the same null, UTF-8 and bit 0x20 rules as the ssid
        // ones.
        if (value == null) { throw new NullPointerException(); }
        mac_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      public Builder clearMac() {
        mac_ = getDefaultInstance().getMac();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }
      public Builder setMacBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        AbstractMessageLite.checkByteStringIsUtf8(value);
        mac_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }

      private int frequency_ ;
      @Override
      public int getFrequency() {
        return frequency_;
      }
      public Builder setFrequency(int value) {

        frequency_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      public Builder clearFrequency() {
        bitField0_ = (bitField0_ & ~0x00000040);
        frequency_ = 0;
        onChanged();
        return this;
      }
    }

    /**
     * Shared instance with every field at default, created once at class load; getDefaultInstance
     * returns it, and newBuilder and mergeFrom compare against it by identity.
     */
    private static final WifiNetwork DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WifiNetwork();
    }

    public static WifiNetwork getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<WifiNetwork>
        PARSER = new AbstractParser<WifiNetwork>() {
      @Override
      public WifiNetwork parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Parses by filling a new Builder through mergeFrom and returning buildPartial, so no
        // isInitialized check runs here. On failure, the fields read so far are attached to the
        // thrown exception as the unfinished message.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.a().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Any other I/O error is wrapped so this method only throws
          // InvalidProtocolBufferException, still carrying the partial message.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<WifiNetwork> parser() {
      return PARSER;
    }

    @Override
    public Parser<WifiNetwork> getParserForType() {
      return PARSER;
    }

    @Override
    public WifiNetwork getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

  /**
   * Read view shared by WifiScanResponse and its Builder; on a Builder the answers come from
   * whichever store, plain list or field builder, currently holds the entries.
   */
  public interface WifiScanResponseOrBuilder extends
      MessageOrBuilder {

    int getWifiStatusCodeValue();
    WifiStateCode getWifiStatusCode();

    List<WifiNetwork>
        getWifiNetworksList();
    WifiNetwork getWifiNetworks(int index);
    int getWifiNetworksCount();
    List<? extends WifiNetworkOrBuilder>
        getWifiNetworksOrBuilderList();
    WifiNetworkOrBuilder getWifiNetworksOrBuilder(
        int index);
  }

  /**
   * Immutable top-level message: a status number in field 1 and a repeated WifiNetwork in field 2.
   * The list it holds is the one its Builder hands over at build time and is not copied again.
   */
  public static final class WifiScanResponse extends
      GeneratedMessage implements
      WifiScanResponseOrBuilder {
    static {
      RuntimeVersion.validateProtobufGencodeVersion(
          RuntimeVersion.RuntimeDomain.PUBLIC,
          4,
          28,
          1,
          "",
          WifiScanResponse.class.getName());
    }
    private static final long serialVersionUID = 0L;
    // Use WifiScanResponse.newBuilder() to construct.
    private WifiScanResponse(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private WifiScanResponse() {
      // Default instance fields: status 0, which is SCANNING, and a shared empty list.
      wifiStatusCode_ = 0;
      wifiNetworks_ = Collections.emptyList();
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return WifiScanResponseOuterClass.internal_static_WifiScanResponse_descriptor;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WifiScanResponseOuterClass.internal_static_WifiScanResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              WifiScanResponse.class, Builder.class);
    }

    public static final int WIFI_STATUS_CODE_FIELD_NUMBER = 1;
    /**
     * Raw wire number, as with WifiNetwork.encryptionType_: unknown numbers are kept and
     * re-written, and getWifiStatusCode reports them as UNRECOGNIZED.
     */
    private int wifiStatusCode_ = 0;
    @Override public int getWifiStatusCodeValue() {
      return wifiStatusCode_;
    }
    @Override public WifiStateCode getWifiStatusCode() {
      WifiStateCode result = WifiStateCode.forNumber(wifiStatusCode_);
      return result == null ? WifiStateCode.UNRECOGNIZED : result;
    }

    public static final int WIFI_NETWORKS_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private List<WifiNetwork> wifiNetworks_;
    @Override
    public List<WifiNetwork> getWifiNetworksList() {
      return wifiNetworks_;
    }
    @Override
    public List<? extends WifiNetworkOrBuilder>
        getWifiNetworksOrBuilderList() {
      return wifiNetworks_;
    }
    @Override
    public int getWifiNetworksCount() {
      return wifiNetworks_.size();
    }
    @Override
    public WifiNetwork getWifiNetworks(int index) {
      // An index outside 0 to size - 1 throws from List.get.
      return wifiNetworks_.get(index);
    }
    @Override
    public WifiNetworkOrBuilder getWifiNetworksOrBuilder(
        int index) {
      return wifiNetworks_.get(index);
    }

    /**
     * Same isInitialized cache as WifiNetwork; with no required fields anywhere, it always settles
     * on true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Status is skipped when it equals SCANNING's number, 0, so a reader that sees no field 1
      // gets 0 back, which again maps to SCANNING.
      if (wifiStatusCode_ != WifiStateCode.SCANNING.getNumber()) {
        output.u0(1, wifiStatusCode_);
      }
      // Each network is written as its own field-2 entry in list order, so the order survives a
      // round trip; an empty list writes nothing.
      for (int i = 0; i < wifiNetworks_.size(); i++) {
        output.I0(2, wifiNetworks_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Conditions mirror writeTo: no status term for 0, and one term per list entry.
      if (wifiStatusCode_ != WifiStateCode.SCANNING.getNumber()) {
        size += CodedOutputStream
          .l(1, wifiStatusCode_);
      }
      for (int i = 0; i < wifiNetworks_.size(); i++) {
        size += CodedOutputStream
          .G(2, wifiNetworks_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      // Cached because the message, including its list, is not changed after build.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof WifiScanResponse)) {
        return super.equals(obj);
      }
      WifiScanResponse other = (WifiScanResponse) obj;

      // Status is compared as a raw number; List.equals compares entries pairwise in order, so the
      // same networks in another order are unequal.
      if (wifiStatusCode_ != other.wifiStatusCode_) return false;
      if (!getWifiNetworksList()
          .equals(other.getWifiNetworksList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + WIFI_STATUS_CODE_FIELD_NUMBER;
      hash = (53 * hash) + wifiStatusCode_;
      // The list contributes only when non-empty, so a response with no networks hashes from the
      // status and unknown fields alone.
      if (getWifiNetworksCount() > 0) {
        hash = (37 * hash) + WIFI_NETWORKS_FIELD_NUMBER;
        hash = (53 * hash) + getWifiNetworksList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static WifiScanResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Same delegation to PARSER as WifiNetwork's parseFrom overloads, with the same exceptions.
      return PARSER.parseFrom(data);
    }
    public static WifiScanResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WifiScanResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WifiScanResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WifiScanResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WifiScanResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WifiScanResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static WifiScanResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static WifiScanResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      // Length-prefixed form, for reading several responses back to back from one stream.
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static WifiScanResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static WifiScanResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static WifiScanResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starts from the default instance, whose toBuilder returns an empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WifiScanResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // A non-default message is merged into a fresh Builder; its list may be adopted without
      // copying, as mergeFrom shows.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        AbstractMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Mutable builder for WifiScanResponse. The networks live in one of two places: the plain list
     * wifiNetworks_ while wifiNetworksBuilder_ is null, or the RepeatedFieldBuilder once
     * getWifiNetworksFieldBuilder has created it, after which wifiNetworks_ is null. Every list
     * method checks wifiNetworksBuilder_ first to pick the store. Bit 0x01 of bitField0_ marks the
     * status as set, while bit 0x02 means wifiNetworks_ is this builder's own mutable ArrayList.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        WifiScanResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return WifiScanResponseOuterClass.internal_static_WifiScanResponse_descriptor;
      }

      @Override
      public GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WifiScanResponseOuterClass.internal_static_WifiScanResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                WifiScanResponse.class, Builder.class);
      }

      private Builder() {

      }

      private Builder(
          AbstractMessage.BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        wifiStatusCode_ = 0;
        // Without a field builder the shared empty list is restored; with one, the plain list
        // stays null and g() is called on the field builder, which is kept.
        if (wifiNetworksBuilder_ == null) {
          wifiNetworks_ = Collections.emptyList();
        } else {
          wifiNetworks_ = null;
          wifiNetworksBuilder_.g();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return WifiScanResponseOuterClass.internal_static_WifiScanResponse_descriptor;
      }

      @Override
      public WifiScanResponse getDefaultInstanceForType() {
        return WifiScanResponse.getDefaultInstance();
      }

      @Override
      public WifiScanResponse build() {
        WifiScanResponse result = buildPartial();
        // isInitialized always returns true for this type, so build returns the buildPartial
        // result.
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public WifiScanResponse buildPartial() {
        WifiScanResponse result = new WifiScanResponse(this);
        // The list is handed over first and unconditionally, as it has no set-field bit; the
        // status follows only when bit 0x01 is set.
        buildPartialRepeatedFields(result);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartialRepeatedFields(WifiScanResponse result) {
        if (wifiNetworksBuilder_ == null) {
          // If the builder owns a mutable copy, the copy is wrapped unmodifiable and bit 0x02
          // cleared, so a later add through this builder first copies into a new ArrayList instead
          // of changing the list the message now holds.
          if (((bitField0_ & 0x00000002) != 0)) {
            wifiNetworks_ = Collections.unmodifiableList(wifiNetworks_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.wifiNetworks_ = wifiNetworks_;
        } else {
          result.wifiNetworks_ = wifiNetworksBuilder_.f();
        }
      }

      private void buildPartial0(WifiScanResponse result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.wifiStatusCode_ = wifiStatusCode_;
        }
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof WifiScanResponse) {
          return mergeFrom((WifiScanResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(WifiScanResponse other) {
        if (other == WifiScanResponse.getDefaultInstance()) return this;
        // Status is overwritten only when other's is non-zero, so merging a response whose status
        // is SCANNING leaves this builder's status as it was.
        if (other.wifiStatusCode_ != 0) {
          setWifiStatusCodeValue(other.getWifiStatusCodeValue());
        }
        // Networks of other are appended after this builder's own entries, never replacing them.
        if (wifiNetworksBuilder_ == null) {
          if (!other.wifiNetworks_.isEmpty()) {
            // When this builder has no entries yet, other's list is adopted without copying and
            // bit 0x02 cleared, so ensureWifiNetworksIsMutable copies it before any change. For
            // example, merging a 3-entry response into an empty builder shares that list; adding a
            // fourth entry then copies the 3 into a new ArrayList first.
            if (wifiNetworks_.isEmpty()) {
              wifiNetworks_ = other.wifiNetworks_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              // Otherwise a private copy is made if not already owned, and other's entries are
              // appended to it.
              ensureWifiNetworksIsMutable();
              wifiNetworks_.addAll(other.wifiNetworks_);
            }
            onChanged();
          }
        } else {
          if (!other.wifiNetworks_.isEmpty()) {
            // When t() on the field builder is true, it is released with h() and other's list is
            // adopted directly as on the plain-list path; a new field builder is created right
            // away only when GeneratedMessage.alwaysUseFieldBuilders is set.
            if (wifiNetworksBuilder_.t()) {
              wifiNetworksBuilder_.h();
              wifiNetworksBuilder_ = null;
              wifiNetworks_ = other.wifiNetworks_;
              bitField0_ = (bitField0_ & ~0x00000002);
              wifiNetworksBuilder_ =
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getWifiNetworksFieldBuilder() : null;
            } else {
              wifiNetworksBuilder_.addAllMessages(other.wifiNetworks_);
            }
          }
        }
        // Unknown fields of other are added and any parent is notified.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          // Same tag loop as WifiNetwork's builder: tag 0 ends it, unknown tags are kept, and
          // parseUnknownField returning false stops it.
          while (!done) {
            int tag = input.K();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is (1 << 3) | 0: field 1 as a varint. Any number is stored, known to
              // WifiStateCode or not, and a repeated field 1 overwrites, so the last one wins.
              case 8: {
                wifiStatusCode_ = input.t();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              // Tag 18 is (2 << 3) | 2: one length-delimited WifiNetwork. Each occurrence is
              // parsed with WifiNetwork.parser() and appended to whichever store is active, so
              // entries keep wire order.
              case 18: {
                WifiNetwork m =
                    input.readMessage(
                        WifiNetwork.parser(),
                        extensionRegistry);
                if (wifiNetworksBuilder_ == null) {
                  ensureWifiNetworksIsMutable();
                  wifiNetworks_.add(m);
                } else {
                  wifiNetworksBuilder_.e(m);
                }
                break;
              } // case 18
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          throw e.m();
        } finally {
          // Runs on success and on failure, so a parent hears about entries read before an error.
          onChanged();
        } // finally
        return this;
      }
      private int bitField0_;

      private int wifiStatusCode_ = 0;
      @Override public int getWifiStatusCodeValue() {
        return wifiStatusCode_;
      }
      public Builder setWifiStatusCodeValue(int value) {
        // Stores any number without checking it against WifiStateCode, so unknown status numbers
        // can be set and are written out unchanged.
        wifiStatusCode_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      @Override
      public WifiStateCode getWifiStatusCode() {
        WifiStateCode result = WifiStateCode.forNumber(wifiStatusCode_);
        return result == null ? WifiStateCode.UNRECOGNIZED : result;
      }
      public Builder setWifiStatusCode(WifiStateCode value) {
        // Passing UNRECOGNIZED makes getNumber throw IllegalArgumentException; the raw setter
        // above is the way to store unknown numbers.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        wifiStatusCode_ = value.getNumber();
        onChanged();
        return this;
      }
      public Builder clearWifiStatusCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // 0 is SCANNING's number, which writeTo leaves out of the output.
        wifiStatusCode_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list and must be replaced by a copy before any
       * change, which ensureWifiNetworksIsMutable does.
       */
      private List<WifiNetwork> wifiNetworks_ =
        Collections.emptyList();
      private void ensureWifiNetworksIsMutable() {
        // Copies the current list into a new ArrayList the first time a change is needed and sets
        // bit 0x02; while the bit stays set, further changes go straight to that copy. Only
        // meaningful while wifiNetworksBuilder_ is null, since the plain list is null otherwise.
        if (!((bitField0_ & 0x00000002) != 0)) {
          wifiNetworks_ = new ArrayList<WifiNetwork>(wifiNetworks_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Created lazily by getWifiNetworksFieldBuilder when nested builders are requested; once
       * set, it alone holds the entries for the rest of this builder's life unless a merge
       * replaces it.
       */
      private RepeatedFieldBuilder<
          WifiNetwork, WifiNetwork.Builder, WifiNetworkOrBuilder> wifiNetworksBuilder_;

      @Override
      public List<WifiNetwork> getWifiNetworksList() {
        if (wifiNetworksBuilder_ == null) {
          // A read-only view over the current list object, so it reflects later changes to that
          // same object but not a copy made afterwards by ensureWifiNetworksIsMutable.
          return Collections.unmodifiableList(wifiNetworks_);
        } else {
          return wifiNetworksBuilder_.p();
        }
      }
      @Override
      public int getWifiNetworksCount() {
        if (wifiNetworksBuilder_ == null) {
          return wifiNetworks_.size();
        } else {
          return wifiNetworksBuilder_.m();
        }
      }
      @Override
      public WifiNetwork getWifiNetworks(int index) {
        if (wifiNetworksBuilder_ == null) {
          return wifiNetworks_.get(index);
        } else {
          return wifiNetworksBuilder_.n(index);
        }
      }
      public Builder setWifiNetworks(
          int index, WifiNetwork value) {
        if (wifiNetworksBuilder_ == null) {
          // On the plain-list path null is rejected before the copy is made, so a rejected call
          // leaves the list untouched.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWifiNetworksIsMutable();
          wifiNetworks_.set(index, value);
          onChanged();
        } else {
          wifiNetworksBuilder_.w(index, value);
        }
        return this;
      }
      public Builder setWifiNetworks(
          int index, WifiNetwork.Builder builderForValue) {
        if (wifiNetworksBuilder_ == null) {
          ensureWifiNetworksIsMutable();
          // builderForValue is built at this point, so later changes to that builder do not reach
          // the list.
          wifiNetworks_.set(index, builderForValue.build());
          onChanged();
        } else {
          wifiNetworksBuilder_.w(index, builderForValue.build());
        }
        return this;
      }
      public Builder addWifiNetworks(WifiNetwork value) {
        if (wifiNetworksBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWifiNetworksIsMutable();
          wifiNetworks_.add(value);
          onChanged();
        } else {
          wifiNetworksBuilder_.e(value);
        }
        return this;
      }
      public Builder addWifiNetworks(
          int index, WifiNetwork value) {
        if (wifiNetworksBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWifiNetworksIsMutable();
          // Inserts at index and shifts later entries right; an index greater than the current
          // size throws from List.add.
          wifiNetworks_.add(index, value);
          onChanged();
        } else {
          wifiNetworksBuilder_.d(index, value);
        }
        return this;
      }
      public Builder addWifiNetworks(
          WifiNetwork.Builder builderForValue) {
        if (wifiNetworksBuilder_ == null) {
          ensureWifiNetworksIsMutable();
          wifiNetworks_.add(builderForValue.build());
          onChanged();
        } else {
          wifiNetworksBuilder_.e(builderForValue.build());
        }
        return this;
      }
      public Builder addWifiNetworks(
          int index, WifiNetwork.Builder builderForValue) {
        if (wifiNetworksBuilder_ == null) {
          ensureWifiNetworksIsMutable();
          wifiNetworks_.add(index, builderForValue.build());
          onChanged();
        } else {
          wifiNetworksBuilder_.d(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllWifiNetworks(
          Iterable<? extends WifiNetwork> values) {
        if (wifiNetworksBuilder_ == null) {
          ensureWifiNetworksIsMutable();
          // Appends every element of values after the existing entries, in iteration order.
          AbstractMessageLite.Builder.addAll(
              values, wifiNetworks_);
          onChanged();
        } else {
          wifiNetworksBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearWifiNetworks() {
        if (wifiNetworksBuilder_ == null) {
          // Switches back to the shared empty list and clears bit 0x02, so the next change makes a
          // fresh copy.
          wifiNetworks_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          wifiNetworksBuilder_.g();
        }
        return this;
      }
      public Builder removeWifiNetworks(int index) {
        if (wifiNetworksBuilder_ == null) {
          ensureWifiNetworksIsMutable();
          // Removes the entry at index and shifts later entries left; an index out of range throws
          // from List.remove.
          wifiNetworks_.remove(index);
          onChanged();
        } else {
          wifiNetworksBuilder_.v(index);
        }
        return this;
      }
      public WifiNetwork.Builder getWifiNetworksBuilder(
          int index) {
        // Forces creation of the field builder, after which all list access of this builder goes
        // through it.
        return getWifiNetworksFieldBuilder().k(index);
      }
      @Override
      public WifiNetworkOrBuilder getWifiNetworksOrBuilder(
          int index) {
        if (wifiNetworksBuilder_ == null) {
          // Without a field builder, the stored WifiNetwork itself serves as the read view.
          return wifiNetworks_.get(index);  } else {
          return wifiNetworksBuilder_.q(index);
        }
      }
      @Override
      public List<? extends WifiNetworkOrBuilder>
           getWifiNetworksOrBuilderList() {
        if (wifiNetworksBuilder_ != null) {
          return wifiNetworksBuilder_.r();
        } else {
          return Collections.unmodifiableList(wifiNetworks_);
        }
      }
      public WifiNetwork.Builder addWifiNetworksBuilder() {
        // Switches this builder onto the field-builder path and passes WifiNetwork's default
        // instance to c(), returning the WifiNetwork.Builder it yields.
        return getWifiNetworksFieldBuilder().c(
            WifiNetwork.getDefaultInstance());
      }
      public WifiNetwork.Builder addWifiNetworksBuilder(
          int index) {
        return getWifiNetworksFieldBuilder().b(
            index, WifiNetwork.getDefaultInstance());
      }
      public List<WifiNetwork.Builder>
           getWifiNetworksBuilderList() {
        // Also forces the field-builder path, so the plain list is no longer used afterwards.
        return getWifiNetworksFieldBuilder().l();
      }
      private RepeatedFieldBuilder<
          WifiNetwork, WifiNetwork.Builder, WifiNetworkOrBuilder>
          getWifiNetworksFieldBuilder() {
        if (wifiNetworksBuilder_ == null) {
          // Created from the current list, telling the field builder whether that list is already
          // this builder's own copy (bit 0x02), which parent to notify and whether this builder
          // isClean().
          wifiNetworksBuilder_ = new RepeatedFieldBuilder<
              WifiNetwork, WifiNetwork.Builder, WifiNetworkOrBuilder>(
                  wifiNetworks_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          // Nulled so the entries can only be reached through the field builder from now on; every
          // list method checks wifiNetworksBuilder_ before touching wifiNetworks_.
          wifiNetworks_ = null;
        }
        return wifiNetworksBuilder_;
      }
    }

    /**
     * Shared instance with status 0 and no networks, created once at class load and compared by
     * identity in mergeFrom and toBuilder.
     */
    private static final WifiScanResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WifiScanResponse();
    }

    public static WifiScanResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<WifiScanResponse>
        PARSER = new AbstractParser<WifiScanResponse>() {
      @Override
      public WifiScanResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Same partial-result parsing as WifiNetwork's parser: no isInitialized check, and on
        // failure the entries read so far ride on the exception.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.a().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<WifiScanResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<WifiScanResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public WifiScanResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

  /**
   * Descriptors and reflective accessor tables for the two message types, filled once by the
   * static initializer below and read by each message's getDescriptor and
   * internalGetFieldAccessorTable.
   */
  private static final Descriptors.Descriptor
      internal_static_WifiScanResponse_descriptor;
  private static final
    GeneratedMessage.FieldAccessorTable internal_static_WifiScanResponse_fieldAccessorTable;
  private static final Descriptors.Descriptor
      internal_static_WifiNetwork_descriptor;
  private static final
    GeneratedMessage.FieldAccessorTable internal_static_WifiNetwork_fieldAccessorTable;

  /**
   * The enums and messages reach their own descriptors from this one by position.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      ""
    };
    // Builds the file descriptor from descriptorData with an empty dependency array; all later
    // lookups depend on this step running first.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    // Message descriptors are taken by position through q(): entry 0 is WifiScanResponse and entry
    // 1 is WifiNetwork, the reverse of the order of the classes in this source, so these indexes
    // follow the descriptor's order.
    internal_static_WifiScanResponse_descriptor =
      getDescriptor().q().get(0);
    // The names are the camel-case field names, in field order, that the accessor table uses to
    // find the matching get and set methods by reflection, so they must match the accessor method
    // names.
    internal_static_WifiScanResponse_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_WifiScanResponse_descriptor,
        new String[] { "WifiStatusCode", "WifiNetworks", });
    internal_static_WifiNetwork_descriptor =
      getDescriptor().q().get(1);
    internal_static_WifiNetwork_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_WifiNetwork_descriptor,
        new String[] { "Ssid", "SignalStrength", "EncryptionType", "Password", "IsConnected", "Mac", "Frequency", });
    descriptor.v();
  }
}
