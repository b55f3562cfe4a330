/*
 * A ProxySelector that answers every request with a single NO_PROXY entry, so connections made
 * with it go direct. Reports of failed connections are ignored.
 */
package app.net;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A proxy selector that has no proxies.
 */
public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException ioe) {
    }

    @Override
    public List<Proxy> select(URI uri) {
        // A null URI is rejected, following the ProxySelector contract.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        } else {
            return CollectionsKt.listOf(Proxy.NO_PROXY);
        }
    }
}
