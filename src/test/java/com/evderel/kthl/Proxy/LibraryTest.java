/*
 * Exercises library parts without the UI: starting OpenVPN with credentials, the certificate
 * provider's Binder stub and proxy, the caching of Retrofit and service instances, the JSON
 * converters and request bodies, and the Rx scheduler transformers. It extends AppCase for the
 * Robolectric application and main looper, and the reset there clears the Retrofit and service
 * caches after each test.
 */
package com.evderel.kthl.Proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.api.JsonConverterFactory;
import app.net.api.RequestBodies;
import app.net.api.RetrofitProvider;
import app.net.api.RxSchedulers;
import app.net.api.ServiceProvider;
import app.proxy.api.ProxyApi;
import com.evderel.kthl.Proxy.modle.bean.AddressInfo;
import de.blinkt.openvpn.core.ProfileManager;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import openvpn.OpenVpnApi;
import openvpn.api.ExternalCertificateProvider;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** The OpenVPN API extras and the networking helpers. */
public class LibraryTest extends AppCase {

    @Test
    public void startWithCredentialsPutsThemOnTheProfile() throws Exception {
        // The config has a remote line, so it passes the check and becomes the temporary profile,
        // and the country label becomes the profile name.
        OpenVpnApi.startVpnWithCredentials(RuntimeEnvironment.getApplication(), "remote 203.0.113.5 1194\n", "JP", "ann", "secret");
        assertEquals("ann", ProfileManager.temporaryProfile.mUsername);
        assertEquals("secret", ProfileManager.temporaryProfile.mPassword);
        assertEquals("JP", ProfileManager.temporaryProfile.mName);
        try {
            // An empty config is rejected with its own message before the credentials come into
            // play.
            OpenVpnApi.startVpnWithCredentials(RuntimeEnvironment.getApplication(), "", "JP", "ann", "secret");
            fail();
        } catch (RemoteException e) {
            assertEquals("config is empty", e.getMessage());
        }
    }

    @Test
    public void certificateProviderRoundTripsThroughItsProxy() throws Exception {
        // signData returns the alias followed by the data, so the round trip can be checked byte
        // for byte: "key" and "data" give "keydata".
        ExternalCertificateProvider.Stub provider = new ExternalCertificateProvider.Stub() {
            @Override
            public byte[] signData(String alias, byte[] data) {
                return (alias + new String(data)).getBytes();
            }

            @Override
            public byte[] getCertificate(String alias) {
                return null;
            }

            @Override
            public Bundle getCertificateInfo(String alias) {
                // An empty alias yields null, which checks that a null Bundle survives the trip
                // through the parcel.
                if (alias.isEmpty()) {
                    return null;
                }
                Bundle info = new Bundle();
                info.putString("alias", alias);
                return info;
            }
        };
        // asInterface returns the local stub itself when caller and stub are in one process, with
        // no proxy in between.
        assertSame(provider, ExternalCertificateProvider.Stub.asInterface(provider));
        // Building the Proxy directly sends every call through transact and a parcel, which
        // asInterface would skip.
        ExternalCertificateProvider remote = new ExternalCertificateProvider.Stub.Proxy(provider);
        assertArrayEquals("keydata".getBytes(), remote.signData("key", "data".getBytes()));
        assertNull(remote.getCertificate("key"));
        assertEquals("key", remote.getCertificateInfo("key").getString("alias"));
        assertNull(remote.getCertificateInfo(""));
    }

    @Test
    public void retrofitAndServicesAreCached() {
        Retrofit first = RetrofitProvider.getOrCreate("http://a.example/");
        // The same base URL gives back the same Retrofit, and a different URL builds a new one.
        assertSame(first, RetrofitProvider.getOrCreate("http://a.example/"));
        assertNotSame(first, RetrofitProvider.getOrCreate("http://b.example/"));
        // Services are cached per URL, so the same interface and URL give the same instance.
        ProxyApi api = ServiceProvider.getServiceForUrl(ProxyApi.class, "http://a.example/");
        assertSame(api, ServiceProvider.getServiceForUrl(ProxyApi.class, "http://a.example/"));
        assertNotSame(api, ServiceProvider.getServiceForUrl(ProxyApi.class, "http://b.example/"));
    }

