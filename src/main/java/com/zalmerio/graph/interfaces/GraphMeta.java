/*
 * Holds serializable metadata for one graph: a common name and a separate actual name, a host and
 * port, and a time range.
 */
package com.zalmerio.graph.interfaces;

import com.zalmerio.graph.pojos.HostAndPort;
import com.zalmerio.graph.pojos.TimeRange;

import java.io.Serializable;

public interface GraphMeta extends Serializable {

    String getCommonGraphName();

    void setCommonGraphName(String commonGraphName);

    String getActualGraphName();

    void setActualGraphName(String actualGraphName);

    HostAndPort getHostAndPort();

    void setHostAndPort(HostAndPort hostAndPort);

    TimeRange getTimeRange();

    void setTimeRange(TimeRange timeRange);

}
