/*
 * Pairs a filter function name with a list of parameters of type T; both fields are protected, so
 * subclasses read them directly.
 */
package com.zalmerio.graph.pojos;

import com.zalmerio.graph.enums.GraphFilterFuncName;

import java.io.Serializable;
import java.util.List;

public class GraphEntityFilter<T> implements Serializable {

    private static final long serialVersionUID = 9208845070487002640L;

    protected GraphFilterFuncName funcName;

    protected List<T> params;

    /**
     * Leaves both fields null until the setters run.
     */
    public GraphEntityFilter() {
    }

    /**
     * Keeps the list reference as passed, so later changes to that list show through getParams.
     */
    public GraphEntityFilter(GraphFilterFuncName funcName, List<T> params) {
        this();
        this.funcName = funcName;
        this.params = params;
    }

    public GraphFilterFuncName getFuncName() {
        return funcName;
    }

    public void setFuncName(GraphFilterFuncName funcName) {
        this.funcName = funcName;
    }

    public List<T> getParams() {
        return params;
    }

    public void setParams(List<T> params) {
        this.params = params;
    }

}
