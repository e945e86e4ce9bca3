package com.zalmerio.graph.pojos;

import java.io.Serializable;

/**
 * Where a graph is served: a host name and a port.
 */
public class HostAndPort implements Serializable {

    private static final long serialVersionUID = 2731503817465902146L;

    private String host;
    private int port;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
