/*
 * Binder interface through which certificate data and signatures for an alias are requested across
 * processes. Stub is the receiving side: onTransact checks the interface token, reads the
 * arguments from the Parcel, calls the matching method and writes the reply. Stub.Proxy is the
 * calling side: it writes the same arguments under the same transaction codes and reads the reply
 * back in the same order. asInterface returns the object itself when the binder is local, and
 * wraps it in a Proxy otherwise. A default implementation, settable once, is used when transact
 * reports a code as unhandled.
 */
package openvpn.api;

public interface ExternalCertificateProvider extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements openvpn.api.ExternalCertificateProvider
  {
    /**
     * Proxy writes this descriptor as the interface token and onTransact checks it with
     * enforceInterface, so both sides must use the same string.
     */
    public static final java.lang.String DESCRIPTOR = "de.blinkt.openvpn.api.ExternalCertificateProvider";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // attachInterface is what lets queryLocalInterface in asInterface find this object
      // in-process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an openvpn.api.ExternalCertificateProvider interface,
     * generating a proxy if needed.
     */
    public static openvpn.api.ExternalCertificateProvider asInterface(android.os.IBinder obj)
    {
      // A null binder yields a null interface rather than a Proxy around null.
      if ((obj==null)) {
        return null;
      }
      // In-process, the real object is returned and calls skip Parcel marshalling. Across
      // processes queryLocalInterface gives null, and a Proxy is built.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof openvpn.api.ExternalCertificateProvider))) {
        return ((openvpn.api.ExternalCertificateProvider)iin);
      }
      return new openvpn.api.ExternalCertificateProvider.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    public static boolean setDefaultImpl(openvpn.api.ExternalCertificateProvider impl) {
      // Only the first non-null impl is kept. Later calls return false and leave it unchanged.
      if (openvpn.api.ExternalCertificateProvider.Stub.Proxy.sDefaultImpl == null && impl != null) {
        openvpn.api.ExternalCertificateProvider.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static openvpn.api.ExternalCertificateProvider getDefaultImpl() {
      return openvpn.api.ExternalCertificateProvider.Stub.Proxy.sDefaultImpl;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      switch (code)
      {
        // A descriptor query is answered without a token check.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_signData:
        {
          // Arguments are read in the order Proxy.signData writes them: alias first, then the byte
          // array.
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          byte[] _result = this.signData(_arg0, _arg1);
          // The status goes first so that Proxy's readException finds it before the result.
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getCertificate:
        {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          byte[] _result = this.getCertificate(_arg0);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getCertificateInfo:
        {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          android.os.Bundle _result = this.getCertificateInfo(_arg0);
          reply.writeNoException();
          // A Bundle is framed by an int flag: 1 followed by its contents, or 0 alone for null.
          // This matches the readInt in Proxy.getCertificateInfo.
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        default:
        {
          // Unknown codes go to Binder's own handling, which returns false for them. A Proxy
          // seeing false may then use the default implementation.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    public static class Proxy implements openvpn.api.ExternalCertificateProvider
    {
      /**
       * Every call is sent through this binder, and asBinder returns it.
       */
      public android.os.IBinder remote;
      public Proxy(android.os.IBinder remote)
      {
        this.remote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return remote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      /// Synchronous querying
      @Override public byte[] signData(java.lang.String alias, byte[] data) throws android.os.RemoteException
      {
        // Both Parcels come from a pool and are recycled in finally, even when the call throws or
        // returns the default implementation's result.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(alias);
          _data.writeByteArray(data);
          // Flags 0 make a blocking call that returns once the reply is written. Only a false
          // status with a default impl set redirects the call.
          boolean _status = remote.transact(Stub.TRANSACTION_signData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().signData(alias, data);
          }
          // Rethrows any exception the remote side wrote into the reply. Otherwise the byte array
          // follows.
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getCertificate(java.lang.String alias) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(alias);
          // Same framing as signData, with the alias as the only argument.
          boolean _status = remote.transact(Stub.TRANSACTION_getCertificate, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getCertificate(alias);
          }
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public android.os.Bundle getCertificateInfo(java.lang.String alias) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.os.Bundle _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(alias);
          boolean _status = remote.transact(Stub.TRANSACTION_getCertificateInfo, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getCertificateInfo(alias);
          }
          _reply.readException();
          // Reads the 0/1 flag written by onTransact, where 0 means null.
          if ((0!=_reply.readInt())) {
            _result = android.os.Bundle.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * One static field shared by every Proxy, written by Stub.setDefaultImpl.
       */
      public static openvpn.api.ExternalCertificateProvider sDefaultImpl;
    }
    /**
     * Codes start at FIRST_CALL_TRANSACTION and must match on both sides. Renumbering them changes
     * which method a remote call reaches.
     */
    public static final int TRANSACTION_signData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static final int TRANSACTION_getCertificate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    public static final int TRANSACTION_getCertificateInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
  }
  /** Implementation that answers every call with null. */
  class NullCertificateProvider implements openvpn.api.ExternalCertificateProvider
  {
    /**
     * Every method here, asBinder included, returns null.
     */
    @Override public byte[] signData(java.lang.String alias, byte[] data) throws android.os.RemoteException
    {
      return null;
    }
    @Override public android.os.IBinder asBinder()
    {
      return null;
    }
    @Override public byte[] getCertificate(java.lang.String alias) throws android.os.RemoteException
    {
      return null;
    }
    @Override public android.os.Bundle getCertificateInfo(java.lang.String alias) throws android.os.RemoteException
    {
      return null;
    }
  }
  /**
   * Served by the local object, or forwarded by Proxy under TRANSACTION_signData. The reply array
   * may be null.
   */
  public byte[] signData(java.lang.String alias, byte[] data) throws android.os.RemoteException;
  public byte[] getCertificate(java.lang.String alias) throws android.os.RemoteException;
  /**
   * A null Bundle crosses the binder as the flag 0 and comes back null.
   */
  public android.os.Bundle getCertificateInfo(java.lang.String alias) throws android.os.RemoteException;
}
