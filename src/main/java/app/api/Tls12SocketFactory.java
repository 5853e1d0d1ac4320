/*
 * Wraps another SSLSocketFactory and narrows the enabled protocols of every socket it creates to
 * TLS 1.2 before handing the socket back. Each createSocket overload passes its arguments
 * unchanged to the delegate and runs the result through enableTls12. The cipher-suite queries are
 * answered by the delegate as is.
 */
package app.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory which restricts the sockets it creates to TLS 1.2.
 */
public class Tls12SocketFactory extends SSLSocketFactory {
    // Protocols enabled on the created sockets, no fallbacks to other TLS versions.
    public static final String[] TLS_PROTOCOLS = new String[]{"TLSv1.2"};

    /**
     * Factory that actually opens the sockets; this class only adjusts their protocol list
     * afterwards.
     */
    public final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Configure the socket to only use TLS 1.2.
     * @param socket Original socket.
     * @return The configured socket which uses the correct protocol.
     */
    public final Socket enableTls12(Socket socket) {
        // Sockets that are not SSLSockets are returned untouched, so the restriction applies only
        // to TLS sockets.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }

    /**
     * Layered form that wraps an already connected socket; autoClose is passed straight through,
     * so whether closing this socket also closes the underlying one is up to the delegate.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enableTls12(delegate.createSocket(socket, host, port, autoClose));
    }

    /**
     * Cipher suites are not narrowed; only the protocol version is.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }
}
