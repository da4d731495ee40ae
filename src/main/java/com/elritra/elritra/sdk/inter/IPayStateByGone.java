package com.elritra.elritra.sdk.inter;

import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;

/**
 * Hears the server's pay state of the saved order.
 */
public interface IPayStateByGone {
    void getPayResultBySuc(ElritraPayParamsBean params);

    void getPayResultByFailed(ElritraPayParamsBean params);

    void getPayResultByErrCatch(Exception e);
}
