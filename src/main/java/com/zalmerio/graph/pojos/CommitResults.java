/*
 * Collects results that several threads may update at once: a running count of API calls, the set
 * of processed entity ids, and a status with an optional error message. The counter and the id set
 * use concurrent types, and status and message are volatile, so a write from one thread is seen by
 * readers on others.
 */
package com.zalmerio.graph.pojos;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class CommitResults implements Serializable {

    private static final long serialVersionUID = 7600074523795458975L;

    public enum Status {ERROR, OK}

    private AtomicLong apiCallsNumber = new AtomicLong(0);
    /**
     * A concurrent key set, so adding the same id twice keeps one entry and
     * getProcessedEntityIdsQuantity counts distinct ids.
     */
    private Set<String> processedEntityIds = ConcurrentHashMap.newKeySet();

    /**
     * Starts as OK and stays so until setStatus changes it.
     */
    private volatile Status status = Status.OK;
    private volatile String errorMessage;

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Set<String> getProcessedEntityIds() {
        return this.processedEntityIds;
    }

    /**
     * Replaces the shared set; later adds go into whatever set is passed in here.
     */
    public void setProcessedEntityIds(Set<String> processedEntityIds) {
        this.processedEntityIds = processedEntityIds;
    }

    public AtomicLong getApiCallsNumber() {
        return this.apiCallsNumber;
    }

    public void setApiCallsNumber(AtomicLong apiCallsNumber) {
        this.apiCallsNumber = apiCallsNumber;
    }

    public void incrementApiCallsNumber() {
        this.apiCallsNumber.incrementAndGet();
    }

    /**
     * Adds count in one atomic step, e.g. from 0, adding 10 and then 3 leaves 13.
     */
    public void incrementApiCallsNumber(long count) {
        this.apiCallsNumber.addAndGet(count);
    }

    public void addProcessedId(String id) {
        this.processedEntityIds.add(id);
    }

    public void addProcessedId(Collection<String> ids) {
        this.processedEntityIds.addAll(ids);
    }

    public int getProcessedEntityIdsQuantity() {
        return this.processedEntityIds.size();
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints the counter's current value and the ids in the set's iteration order, which
        // ConcurrentHashMap does not fix.
        return new StringJoiner(", ", CommitResults.class.getSimpleName() + "[", "]")
                .add("apiCallsNumber=" + apiCallsNumber).add("processedEntityIds=" + processedEntityIds)
                .add("status=" + status).add("errorMessage='" + errorMessage + "'")
                .toString();
    }
}