    @Test
    public void convertersWriteAndReadJson() throws Exception {
        JsonConverterFactory factory = JsonConverterFactory.createDefault();
        Retrofit retrofit = RetrofitProvider.getOrCreate("http://a.example/");
        // The cast is needed because requestBodyConverter returns a wildcard converter.
        Converter<AddressInfo, RequestBody> out = (Converter<AddressInfo, RequestBody>)
                factory.requestBodyConverter(AddressInfo.class, new Annotation[0], new Annotation[0], retrofit);
        AddressInfo address = new AddressInfo();
        address.city = "Oslo";
        Buffer written = new Buffer();
        RequestBody body = out.convert(address);
        body.writeTo(written);
        // This factory labels bodies with an upper-case UTF-8 charset, while RequestBodies below
        // uses lower case, and content types are compared as exact strings.
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        // The null fields in the output show that this factory's Gson writes nulls, which a
        // default Gson leaves out.
        assertEquals("{\"ip\":null,\"city\":\"Oslo\",\"regionName\":null,\"country\":null,\"lat\":0.0,\"lon\":0.0}", written.readUtf8());

        Converter<ResponseBody, ?> in = factory.responseBodyConverter(AddressInfo.class, new Annotation[0], retrofit);
        // The body uses unquoted names and single quotes, so the converter's reader must be
        // lenient to parse it.
        AddressInfo read = (AddressInfo) in.convert(ResponseBody.create(MediaType.parse("application/json"), "{city:'Bergen',lat:60.4}"));
        assertEquals("Bergen", read.city);
        assertEquals(60.4, read.lat, 0);

        Converter<ResponseBody, ?> nullOnEmpty = new RetrofitProvider.NullOnEmptyConverterFactory()
                .responseBodyConverter(AddressInfo.class, new Annotation[0], retrofit);
        // An empty body gives null instead of an end-of-input parse error.
        assertNull(nullOnEmpty.convert(ResponseBody.create(MediaType.parse("application/json"), "")));
        // A body that is not empty still parses into the object.
        assertEquals("Oslo", ((AddressInfo) nullOnEmpty.convert(
                ResponseBody.create(MediaType.parse("application/json"), "{\"city\":\"Oslo\"}"))).city);
    }

    @Test
    public void requestBodiesCarryJson() throws Exception {
        // Null input gives null rather than an empty body.
        assertNull(RequestBodies.stringToJsonBody(null));
        assertNull(RequestBodies.mapToJsonBody(null));
        Buffer written = new Buffer();
        RequestBody body = RequestBodies.mapToJsonBody(Map.of("ip", "203.0.113.7"));
        body.writeTo(written);
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        // Map keys become JSON fields; a map with one entry keeps the output independent of map
        // order.
        assertEquals("{\"ip\":\"203.0.113.7\"}", written.readUtf8());
    }

    @Test
    public void schedulersWorkInTheBackgroundAndDeliverOnMain() {
        List<Boolean> onMain = new ArrayList<>();
        // This list is synchronized because the callables add to it from background threads while
        // the test reads it on the main thread.
        List<Boolean> workOnMain = java.util.Collections.synchronizedList(new ArrayList<>());
        for (io.reactivex.ObservableTransformer<Integer, Integer> move : List.of(
                RxSchedulers.<Integer>ioToMain(), RxSchedulers.<Integer>computationToMain())) {
            // fromCallable runs the lambda on the subscribe scheduler, so the recorded flag shows
            // which thread did the work.
            Observable.fromCallable(() -> {
                workOnMain.add(Looper.myLooper() == Looper.getMainLooper());
                return 1;
            }).compose(move).subscribe(value -> onMain.add(Looper.myLooper() == Looper.getMainLooper()));
        }
        // Results are posted to the main looper, so waitUntil has to idle it until both values
        // arrive.
        waitUntil(() -> onMain.size() == 2);
        // Both transformers do the work off the main thread and deliver the result back on it.
        assertEquals(List.of(false, false), workOnMain);
        assertEquals(List.of(true, true), onMain);
    }
}
